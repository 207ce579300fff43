/*
 * Base for list items that tell a grid how many spans they occupy through getSpanSize.
 */
package app.solvero.data;

public abstract class SpanItem {

    public abstract int getSpanSize();
}
