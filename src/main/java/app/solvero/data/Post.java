/*
 * Base type of every post read from a Parse object: it copies ids, times, authors, flags, counts,
 * text fields and id lists in its constructor, and fromParse picks the subclass from the "v" type
 * code. The category helpers turn stored ids into Category objects through
 * ContentFilters.findItem, and the text helpers join those names for display. Several fields stay
 * mutable so later code can update likes, comments, flags and tags in place. The constructor does
 * not set firstIds, secondIds or tagNames, so they stay null until assigned elsewhere, and the
 * helpers below treat null as empty.
 */
package app.solvero.data;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.parse.ParseConfig;
import com.parse.ParseObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class Post implements Serializable {
    public final ChatUser author;
    public final String postId;
    public Comic owner;
    public final long timeCreated;
    public final long timeUpdated;
    public boolean locked;
    public boolean inactive;
    public boolean deleted;
    public final double rank;
    public int likeCount;
    public int commentCount;
    public final ChatUser dexUser;
    public String title;
    public String imageName;
    public final String blurHash;
    public String artist;
    public String source;

    public final int postType;
    public List categoryIds;
    public List firstIds;
    public List secondIds;
    public List firstRefIds;
    public List secondRefIds;
    public List tagNames;
    public List tags;

    public int rating;
    public boolean favourited;

    public boolean hasDexCopy;

    public boolean hidden;

    /**
     * The object must carry created and updated dates, because getTime is called on both without a
     * null check.
     */
    public Post(Context context, @NonNull ParseObject parseObject) {
        postId = parseObject.getObjectId();
        timeCreated = parseObject.getCreatedAt().getTime();
        timeUpdated = parseObject.getUpdatedAt().getTime();
        author = new ChatUser(parseObject.getParseUser("u"));
        dexUser = new ChatUser(parseObject.getParseUser("dex"));
        postType = parseObject.getInt("v");
        owner = Comic.fromObject(context, parseObject.getParseObject("co"));

        // Missing "c" or "t" lists become empty lists, so categoryIds and tags are never null
        // after construction.
        @SuppressWarnings("unchecked") List<Integer> ids = parseObject.has("c") ? parseObject.getList("c") : null;
        categoryIds = ids == null ? new ArrayList<>(0) : ids;

        @SuppressWarnings("unchecked") List<String> names = parseObject.has("t") ? parseObject.getList("t") : null;
        tags = names == null ? new ArrayList<>(0) : names;

        rating = parseObject.getInt("r");
        rank = parseObject.getDouble("rank");
        // the stored flag marks active posts
        inactive = !parseObject.getBoolean("in");
        locked = parseObject.getBoolean("l");
        deleted = parseObject.getBoolean("dc");

        artist = parseObject.getString("e");
        title = parseObject.getString("f");
        imageName = parseObject.getString("i");

        source = parseObject.getString("s");
        blurHash = parseObject.getString("bh");

        commentCount = parseObject.getInt("j");
        likeCount = parseObject.getInt("k");

        // Blank or whitespace-only title and image name are stored as null, so later code needs
        // only a null test.
        if (title != null && title.trim().isEmpty()) {
            title = null;
        }
        if (imageName != null && imageName.trim().isEmpty()) {
            imageName = null;
        }

        // hasDexCopy is true only when the "dex" user pointer was set.
        hasDexCopy = dexUser.parseUser != null;

        // Missing "cf" and "cw" lists become empty lists, which getFirstItems and getSecondItems
        // depend on because they call size() without a null check.
        @SuppressWarnings("unchecked") List<Integer> refids = parseObject.getList("cf");
        firstRefIds = refids == null ? new ArrayList<>(0) : refids;

        @SuppressWarnings("unchecked") List<Integer> refids2 = parseObject.getList("cw");
        secondRefIds = refids2 == null ? new ArrayList<>(0) : refids2;
    }

    /**
     * Returns null when the object is null, has no fetched data or has no "v" type code; otherwise
     * it returns a new subclass instance with favourited set from fav.
     */
    public static Post fromParse(Context context, @Nullable ParseObject parseObject, boolean fav) {
        Post dest = null;

        // Calling this on the main thread always throws, so feed loading must run on a background
        // thread.
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new RuntimeException("Main thread");
        }

        if (parseObject != null && parseObject.isDataAvailable() && parseObject.has("v")) {
            int type = parseObject.getInt("v");
            // the post type code selects the subclass
            switch (type) {
                case 0:
                case 2:
                    dest = new ImagePost(context, parseObject);
                    break;
                case 4:
                    dest = new VideoPost(context, parseObject);
                    break;
                case 6:
                    dest = new MultiImagePost(context, parseObject);
                    break;
                case 1:
                    dest = new TextPost(context, parseObject);
                    break;
                case 3:
                    dest = new PollPost(context, parseObject);
                    break;
                default:
                    dest = new OtherPost(context, parseObject);
                    break;
            }
        }

        // favourited is not read from the object, so the caller's fav value is the only source for
        // it.
        if (dest != null) {
            dest.favourited = fav;
        }
        return dest;
    }

    @NonNull
    @Override
    public String toString() {
        return "Post: "
                + "author: " + (author == null ? null : author.objectId)
                + ", title: " + title
                + ", timeCreated: " + timeCreated
                + ",id: " + postId
                + ", artist: " + artist
                + ", source: " + source
                + ", commentCount: " + commentCount
                + ", favourited: " + favourited
                + ", postType: " + postType
                + ", tags: " + tags
                + ", categories: " + categoryIds;
    }

    public final String getAuthorName() {
        return this.author == null ? null : this.author.objectId;
    }

    /**
     * Joins the names of firstIds (looked up with kind 1) and then secondIds (kind 2), separated
     * by ", ", and writes "null" for ids the lookup cannot find. For example firstIds [5, 7] with
     * only 5 found as "A" and secondIds [3] found as "B" gives "A, null, B".
     */
    public final String getCategoryText() {
        StringBuilder result = new StringBuilder();
        List<Integer> ids;
        List<Integer> refids;
        ids = this.firstIds;
        if (ids == null) {
            ids = new ArrayList<>(0);
        }
        refids = ids;
        for (Iterator<Integer> it = refids.iterator(); it.hasNext(); ) {
            int categoryId = it.next();
            Category cat = ContentFilters.findItem(categoryId, 1);
            result.append(cat == null ? "null" : cat.getName());
            if (it.hasNext()) {
                result.append(", ");
            }
        }

        ids = this.secondIds;
        if (ids == null) {
            ids = new ArrayList<>(0);
        }
        refids = ids;
        // The separator between the two groups is added only when both groups have entries, so a
        // single group has no leading comma.
        if (result.length() > 0 && !refids.isEmpty()) {
            result.append(", ");
        }
        for (Iterator<Integer> it = refids.iterator(); it.hasNext(); ) {
            int categoryId = it.next();
            Category cat = ContentFilters.findItem(categoryId, 2);
            result.append(cat == null ? "null" : cat.getName());
            if (it.hasNext()) {
                result.append(", ");
            }
        }
        return result.toString();
    }

    public final String getTagsString() {
        StringBuilder result = new StringBuilder();
        // Tag names are joined with single spaces; a null or empty list gives "".
        List<String> names = this.tagNames;
        if (names == null) {
            names = new ArrayList<>(0);
        }
        for (Iterator<String> it = names.iterator(); it.hasNext(); ) {
            String tag = it.next();
            result.append(tag);
            if (it.hasNext()) {
                result.append(" ");
            }
        }
        return result.toString();
    }

    /**
     * Each id in firstRefIds adds one element, so an id that findItem cannot find leaves a null
     * entry in the result.
     */
    public final ArrayList getFirstItems() {
        ArrayList<Category> result = new ArrayList<>(this.firstRefIds.size());
        for (Integer id : (List<Integer>) this.firstRefIds) {
            Category category = ContentFilters.findItem(id, 1);
            result.add(category);
        }
        return result;
    }

    public final ArrayList getSecondItems() {
        ArrayList<Category> result = new ArrayList<>(this.secondRefIds.size());
        for (Integer id : (List<Integer>) this.secondRefIds) {
            Category category = ContentFilters.findItem(id, 2);
            result.add(category);
        }
        return result;
    }

    /**
     * Only image, video and text posts give a URL; any other subtype gets "", and null comes back
     * when the inner media has no name.
     */
    public final String getImageUrl() {
        String url = "";
        if (this instanceof ImagePost) {
            url = ((ImagePost) this).image.getFullUrl();
        } else if (this instanceof VideoPost) {
            url = ((VideoPost) this).media.getVideoUrl();
        } else if (this instanceof TextPost) {
            url = ((TextPost) this).imageUrl;
        }
        return url;
    }

    /**
     * When the author is missing or getFullName returns null, the display name is used instead,
     * always with hasDate false.
     */
    public final String getAuthorLabel(Context context, boolean hasDate) {
        ChatUser user = this.author;
        String userName = user == null ? null : user.getFullName(context, hasDate);
        return userName != null ? userName : getAuthorDisplayName(context, false);
    }

    public final String getAuthorDisplayName(Context context, boolean hasDate) {
        ChatUser author = this.author;
        if (author == null) {
            // Without an author the label comes from a string resource instead of user data.
            return context.getString(2131952174);
        }
        return author.getUserLabel(context, hasDate);
    }

    /**
     * Unlike the first and second lists, an id that findItem cannot find is replaced by a new
     * Category built from the id, so this list has no null entries.
     */
    public final ArrayList getCategoryItems() {
        ArrayList<Category> result = new ArrayList<>(3);
        for (Integer id : (List<Integer>) this.categoryIds) {
            Category category = ContentFilters.findItem(id, 0);
            if (category != null) {
                result.add(category);
            } else {
                result.add(new Category(String.valueOf(id), id, null));
            }
        }
        return result;
    }

    /**
     * Joins the names of the category, first and second items in that order; the null entries from
     * getFirstItems and getSecondItems are skipped.
     */
    public final String getAllTagsText() {
        StringBuilder result = new StringBuilder();
        List<Category> list = new ArrayList<Category>();
        list.addAll(getCategoryItems());
        list.addAll(getFirstItems());
        list.addAll(getSecondItems());
        for (Iterator<Category> it = list.iterator(); it.hasNext(); ) {
            Category cat = it.next();
            if (cat == null) {
                continue;
            }
            result.append(cat.getName());
            if (it.hasNext()) {
                result.append(", ");
            }
        }
        return result.toString();
    }

    /**
     * The base address comes from the current Parse config key "website_base_url", with a built-in
     * default when the key is absent; the post id is appended after "posts/".
     */
    public final String getPostUrl() {
        final String postUrl = ParseConfig.getCurrentConfig().getString("website_base_url", "https://site.example/") + "posts/";
        return postUrl + postId;
    }

    /**
     * A hidden post always reports no tags; otherwise only firstIds and secondIds count, not
     * categoryIds or the reference lists.
     */
    public final boolean hasTags() {
        if (hidden) {
            return false;
        }
        return (this.firstIds != null && this.firstIds.size() > 0) ||
                (this.secondIds != null && this.secondIds.size() > 0);
    }

    public final boolean hasRating() {
        return rating > 0;
    }
}
