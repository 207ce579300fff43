/*
 * Holds five fixed int arrays of attribute resource ids, built once in the static initializer when
 * the class is first used.
 */
package app.res;

// Attribute id sets used to read styled view attributes.
public abstract class ResourceIds {

    public static final int[] toolbarAttrs;
    public static final int[] chipAttrs;
    public static final int[] cardAttrs;
    public static final int[] switchAttrs;
    public static final int[] buttonAttrs;

    static {
        // Entry positions matter to code that indexes values read with these arrays, so adding,
        // removing or reordering entries shifts those indexes for every reader.
        toolbarAttrs = new int[]{
            16842960,
            2130969069,
            2130969133,
            2130969146,
            2130969344,
            2130969659,
            2130969660,
            2130969661,
            2130969662,
            2130969663,
            2130969713
        };
        chipAttrs = new int[]{
            16842755,
            16843245,
            2130968687,
            2130969606
        };
        cardAttrs = new int[]{
            16844014,
            2130968578,
            2130969535,
            2130970074
        };
        switchAttrs = new int[]{2130969816};
        buttonAttrs = new int[]{16842753, 16842960, 2130969720};
    }
}
