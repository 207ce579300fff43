/*
 * Two callbacks: one gets the resulting follow state, the other the exception that stopped the
 * request.
 */
package profile;

/**
 * Receives the result of a follow or unfollow request.
 */
public interface ProfileView {
    void onFollowResult(boolean followed);

    void onFollowError(Exception error);
}
