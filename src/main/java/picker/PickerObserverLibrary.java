/*
 * Hands diffCopy to the adapter's differ. A first list is installed before this method returns.
 * Any later list is given to the differ's executor and applied only after this method has
 * returned, so callers cannot assume the new rows are visible yet.
 */
package picker;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * androidx.recyclerview library code R8 inlined into PickerObserver, moved here unchanged: the
 * body of AsyncListDiffer.submitList (replaced there by adapterDiff.differ.submitList). The served
 * recyclerview jar holds the real code, so this file stays left out of the build.
 */
final class PickerObserverLibrary {
    void inlinedSubmitList() {
                /* Inlined submission of the new list to the adapter's differ */
                androidx.recyclerview.widget.g differ = adapterDiff.differ;
                // The generation is bumped before diffing and handed to the background task, so a
                // result from an older submission can be told apart from the latest one.
                int generation = ++differ.g;
                // previous is captured before anything changes, so the background comparison
                // receives the old list rather than the new one.
                List previous = differ.e;
                // Submitting the exact instance already held does nothing, so a fresh list must be
                // passed for changes to show.
                if (diffCopy != previous) {
                    // The first list skips diffing: it is stored and reported as an insert of all
                    // its rows at position 0.
                    if (previous == null) {
                        differ.e = diffCopy;
                        // A read-only view, not a copy, so later edits to diffCopy still show
                        // through differ.f.
                        differ.f = Collections.unmodifiableList(diffCopy);
                        // For example, a first list of 12 images makes the call b(0, 12).
                        differ.a.b(0, diffCopy.size());
                        differ.a(null);
                    } else {
                        ((Executor) differ.b.c).execute(
                                new androidx.recyclerview.widget.e_2(differ, previous, diffCopy, generation));
                    }
                }
    }
}
