/*
 * Turns a Parse record into a comic made of a title post from "t", page posts from the list "p", a
 * summary, counts, timestamps and the owner's media from "is". fromObject parses each fetched page
 * with Post.fromParse and wraps it in a FeedEntry. When the context is a HostActivity, it then
 * lets BaseFeedFragment remove blocked items. getInfo returns the media of the title post,
 * depending on whether it is an image or a video post.
 */
package app.solvero.data;

import android.content.Context;

import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

import app.chat.BaseFeedFragment;
import base.HostActivity;
import util.IdBuilder;

public final class Comic {
    public Post firstPage;
    public final ParseUser owner;
    public final List pages;
    /**
     * Read from key "c", not counted from pages, so it can differ from pages.size().
     */
    public final int pageCount;
    public final String objectId;
    public final long updatedAt;
    public final MediaFile ownerInfo;
    public String summary;
    public final long createdAt;

    public Comic(String objectId, ParseUser owner, String summary, Post firstPage, ArrayList pages, long updatedAt, long createdAt, int pageCount, MediaFile ownerInfo) {
        this.objectId = objectId;
        this.owner = owner;
        this.summary = summary;
        this.firstPage = firstPage;
        this.pages = pages;
        this.updatedAt = updatedAt;
        this.createdAt = createdAt;
        this.pageCount = pageCount;
        this.ownerInfo = ownerInfo;
    }

    public static Comic fromObject(Context context, ParseObject parseObject) {
        Post firstPage;
        MediaFile mediaFile;
        // Null or unfetched records give null, like the other factories.
        if (parseObject == null || !parseObject.isDataAvailable()) {
            return null;
        }
        String objectId = parseObject.getObjectId();
        int pageCount = parseObject.getInt("c");
        ParseUser parseUser = parseObject.getParseUser("u");
        List list = parseObject.getList("p");
        ArrayList pages = new ArrayList();
        if (list != null) {
            for (Object next : list) {
                // Elements that are not ParseObjects, are not fetched, or that Post.fromParse
                // turns into null are skipped, so the pages kept stay in list order with no gaps.
                if (next instanceof ParseObject) {
                    ParseObject pageObject = (ParseObject) next;
                    if (pageObject.isDataAvailable()) {
                        Post post = Post.fromParse(context, pageObject, false);
                        if (post != null) {
                            pages.add(new FeedEntry(post));
                        }
                    }
                }
            }
        }

        // Blocked-item filtering runs only with a HostActivity context; any other context keeps
        // every parsed page.
        if (context instanceof HostActivity) {
            BaseFeedFragment.removeBlockedItems((HostActivity) context, pages);
        }
        ParseObject titleObject = parseObject.getParseObject("t");
        // A missing title record leaves firstPage null, which getInfo treats as having no media.
        if(titleObject == null) firstPage = null;
        else firstPage = Post.fromParse(context, titleObject, false);
        String string = parseObject.getString("f");
        // Both timestamps are dereferenced directly, so the record must carry them.
        long updatedAt = parseObject.getUpdatedAt().getTime();
        long createdAt = parseObject.getCreatedAt().getTime();

        if (parseUser == null) {
            mediaFile = new MediaFile();
        } else {
            mediaFile = new MediaFile(parseUser.getString("is"));
        }
        return new Comic(objectId, parseUser, string, firstPage, pages, updatedAt, createdAt, pageCount, mediaFile);
    }

    public static void closeAll(List list) {
        // Each element is cast to FeedEntry, so a list holding anything else throws
        // ClassCastException.
        for (FeedEntry entry : (List<FeedEntry>) list) {
            entry.getLabel();
        }
    }

    public final MediaFile getInfo() {
        Post post = this.firstPage;
        // instanceof is false for null, so a null firstPage reaches the fallback and gets an empty
        // MediaFile.
        if (!(post instanceof ImagePost)) {
            return post instanceof VideoPost ? ((VideoPost) post).media : new MediaFile();
        } else {
            return ((ImagePost) post).image;
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Comic{objectId='");
        sb.append(this.objectId);
        sb.append("', pageCount=");
        sb.append(this.pageCount);
        sb.append(", posts=");
        sb.append(this.pages.size());
        sb.append(", title='");
        return IdBuilder.build(sb, this.summary, "'}");
    }
}
