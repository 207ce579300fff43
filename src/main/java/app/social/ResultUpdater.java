/*
 * Handles profile comment results in two stages. Mode 0 converts each ParseObject to a FeedComment
 * and removes blocked ones, then posts a new instance in mode 1 through runOnUiThread. That
 * instance appends the comments to the fragment's list and notifies the adapter.
 */
package app.social;

import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

import app.solvero.callbacks.CommentListActivity;

import app.solvero.data.FeedComment;

import util.ActivityUtils;

public final class ResultUpdater implements Runnable {

    public final int mode;
    public final ProfileCommentsFragment fragment;
    public final List items;

    public ResultUpdater(ProfileCommentsFragment fragment, List items, int mode) {
        this.mode     = mode;
        this.fragment = fragment;
        this.items    = items;
    }

    @Override
    public final void run() {
        switch ( mode ) {
            case 0: {
                // Convert the returned objects, then hand them to the UI thread.
                ProfileCommentsFragment fra = this.fragment;
                List itemIds = new ArrayList();
                List items = new ArrayList();
                List itemList = this.items;

                // A null result list yields an empty page rather than an error.
                if ( itemList != null ) {
                    for ( Object o : itemList ) {
                        FeedComment c = FeedComment.fromParse((ParseObject) o, false);
                        items.add( c );
                        itemIds.add( c.id );
                    }
                }
                // For a fragment that is no longer alive nothing is filtered or posted, so
                // requireContext and requireActivity are not reached.
                if ( ActivityUtils.isAlive( fra ) ) {
                    // items and itemIds are built in step, so the filter gets each comment
                    // alongside its id.
                    CommentListActivity.removeBlockedComments( fra.requireContext(), (ArrayList) items, (ArrayList) itemIds );
                    fra.requireActivity().runOnUiThread( new ResultUpdater( fra, items, 1 ) );
                }
                break;
            }
            // Any mode other than 0 lands here.
            default: {
                // Update the adapter with the comments.
                ProfileCommentsFragment fra = this.fragment;
                fra.refreshLayout.setRefreshing( false );
                synchronized (fra.lock) {
                    fra.adapter.hasSelection = false;
                    // idx is the old size, so appending 20 comments to 40 reports an insert at
                    // positions 40 to 59.
                    int idx = fra.items.size();
                    fra.items.addAll( this.items );
                    fra.adapter.notifyItemRangeInserted(idx, this.items.size());
                }
                break;
            }
        }
    }
}
