/*
 * Turns user and lifecycle events on the comic pages screen into cloud calls and reloads on
 * ComicPagesFragment. A new title is sent to editComicTitle; an activity result for this comic, a
 * swipe refresh and a load-more request each lead to loadPages. Clearing and reloading the page
 * list happen under the fragment's lock, the same lock ComicCallback holds while removing a page,
 * so a reset and a removal do not overlap.
 */
package app.comics;

import android.content.Intent;
import android.widget.ProgressBar;
import android.view.View;

import com.parse.ParseCloud;

import ads2.ParseHelper;

import app.chat.CallbackDispatcher2;

import app.solvero.callbacks.ChatHostCallbacks;

import androidx.activity.result.ActivityResult;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import listeners.ChatStartListener;
import listeners.Listener;

import java.util.HashMap;
import java.util.Objects;

public final class ComicsEventHandler implements Listener, SwipeRefreshLayout.OnRefreshListener, ChatHostCallbacks, ChatStartListener {

    public final ComicPagesFragment fragment;

    public ComicsEventHandler(ComicPagesFragment comicPagesFragment) {
        fragment = comicPagesFragment;
    }

    @Override
    public final void onTextEntered(String title) {
        ComicPagesFragment d = fragment;
        ((ProgressBar)d.binding.progressBar).setVisibility(View.VISIBLE);
        HashMap params = ParseHelper.newRequestParams();
        params.put("f", title);
        params.put("c", d.comicId);
        // The reply goes to a CallbackDispatcher2 of kind 3 carrying the entered title.
        ParseCloud.callFunctionInBackground("editComicTitle", params, new CallbackDispatcher2(d, 3, title));
    }

    @Override
    public final void onActivityResult(Object activityResult) {
        ComicPagesFragment f = fragment;
        ActivityResult result = (ActivityResult) activityResult;
        int rc = result.getResultCode();
        Objects.toString(result.getData());
        // -1 is Activity.RESULT_OK; only a result whose "ci" extra equals this comic's object id
        // triggers a full reload.
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            if (intent != null) {
                String id = intent.getStringExtra("ci");
                String objectId = f.comic.objectId;
                if (objectId.equals(id)) {
                    f.refreshLayout.setRefreshing(true);
                    synchronized (f.lock) {
                        f.pages.clear();
                        f.adapter.notifyDataSetChanged();
                        f.loadPages();
                    }
                }
            }
        }
    }

    @Override
    public final void loadMore() {
        // Unlike onRefresh, the list is not cleared, so loadPages runs on top of the pages already
        // shown; the refresh indicator is switched on here.
        ComicPagesFragment frag = fragment;
        frag.refreshLayout.setRefreshing(true);
        frag.loadPages();
    }

    @Override
    public final void onRefresh() {
        ComicPagesFragment f = fragment;
        // Empties the list and notifies the adapter before starting the reload.
        synchronized (f.lock) {
            f.pages.clear();
            f.adapter.notifyDataSetChanged();
            f.loadPages();
        }
    }

}
