/*
 * Chat for any type other than 0, 1 or 2, carrying only the common fields that Chat reads.
 */
package app.solvero.data;

import com.parse.ParseObject;

public final class OtherChat extends Chat {
    public OtherChat(ParseObject parseObject) {
        super(parseObject);
    }
}
