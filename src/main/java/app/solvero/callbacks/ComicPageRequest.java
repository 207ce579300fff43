/*
 * Carries what an addComicPage reply needs.
 */
package app.solvero.callbacks;

import app.solvero.PostInfoActivity;

/**
 * What the reply of an addComicPage call needs (CallbackDispatcher kind 2): the screen that asked
 * and the title of the comic the post was added to.
 */
public final class ComicPageRequest {
    public final PostInfoActivity activity;
    /**
     * This is the comic's title, kept for the reply to show.
     */
    public final String title;

    public ComicPageRequest(PostInfoActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }
}
