/*
 * Single-method callback that hands a report call's two outcome flags to its implementer.
 */
package actions;

/**
 * Result of a report call: whether it succeeded and whether the dialog's check box was ticked.
 */
public interface ActionCallback {
    void onResult(boolean success, boolean checked);
}
