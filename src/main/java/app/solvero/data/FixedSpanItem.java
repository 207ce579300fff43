/*
 * Span item that always occupies exactly one span.
 */
package app.solvero.data;

public final class FixedSpanItem extends SpanItem {
    @Override
    public final int getSpanSize() {
        return 1;
    }
}
