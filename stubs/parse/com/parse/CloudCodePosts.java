// Stand-in for the app's server-side cloud code (posts), answered from LocalBackend's store. Posts (class Post) keep the
// keys Post.fromParse reads: u author, v type, c/cf/cw category ids, t tags, r rating, in active, l locked, dc deleted,
// x hidden, e artist, f title, i image name, s source, g text, d1/d2 media, p poll, co comic, j comment count, k fav count.
// Comments (class Comment), as FeedComment.fromParse reads them: u author, p post, c parent comment, r the comment replied
// to, t text, q reply count, s favourite count. A favourite is an object of class Fav: u the user, p the post; a comment's
// is a CommentFav (u, c). Poll: o options, s total votes, sa, sb, ... votes per option; PollVote: u, p poll, o chosen
// indexes; News: p post; ReportedPost / ReportedComment: u the item's author, i the item, o reporter, a report count.
package com.parse;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Registers the post, comment, poll, favourite, report and tag functions with LocalBackend.define,
 * each working directly on LocalBackend's rows. Pointers are compared by object id through idOf,
 * and ownership through mine, which checks the row's u against the caller. Lookups by id go
 * through found, which throws OBJECT_NOT_FOUND when the id is null or has no row. Stored counters
 * (j, k, q, s, poll totals) change in the handler that adds or removes the related rows, but
 * setFav recounts from the favourite rows. createPost3 and getQuota2 both count the caller's posts
 * created in the last WINDOW_MINUTES.
 */
final class CloudCodePosts {
    /** Posts allowed per window, the window in minutes, and the largest total size of one post's files in MB. */
    private static final int POSTS_PER_WINDOW = 10, WINDOW_MINUTES = 60, MAX_SIZE = 100;
    /** Favourites sent per page. */
    private static final int PAGE = 30;

    /** Tag rows in a page of getTags. */
    private static final int TAG_PAGE = 30;

    private CloudCodePosts() {
    }

