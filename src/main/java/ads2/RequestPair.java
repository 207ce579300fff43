/*
 * Immutable pair of a user id and a session token, kept together as one saved account.
 */
package ads2;

/** A saved account: the user's id and the session token to switch to it. */
public final class RequestPair {
    public final String userId;
    public final String sessionToken;

    public RequestPair(String userId, String sessionToken) {
        this.userId = userId;
        this.sessionToken = sessionToken;
    }
}
