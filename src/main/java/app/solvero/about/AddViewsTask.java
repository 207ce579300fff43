/*
 * Appends inflated rows to a LinearLayout on the UI thread: ProfileRowBuilder builds the rows on a
 * worker thread and posts this task, which adds each row's root view in list order.
 */
package app.solvero.about;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.ContentItemBinding;

public final class AddViewsTask implements Runnable {
    public final int mode;
    public final List views;
    public final LinearLayout container;

    public AddViewsTask(ArrayList views, LinearLayout container, int mode) {
        this.mode = mode;
        this.views = views;
        this.container = container;
    }

    @Override
    public final void run() {
        // Both branches add rows the same way, so mode changes nothing. Each root must not have a
        // parent yet, or addView throws IllegalStateException.
        switch (mode) {
            case 0: {
                for (ContentItemBinding view : (List<ContentItemBinding>) this.views) {
                    ConstraintLayout root = view.root;
                    container.addView(root);
                }
                return;
            }
            default: {
                for (ContentItemBinding view : (List<ContentItemBinding>) this.views) {
                    ConstraintLayout root = view.root;
                    container.addView(root);
                }
            }
            return;
        }
    }
}