    static void defineAll() {
        definePolls();
        definePostTools();
        defineCommentTools();
        // The caller's remaining post quota: q posts left in the window that began at d (ms), r the window's minutes,
        // m the largest file size in MB.
        LocalBackend.define("getQuota2", (params, user) -> {
            signedIn(user);
            long since = System.currentTimeMillis() - WINDOW_MINUTES * 60000L;
            List<ParseObject> recent = LocalBackend.find("Post", post -> mine(post, user) && post.getCreatedAt().getTime() > since);
            long start = recent.stream().mapToLong(post -> post.getCreatedAt().getTime()).min().orElse(System.currentTimeMillis());
            Map<String, Object> quota = new HashMap<>();
            quota.put("d", start);
            quota.put("q", POSTS_PER_WINDOW - recent.size());
            quota.put("m", MAX_SIZE);
            quota.put("r", WINDOW_MINUTES);
            return quota;
        });
        // A new post by the caller from the upload form; replies with the post.
        LocalBackend.define("createPost3", (params, user) -> {
            signedIn(user);
            long since = System.currentTimeMillis() - WINDOW_MINUTES * 60000L;
            if (LocalBackend.find("Post", post -> mine(post, user) && post.getCreatedAt().getTime() > since).size() >= POSTS_PER_WINDOW) {
                throw new ParseException(ParseException.OTHER_CAUSE, "no quota");
            }
            int type = ((Number) params.get("u")).intValue();
            ParseObject post = new ParseObject("Post");
            post.put("u", user);
            post.put("v", type);
            post.put("in", true);
            post.put("j", 0);
            post.put("k", 0);
            for (String key : new String[] {"c", "cf", "cw", "t", "r", "f", "i", "e", "s", "g"}) {
                if (params.get(key) != null) post.put(key, params.get(key));
            }
            for (String flag : new String[] {"x", "dc", "l"}) {
                if (Boolean.TRUE.equals(params.get(flag))) post.put(flag, true);
            }
            if (Boolean.TRUE.equals(params.get("ic"))) {
                ParseObject comic = LocalBackend.get("Comic", (String) params.get("ci"));
                if (comic == null) throw new ParseException(ParseException.OBJECT_NOT_FOUND, "Comic not found");
                post.put("co", comic);
            }
            List<?> media = params.get("m") instanceof List<?> files ? files : List.of();
            if (type == 4 && params.get("v") instanceof ParseFile video) {
                Map<String, Object> file = new HashMap<>();
                file.put("v", video.getName());
                if (params.get("j") instanceof ParseFile preview) file.put("f", preview.getName());
                post.put("d1", file);
            } else if (type == 6) {
                List<Object> images = new ArrayList<>();
                for (Object image : media) images.add(Map.of("f", ((ParseFile) image).getName()));
                post.put("d2", images);
            } else if ((type == 0 || type == 2) && !media.isEmpty()) {
                post.put("d1", Map.of("f", ((ParseFile) media.get(0)).getName()));
            } else if (type == 3 && params.get("p") instanceof Map<?, ?> form) {
                ParseObject poll = new ParseObject("Poll");
                poll.put("q", form.get("q"));
                if (params.get("f") == null) post.put("f", form.get("q")); // the question is the post's title
                poll.put("o", new ArrayList<>((List<?>) form.get("o")));
                poll.put("v", Boolean.TRUE.equals(form.get("v")));
                poll.put("s", 0);
                for (int i = 0; i < poll.getList("o").size(); i++) poll.put("s" + (char) ('a' + i), 0);
                post.put("p", LocalBackend.save(poll));
            }
            LocalBackend.save(post);
            if (post.getParseObject("co") != null) CloudCodeComics.addPage(post.getParseObject("co"), post);
            return post;
        });
        // A post's comments older than d, newest first: the top-level ones, or the replies to comment c.
        LocalBackend.define("getComments", (params, user) -> {
            String postId = (String) params.get("p");
            String parentId = (String) params.get("c");
            long before = params.get("d") instanceof Number d ? d.longValue() : Long.MAX_VALUE;
            List<ParseObject> comments = LocalBackend.find("Comment", comment -> postId.equals(idOf(comment, "p"))
                    && (parentId == null ? idOf(comment, "c") == null : parentId.equals(idOf(comment, "c")))
                    && comment.getCreatedAt().getTime() < before);
            comments.sort(Comparator.comparing(ParseObject::getCreatedAt).reversed());
            return comments;
        });
        // The caller's comment t on post p (a reply within comment c, answering comment r); replies with its id.
        LocalBackend.define("createComment", (params, user) -> {
            signedIn(user);
            ParseObject post = found("Post", (String) params.get("p"));
            ParseObject comment = new ParseObject("Comment");
            comment.put("u", user);
            comment.put("p", post);
            comment.put("t", params.get("t"));
            comment.put("q", 0);
            comment.put("s", 0);
            if (params.get("c") != null) {
                ParseObject parent = found("Comment", (String) params.get("c"));
                parent.put("q", parent.getInt("q") + 1);
                LocalBackend.save(parent);
                comment.put("c", parent);
            }
            if (params.get("r") != null) comment.put("r", found("Comment", (String) params.get("r")));
            LocalBackend.save(comment);
            post.put("j", post.getInt("j") + 1);
            LocalBackend.save(post);
            return comment.getObjectId();
        });
        // Sets whether the caller favourites post p (a); replies g the state and f the post's favourite count.
        LocalBackend.define("favPost", (params, user) -> {
            signedIn(user);
            ParseObject post = found("Post", (String) params.get("p"));
            boolean on = Boolean.TRUE.equals(params.get("a"));
            int count = setFav("Fav", "p", post, on, user, "k");
            Map<String, Object> reply = new HashMap<>();
            reply.put("g", on);
            reply.put("f", count);
            return reply;
        });
        // Search, tags and post edits.
        // A page of posts whose text g or title f holds f (any case), filtered and paged as postSearch2 (r, d).
        LocalBackend.define("searchPosts", (params, user) -> {
            String query = params.get("f") == null ? null : ((String) params.get("f")).toLowerCase(Locale.ROOT);
            return CloudCode.feedPage(params, user, post -> query != null && (holds(post.getString("g"), query) || holds(post.getString("f"), query)));
        });
        // A page of Tag rows (t name, c post count, s safe), only the safe ones unless s is sent: o 0 the latest
        // updated first, older than the time d; o 1 the most used first, after the d rows already loaded.
        LocalBackend.define("getTags", (params, user) -> {
            long cursor = params.get("d") instanceof Number d ? d.longValue() : -1;
            boolean popular = params.get("o") instanceof Number o && o.intValue() == 1;
            List<ParseObject> tags = LocalBackend.find("Tag", tag -> (params.containsKey("s") || tag.getBoolean("s"))
                    && (popular || cursor <= 0 || tag.getUpdatedAt().getTime() < cursor));
            tags.sort(popular ? Comparator.comparingInt((ParseObject tag) -> -tag.getInt("c"))
                    : Comparator.comparing(ParseObject::getUpdatedAt).reversed());
            int from = popular ? (int) Math.min(Math.max(cursor, 0), tags.size()) : 0;
            return new ArrayList<>(tags.subList(from, Math.min(from + TAG_PAGE, tags.size())));
        });
        // Flips whether tag t (a Tag's id) is safe; moderators only. Replies with the new s.
        LocalBackend.define("toggleTagSafe", (params, user) -> {
            signedIn(user);
            if (!user.getBoolean("a") && !user.getBoolean("b")) throw new ParseException(ParseException.OTHER_CAUSE, "Moderators only");
            ParseObject tag = found("Tag", (String) params.get("t"));
            tag.put("s", !tag.getBoolean("s"));
            LocalBackend.save(tag);
            return tag.getBoolean("s");
        });
        // The caller's own post p takes the form's fields: c, cf, cw, t, r always; g, f, i, e, s when sent; x, dc, l
        // set when sent true. Replies with the post.
        LocalBackend.define("editPost", (params, user) -> {
            signedIn(user);
            ParseObject post = found("Post", (String) params.get("p"));
            if (!mine(post, user)) throw new ParseException(ParseException.OTHER_CAUSE, "Not your post");
            for (String key : new String[] {"c", "cf", "cw", "t", "r"}) post.put(key, params.get(key));
            for (String key : new String[] {"g", "f", "i", "e", "s"}) {
                if (params.containsKey(key)) post.put(key, params.get(key));
            }
            for (String flag : new String[] {"x", "dc", "l"}) {
                if (Boolean.TRUE.equals(params.get(flag))) post.put(flag, true);
            }
            return LocalBackend.save(post);
        });
    }

