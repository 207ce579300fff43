/*
 * Chat of type 0 whose other party, as a ChatUser, is attached by Chat.create after construction.
 */
package app.solvero.data;

import com.parse.ParseObject;

public final class UserChat extends Chat {
    public ChatUser user;

    public UserChat(ParseObject parseObject) {
        super(parseObject);
    }
}
