/*
 * Post subclass for posts with several images, which decodes the "d2" JSON array into a list of
 * MediaFile objects kept in array order. Equality is by post id among MultiImagePosts only.
 */
package app.solvero.data;

import android.content.Context;

import com.parse.ParseObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultiImagePost extends Post {
    public final ArrayList images;

    public MultiImagePost(Context context, ParseObject parseObject) {
        super(context, parseObject);
        final JSONArray json = parseObject.getJSONArray("d2");
        // A missing "d2" array leaves an empty list, so images is never null.
        images = new ArrayList(json == null ? 0 : json.length());
        if (json != null) {
            for (int a = 0; a < json.length(); a++) {
                JSONObject image;
                try {
                    // An element that is not a JSON object makes getJSONObject throw; it is logged
                    // and skipped, so images can be shorter than the array.
                    image = json.getJSONObject(a);
                    if (image != null) {
                        images.add(new MediaFile(image));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "MultiImage. " + super.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof MultiImagePost) {
            return postId.equals(((MultiImagePost) o).postId);
        }
        return false;
    }
}
