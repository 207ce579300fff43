// Stand-in for the app's server-side cloud code (comics and their pages), answered from LocalBackend's store. A comic
// (class Comic) keeps the keys Comic.fromObject reads: u owner, f title, p its pages (posts, in order), t the thumbnail
// post, c page count; a page (class Post) points to its comic under co.
package com.parse;

import static com.parse.CloudCode.signedIn;
import static com.parse.CloudCodePosts.found;
import static com.parse.CloudCodePosts.idOf;
import static com.parse.CloudCodePosts.mine;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

final class CloudCodeComics {
    private CloudCodeComics() {
    }

    static void defineAll() {
        // The caller's comics changed before d (all when d <= 0), last changed first.
        LocalBackend.define("getComics", (params, user) -> {
            signedIn(user);
            long before = params.get("d") instanceof Number d && d.longValue() > 0 ? d.longValue() : Long.MAX_VALUE;
            List<ParseObject> comics = LocalBackend.find("Comic", comic -> mine(comic, user) && comic.getUpdatedAt().getTime() < before);
            comics.sort(Comparator.comparing(ParseObject::getUpdatedAt).reversed());
            return comics;
        });
        // f: the title of a new comic of the caller's. Reply: its id.
        LocalBackend.define("createComic", (params, user) -> {
            signedIn(user);
            ParseObject comic = new ParseObject("Comic");
            comic.put("u", user);
            comic.put("f", params.get("f"));
            comic.put("p", new ArrayList<>());
            comic.put("c", 0);
            return LocalBackend.save(comic).getObjectId();
        });
        // c: the comic, f: its new title (its owner, or a moderator).
        LocalBackend.define("editComicTitle", (params, user) -> {
            ParseObject comic = comic(params, user, true);
            comic.put("f", params.get("f"));
            LocalBackend.save(comic);
            return null;
        });
        // c: the caller's comic to delete; its pages stay as posts.
        LocalBackend.define("deleteComic", (params, user) -> {
            ParseObject comic = comic(params, user, false);
            for (ParseObject page : pages(comic)) {
                page.put("co", JSONObject.NULL);
                LocalBackend.save(page);
            }
            LocalBackend.delete("Comic", comic.getObjectId());
            return null;
        });
        // c: a comic. Reply: c the comic with its pages, f the ids of its pages the caller favourited.
        LocalBackend.define("getComicPages", (params, user) -> {
            ParseObject comic = found("Comic", (String) params.get("c"));
            List<String> faved = new ArrayList<>();
            for (ParseObject page : pages(comic)) {
                if (user != null && !LocalBackend.find("Fav", fav -> mine(fav, user) && page.getObjectId().equals(idOf(fav, "p"))).isEmpty()) {
                    faved.add(page.getObjectId());
                }
            }
            Map<String, Object> reply = new HashMap<>();
            reply.put("c", comic);
            reply.put("f", faved);
            return reply;
        });
        // c: the caller's comic, p: the ids of its pages in their new order.
        LocalBackend.define("reorderComic", (params, user) -> {
            ParseObject comic = comic(params, user, false);
            List<ParseObject> pages = pages(comic);
            List<ParseObject> ordered = new ArrayList<>();
            for (Object id : (List<?>) params.get("p")) {
                pages.stream().filter(page -> page.getObjectId().equals(id)).findFirst().ifPresent(ordered::add);
            }
            if (ordered.size() != pages.size()) throw new ParseException(ParseException.SCRIPT_ERROR, "The pages do not match the comic");
            comic.put("p", ordered);
            LocalBackend.save(comic);
            return null;
        });
        // c: the caller's comic, p: the page that becomes its thumbnail.
        LocalBackend.define("setComicThumb", (params, user) -> {
            ParseObject comic = comic(params, user, false);
            comic.put("t", page(comic, params.get("p")));
            LocalBackend.save(comic);
            return null;
        });
        // c: the caller's comic, p: the page to take out of it (the post stays).
        LocalBackend.define("removeComicPage", (params, user) -> {
            ParseObject comic = comic(params, user, false);
            ParseObject page = page(comic, params.get("p"));
            List<ParseObject> pages = pages(comic);
            pages.removeIf(other -> other.getObjectId().equals(page.getObjectId()));
            comic.put("p", pages);
            comic.put("c", pages.size());
            if (page.getObjectId().equals(idOf(comic, "t"))) comic.put("t", pages.isEmpty() ? JSONObject.NULL : pages.get(0));
            LocalBackend.save(comic);
            page.put("co", JSONObject.NULL);
            LocalBackend.save(page);
            return null;
        });
        // p: the caller's image or GIF post, not yet in a comic; c: the caller's comic it joins as the last page.
        LocalBackend.define("addComicPage", (params, user) -> {
            ParseObject comic = comic(params, user, false);
            ParseObject post = found("Post", (String) params.get("p"));
            if (!mine(post, user)) throw new ParseException(ParseException.SCRIPT_ERROR, "Only your own posts can be pages");
            if (post.getParseObject("co") != null) throw new ParseException(ParseException.SCRIPT_ERROR, "The post is already a page of a comic");
            if (post.getInt("v") != 0 && post.getInt("v") != 2) throw new ParseException(ParseException.SCRIPT_ERROR, "Only images can be pages");
            addPage(comic, post);
            return null;
        });
    }

    /** The saved post joins the comic as its last page (its thumbnail when it has none). */
    static void addPage(ParseObject comic, ParseObject post) throws ParseException {
        List<ParseObject> pages = pages(comic);
        pages.add(post);
        comic.put("p", pages);
        comic.put("c", pages.size());
        if (comic.getParseObject("t") == null) comic.put("t", post);
        LocalBackend.save(comic);
        post.put("co", comic);
        LocalBackend.save(post);
    }

    /** Comic c, when the caller owns it (or, where moderators may, is a moderator or admin). */
    private static ParseObject comic(Map<String, Object> params, ParseUser user, boolean moderators) throws ParseException {
        ParseObject comic = found("Comic", (String) params.get("c"));
        if (!mine(comic, signedIn(user)) && !(moderators && (user.getBoolean("a") || user.getBoolean("b")))) {
            throw new ParseException(ParseException.SCRIPT_ERROR, "This is not your comic");
        }
        return comic;
    }

    private static List<ParseObject> pages(ParseObject comic) {
        List<ParseObject> pages = new ArrayList<>();
        List<?> stored = comic.getList("p");
        for (Object page : stored == null ? List.of() : stored) {
            ParseObject post = LocalBackend.get("Post", ((ParseObject) page).getObjectId());
            if (post != null) pages.add(post);
        }
        return pages;
    }

    private static ParseObject page(ParseObject comic, Object postId) throws ParseException {
        for (ParseObject page : pages(comic)) if (page.getObjectId().equals(postId)) return page;
        throw new ParseException(ParseException.OBJECT_NOT_FOUND, "No such page in this comic");
    }
}
