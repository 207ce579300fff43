/*
 * Immutable pair of a count and an active flag.
 */
package app.solvero.data;

public final class CountedFlag {
    public final int count;
    public final boolean active;

    public CountedFlag(int count, boolean active) {
        this.count = count;
        this.active = active;
    }
}
