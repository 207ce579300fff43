/*
 * Extends ChatUser with a fixed rank level, and the single-argument constructor gives level 0.
 */
package app.solvero.data;

import com.parse.ParseUser;

/** a ParseUser reference with a rank level */
public final class RankedUserRef extends ChatUser {

    public final int level;

    public RankedUserRef(ParseUser parseUser, int level) {
        super(parseUser);
        this.level = level;
    }

    public RankedUserRef(ParseUser parseUser) {
        this(parseUser, 0);
    }
}
