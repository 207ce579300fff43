/*
 * UserInfo that also carries the Post it relates to.
 */
package app.solvero.data;

public final class UserWithPost extends UserInfo {
    public Post post;
}
