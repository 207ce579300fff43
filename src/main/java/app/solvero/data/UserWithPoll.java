/*
 * UserInfo that also carries a FeedComment in its poll field.
 */
package app.solvero.data;

public final class UserWithPoll extends UserInfo {
    public FeedComment poll;
}
