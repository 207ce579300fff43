/*
 * One poll answer: its label, its vote count and whether the current response selected it; the
 * count and the selection change after construction.
 */
package app.solvero.data;

public final class PollOption {
    public final String label;
    public int votes;
    public boolean selected;

    public PollOption(String label, int votes) {
        this.label = label;
        this.votes = votes;
        this.selected = false;
    }
}
