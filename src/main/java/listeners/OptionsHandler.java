/*
 * Five argument-free hooks, one per menu entry, including a paired on and off toggle.
 */
package listeners;

/**
 * Receives the entry picked in ProfileImageDialogListener's option menus.
 */
public interface OptionsHandler {
    void primaryAction();

    void secondaryAction();

    void toggleOn();

    void toggleOff();

    void finalAction();
}
