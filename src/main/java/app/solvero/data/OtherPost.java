/*
 * Fallback Post subclass for any type code that Post.fromParse does not map to a specific
 * subclass; it adds no fields and compares by post id.
 */
package app.solvero.data;

import android.content.Context;

import com.parse.ParseObject;

public final class OtherPost extends Post {
    public OtherPost(Context context, ParseObject parseObject) {
        super(context, parseObject);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof OtherPost) {
            return postId.equals(((OtherPost) o).postId);
        }
        return false;
    }
}
