/*
 * Adds a view to flow, and a materialButton to flow2, after the same three checks, then requests a
 * new layout.
 */
package app.solvero.callbacks;

import android.view.View;
import androidx.constraintlayout.helper.widget.Flow;

/**
 * constraintlayout library code R8 inlined into ActionRunnable, moved here unchanged: two copies of
 * the body of ConstraintHelper.addView, replaced there by flow.addView(view) and
 * flow2.addView(materialButton). The served constraintlayout jar holds the real code, so this
 * file stays left out of the build.
 */
final class ActionRunnableLibrary {
    void inlinedAddView() {
                        // The view is skipped when it is the flow itself, has no id (-1 is
                        // View.NO_ID), or has no parent. For example, a button with id -1 is never
                        // added.
                        if (view != flow && view.getId() != -1 && view.getParent() != null) {
                            flow.g = null;
                            flow.b(view.getId());
                            flow.requestLayout();
                        }
    }

    void inlinedAddView2() {
                    // These are the same checks as above written as an early return, so a skipped
                    // button causes no layout request.
                    if (materialButton == flow2 || materialButton.getId() == -1 || materialButton.getParent() == null) {
                        return;
                    }
                    flow2.g = null;
                    flow2.b(materialButton.getId());
                    flow2.requestLayout();
    }
}
