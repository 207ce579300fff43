/*
 * Argument-free continuation; anything it needs must be captured when it is created.
 */
package navigation;

/**
 * A follow-up step run when an operation has finished.
 */
public interface NavigationCallback {
    void onComplete();
}