    static void definePolls() {
        // The caller's vote on poll p: a PollVote with p the poll (o options, s total, sa, sb, ... per option) and o
        // the chosen indexes; null when the caller has not voted.
        LocalBackend.define("getPollVote", (params, user) -> {
            signedIn(user);
            ParseObject poll = found("Poll", (String) params.get("p"));
            List<ParseObject> votes = LocalBackend.find("PollVote", vote -> poll.getObjectId().equals(idOf(vote, "p")) && mine(vote, user));
            return votes.isEmpty() ? null : votes.get(0);
        });
        // The caller's one vote on poll p for the option indexes v (one unless the poll takes several); replies as
        // getPollVote.
        LocalBackend.define("voteOnPoll", (params, user) -> {
            signedIn(user);
            ParseObject poll = found("Poll", (String) params.get("p"));
            List<?> chosen = (List<?>) params.get("v");
            int options = poll.getList("o").size();
            if (!LocalBackend.find("PollVote", vote -> poll.getObjectId().equals(idOf(vote, "p")) && mine(vote, user)).isEmpty()) {
                throw new ParseException(ParseException.OTHER_CAUSE, "Already voted");
            }
            if (chosen == null || chosen.isEmpty() || chosen.size() > 1 && !poll.getBoolean("v")
                    || chosen.stream().anyMatch(i -> ((Number) i).intValue() < 0 || ((Number) i).intValue() >= options)) {
                throw new ParseException(ParseException.OTHER_CAUSE, "Invalid vote");
            }
            for (int i = 0; i < options; i++) {
                String key = "s" + (char) ('a' + i);
                poll.put(key, poll.getInt(key) + (chosen.contains(i) ? 1 : 0));
            }
            poll.put("s", poll.getInt("s") + 1);
            LocalBackend.save(poll);
            ParseObject vote = new ParseObject("PollVote");
            vote.put("u", user);
            vote.put("p", poll);
            vote.put("o", new ArrayList<>(chosen));
            return LocalBackend.save(vote);
        });
    }

