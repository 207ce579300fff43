package app.solvero.callbacks;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

// Scroll listener which enables nested scrolling only while the first item is fully visible
public final class LinearScrollListener extends RecyclerView.OnScrollListener {
    private final int mode;
    private final LinearLayoutManager manager;

    public LinearScrollListener(LinearLayoutManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Both modes run the same check.
        switch (mode) {
            case 0: {
                LinearLayoutManager m1 = manager;
                // No completely visible child maps to -1, which turns nested scrolling off; it is
                // on only when the value is exactly 0.
                boolean fullyVisible = m1.findFirstCompletelyVisibleItemPosition() == 0;
                // Recomputed on every scroll callback, so the setting always follows the current
                // list position.
                recyclerView.setNestedScrollingEnabled(fullyVisible);
                return;
            }
            default: {
                LinearLayoutManager m2 = manager;
                boolean fullyVisible = m2.findFirstCompletelyVisibleItemPosition() == 0;
                recyclerView.setNestedScrollingEnabled(fullyVisible);
                return;
            }
        }
    }
}
