/*
 * Span item sized by spanType: 0 takes three spans, and any other value takes two.
 */
package app.solvero.data;

public final class GridSpanItem extends SpanItem {
    public final int spanType;
    public GridSpanItem(int spanType) {
        this.spanType = spanType;
    }
    @Override
    public final int getSpanSize() {
        if (spanType == 0) return 3;
        else return 2;
    }
}