    static void definePostTools() {
        // The favourites (Fav: u user, p post) of post p, newest first, older than d when given: PAGE at a time.
        LocalBackend.define("getPostFavedBy", (params, user) -> {
            String postId = found("Post", (String) params.get("p")).getObjectId();
            long before = params.get("d") instanceof Number d ? d.longValue() : Long.MAX_VALUE;
            List<ParseObject> favs = LocalBackend.find("Fav", fav -> postId.equals(idOf(fav, "p")) && fav.getCreatedAt().getTime() < before);
            favs.sort(Comparator.comparing(ParseObject::getCreatedAt).reversed());
            return new ArrayList<>(favs.subList(0, Math.min(PAGE, favs.size())));
        });
        // A moderator puts post p in the News section (a News row p), once.
        LocalBackend.define("addPostToNews", (params, user) -> {
            ParseObject post = found("Post", (String) params.get("p"));
            moderator(user);
            if (LocalBackend.find("News", news -> post.getObjectId().equals(idOf(news, "p"))).isEmpty()) {
                ParseObject news = new ParseObject("News");
                news.put("p", post);
                LocalBackend.save(news);
            }
            return true;
        });
        // A moderator takes post p out of the News section.
        LocalBackend.define("removePostFromNews", (params, user) -> {
            ParseObject post = found("Post", (String) params.get("p"));
            moderator(user);
            List<ParseObject> rows = LocalBackend.find("News", news -> post.getObjectId().equals(idOf(news, "p")));
            if (rows.isEmpty()) throw new ParseException(ParseException.OBJECT_NOT_FOUND, "Post is not in the News section");
            for (ParseObject news : rows) LocalBackend.delete("News", news.getObjectId());
            return true;
        });
        // A moderator asks for new thumbnails of image post p (types 0 and 2, with an image d1.f); replies true.
        LocalBackend.define("recreateThumbnail", (params, user) -> {
            ParseObject post = found("Post", (String) params.get("p"));
            moderator(user);
            int type = post.getInt("v");
            if (type != 0 && type != 2 || post.getJSONObject("d1") == null || !post.getJSONObject("d1").has("f")) {
                throw new ParseException(ParseException.OTHER_CAUSE, "Post has no image");
            }
            return true;
        });
        // The caller reports post i: one ReportedPost row per post (u its author, i the post, o the last reporter,
        // a the number of reports).
        LocalBackend.define("reportPost", (params, user) -> report("ReportedPost", found("Post", (String) params.get("i")), user));
        // As reportPost, for comment i (ReportedComment).
        LocalBackend.define("reportComment", (params, user) -> report("ReportedComment", found("Comment", (String) params.get("i")), user));
        // Post p, the caller's own or as a moderator, leaves the feeds: it stays stored as inactive (in false).
        LocalBackend.define("deletePost", (params, user) -> {
            ParseObject post = found("Post", (String) params.get("p"));
            if (!mine(post, signedIn(user))) moderator(user);
            post.put("in", false);
            LocalBackend.save(post);
            return true;
        });
    }

