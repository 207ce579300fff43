/*
 * Single callback; the chosen position arrives as its only argument.
 */
package listeners;

/**
 * Receives the index picked in a choice dialog.
 */
public interface ItemListener {
    void onItemSelected(int index);
}
