package app.solvero.callbacks;

/**
 * Holds only a constant table; being abstract, it cannot be instantiated directly.
 */
public abstract class ThemeAttrs {
    // Theme attribute resource ids
    public static final int[] attrIds = {2130969181, 2130969182, 2130969817, 2130969825, 2130969826};
}
