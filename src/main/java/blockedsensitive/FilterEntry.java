/*
 * Immutable holder for the id of one enabled sensitive category.
 */
package blockedsensitive;

/**
 * One row of the EnabledSensitive table (AppEnabledSensitiveDatabase): a sensitive category the
 * user enabled.
 */
public final class FilterEntry {
    public final int id;

    public FilterEntry(int id) {
        this.id = id;
    }
}
