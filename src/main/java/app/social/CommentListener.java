package app.social;

import R1.j;

import listeners.Listener;

import i.H_2;

import app.solvero.data.FeedComment;

/**
 * Handles paging and pull-to-refresh for the profile comments list.
 */
public final class CommentListener implements
        Listener,
        j {

    public final ProfileCommentsFragment fragment;

    public CommentListener(ProfileCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        ProfileCommentsFragment fra = this.fragment;

        // An empty list has no timestamp to page from, so nothing loads.
        if ( !fra.items.isEmpty() ) {
            FeedComment comment = (FeedComment) H_2.f( 1, fra.items );
            fra.loadComments(comment.createdAt);
        }
    }

    @Override
    public void e() {
        ProfileCommentsFragment fra = this.fragment;
        // Clears the list and reloads with -1, so no date cutoff is sent.
        synchronized ( fra.lock ) {
            fra.items.clear();
            fra.adapter.notifyDataSetChanged();
            fra.loadComments( -1L );
        }
    }
}
