/*
 * Recomputes, on each scroll, which axes of the target y_2 are enabled, and a position and a
 * length for each enabled axis. It then moves the target's state with j. Only kind 1 does any
 * work; any other kind leaves onScrolled with no effect. Offsets come from the RecyclerView that
 * scrolled, while ranges and sizes come from the target's s view and its r, q and a fields.
 */
package app.chat;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y_2;

/**
 * The library case of ScrollListener, moved here unchanged: RecyclerView's FastScroller scroll
 * listener (1). R8 merged it into the app's listener; the served library holds the real code, so
 * this file stays left out of the build.
 */
final class ScrollListenerLibrary extends RecyclerView.OnScrollListener {

    /**
     * Picks the branch in onScrolled; the only value that is handled is 1.
     */
    public final int kind;
    /**
     * For kind 1 this must be a y_2, or the cast below throws ClassCastException.
     */
    public final Object target;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int firstVisibleItem = 0;
        Object target = this.target;
        switch (this.kind) {
            case 1: {
                int offsetX = recyclerView.computeHorizontalScrollOffset();
                int offsetY = recyclerView.computeVerticalScrollOffset();
                y_2 scrollBar = (y_2) target;
                int rangeY = scrollBar.s.computeVerticalScrollRange();
                int rangeX = scrollBar.r;
                int hiddenWidth = scrollBar.a;
                // Vertical is enabled only when rangeY is bigger than rangeX and rangeX is at
                // least a.
                boolean enabledY = rangeY - rangeX > 0 && rangeX >= hiddenWidth;
                scrollBar.t = enabledY;
                int rangeXWidth = scrollBar.s.computeHorizontalScrollRange();
                int hiddenHeight = scrollBar.q;
                // The horizontal rule matches the vertical one: the axis is enabled when the
                // horizontal range exceeds q and q is at least a.
                boolean enabledX = rangeXWidth - hiddenHeight > 0 && hiddenHeight >= hiddenWidth;
                scrollBar.u = enabledX;
                boolean visible = enabledY;
                // An axis that is not enabled keeps the l and k, or o and n, values left from an
                // earlier scroll.
                if (visible || enabledX) {
                    if (visible) {
                        float dy2 = rangeX;
                        // With rangeX 1000, rangeY 4000 and offsetY 600: l = (500 + 600) * 1000 /
                        // 4000 = 275 and k = min(1000, 250) = 250. Integer division truncates k.
                        scrollBar.l = (int) (((dy2 / 2.0f) + offsetY) * dy2 / rangeY);
                        scrollBar.k = Math.min(rangeX, (rangeX * rangeX) / rangeY);
                    }
                    // Reads u, which was just set from enabledX, so it always matches that local.
                    if (scrollBar.u) {
                        float dx2 = hiddenHeight;
                        // With q 500, a horizontal range of 2000 and offsetX 300: o = (250 + 300)
                        // * 500 / 2000 = 137 after truncation, and n = min(500, 125) = 125.
                        scrollBar.o = (int) (((dx2 / 2.0f) + offsetX) * dx2 / rangeXWidth);
                        scrollBar.n = Math.min(hiddenHeight, (hiddenHeight * hiddenHeight) / rangeXWidth);
                    }
                    // j(1) is called only from state 0 or 1; other states are left alone.
                    if (scrollBar.v == 0 || scrollBar.v == 1) {
                        scrollBar.j(1);
                        return;
                    }
                    return;
                }
                // With neither axis enabled, j(0) is called only if the state is not already 0.
                if (scrollBar.v != 0) scrollBar.j(0);
                break;
            }
        }
    }
}
