/*
 * Declares the one callback, refresh, that implementers use to reload their content.
 */
package app.chat;

/**
 * A fragment that reloads its content when MainActivity shows it again.
 */
public interface NotificationListener {
    void refresh();
}
