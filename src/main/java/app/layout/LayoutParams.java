/*
 * Plain mutable holder of layout values: position, offsets, alpha, flags, weight and gravity.
 */
package app.layout;

public final class LayoutParams {
    public int left;
    public int top;
    public float alpha;
    public int flags;
    public float weight;
    public float x;
    public float y;
    public int gravity;
}
