/*
 * Three argument-free hooks for user-facing screens; since none carries data, each implementer
 * rereads whatever user state it shows.
 */
package listener;

/**
 * Screens registered in ListenerHub.listeners that show the current user. onRefresh follows a
 * refresh of the user's state; ListenerHub.notifyVisibility(true) calls onVisible after the
 * avatar changed and notifyVisibility(false) calls onHidden after the banner changed.
 */
public interface ProfileListener {
    void onRefresh();

    void onVisible();

    void onHidden();
}