    static void defineCommentTools() {
        // Sets whether the caller favourites comment c (a; CommentFav rows u, c); replies g the state and s the
        // comment's favourite count.
        LocalBackend.define("favComment", (params, user) -> {
            signedIn(user);
            ParseObject comment = found("Comment", (String) params.get("c"));
            boolean on = Boolean.TRUE.equals(params.get("a"));
            int count = setFav("CommentFav", "c", comment, on, user, "s");
            Map<String, Object> reply = new HashMap<>();
            reply.put("g", on);
            reply.put("s", count);
            return reply;
        });
        // Comment c, the caller's own or as a moderator, gets the text t.
        LocalBackend.define("editComment", (params, user) -> {
            ParseObject comment = found("Comment", (String) params.get("c"));
            if (!mine(comment, signedIn(user))) moderator(user);
            comment.put("t", params.get("t"));
            return LocalBackend.save(comment);
        });
        // Comment c and its replies go, by its author, the post's author or a moderator; the post's comment count j and
        // the parent's reply count q follow. Replies true (removed).
        LocalBackend.define("deleteComment", (params, user) -> {
            ParseObject comment = found("Comment", (String) params.get("c"));
            ParseObject post = found("Post", idOf(comment, "p"));
            if (!mine(comment, signedIn(user)) && !mine(post, user)) moderator(user);
            List<ParseObject> gone = LocalBackend.find("Comment", c -> comment.getObjectId().equals(idOf(c, "c")));
            gone.add(comment);
            for (ParseObject c : gone) LocalBackend.delete("Comment", c.getObjectId());
            post.put("j", Math.max(0, post.getInt("j") - gone.size()));
            LocalBackend.save(post);
            ParseObject parent = idOf(comment, "c") == null ? null : LocalBackend.get("Comment", idOf(comment, "c"));
            if (parent != null) {
                parent.put("q", Math.max(0, parent.getInt("q") - 1));
                LocalBackend.save(parent);
            }
            return true;
        });
    }

    private static Object report(String className, ParseObject item, ParseUser user) throws ParseException {
        signedIn(user);
        List<ParseObject> rows = LocalBackend.find(className, row -> item.getObjectId().equals(idOf(row, "i")));
        ParseObject row = rows.isEmpty() ? new ParseObject(className) : rows.get(0);
        row.put("u", item.getParseObject("u"));
        row.put("i", item);
        row.put("o", user);
        row.put("a", row.getInt("a") + 1);
        LocalBackend.save(row);
        return true;
    }

    private static void moderator(ParseUser user) throws ParseException {
        if (!signedIn(user).getBoolean("b") && !user.getBoolean("a")) {
            throw new ParseException(ParseException.OTHER_CAUSE, "Moderators only");
        }
    }

    private static ParseUser signedIn(ParseUser user) throws ParseException {
        return CloudCode.signedIn(user);
    }

    private static boolean holds(String text, String query) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(query);
    }

    /** Sets whether the user favourites target (rows of favClass: u the user, key the target); the target keeps the count. */
    private static int setFav(String favClass, String key, ParseObject target, boolean on, ParseUser user, String countKey)
            throws ParseException {
        List<ParseObject> mine = LocalBackend.find(favClass, fav -> target.getObjectId().equals(idOf(fav, key)) && mine(fav, user));
        if (on && mine.isEmpty()) {
            ParseObject fav = new ParseObject(favClass);
            fav.put("u", user);
            fav.put(key, target);
            LocalBackend.save(fav);
        } else if (!on) {
            for (ParseObject fav : mine) LocalBackend.delete(favClass, fav.getObjectId());
        }
        int count = LocalBackend.find(favClass, fav -> target.getObjectId().equals(idOf(fav, key))).size();
        target.put(countKey, count);
        LocalBackend.save(target);
        return count;
    }

    static boolean mine(ParseObject object, ParseUser user) {
        return user.getObjectId().equals(idOf(object, "u"));
    }

    static String idOf(ParseObject object, String key) {
        ParseObject pointer = object.getParseObject(key);
        return pointer == null ? null : pointer.getObjectId();
    }

    static ParseObject found(String className, String objectId) throws ParseException {
        ParseObject object = objectId == null ? null : LocalBackend.get(className, objectId);
        if (object == null) throw new ParseException(ParseException.OBJECT_NOT_FOUND, className + " not found");
        return object;
    }
}
