/*
 * Extends the common chat fields with a title, body, media details and an enabled flag, each read
 * from its own short key of the same Parse record.
 */
package app.solvero.data;

import com.parse.ParseObject;

public final class Announcement extends Chat {
    public final String title;
    public final String body;
    public final MediaFile details;
    public final boolean enabled;

    public Announcement(ParseObject parseObject) {
        super(parseObject);
        this.title = parseObject.getString("n");
        this.body = parseObject.getString("d");
        this.details = new MediaFile(parseObject.getString("j"));
        this.enabled = parseObject.getBoolean("e");
    }
}
