/*
 * Three argument-free hooks, each matched to one button press.
 */
package listeners;

/**
 * Receives the first three buttons of a ComicActionListener kind 5 dialog.
 */
public interface OptionHandler {
    void onPrimaryOption();

    void onSecondaryOption();

    void onTertiaryOption();
}
