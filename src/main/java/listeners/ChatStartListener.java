/*
 * Single callback; the entered text arrives as its only argument.
 */
package listeners;

/**
 * Receives the text entered in an input dialog.
 */
public interface ChatStartListener {
    void onTextEntered(String text);
}
