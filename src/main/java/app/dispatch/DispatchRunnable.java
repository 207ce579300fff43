/*
 * Runs a deferred UI task on a stored target chosen by kind: kind 27 fills a comic pages screen
 * from its loaded comic, and every other kind opens the soft keyboard for a view.
 */
package app.dispatch;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.comics.ComicPagesFragment;
import app.solvero.data.Comic;

import com.parse.ParseUser;

import base.HostActivity;

import util.ActivityUtils;

/**
 * Runs one of several deferred tasks on its target, chosen by kind. The library cases R8 merged in
 * here are kept in DispatchRunnableLibrary, outside the build.
 */
public final class DispatchRunnable
implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // Every kind except 27 lands here, so the target must be a View or the cast throws
                // ClassCastException.
                View view = (View)this.target;
                InputMethodManager inputMethodManager = (InputMethodManager)view.getContext().getSystemService("input_method");
                inputMethodManager.showSoftInput(view, 0);
                return;
            }
            case 27: {
                ComicPagesFragment comicPagesFragment = (ComicPagesFragment)this.target;
                Comic comic = comicPagesFragment.comic;
                HostActivity activity = comicPagesFragment.getHostActivity();
                // Both the host activity and the fragment must still be alive before views are
                // touched; otherwise the update is dropped and not retried.
                if (!ActivityUtils.isAlive(activity)) return;
                if (!ActivityUtils.isAlive(comicPagesFragment)) return;
                comicPagesFragment.refreshLayout.setRefreshing(false);
                activity.invalidateOptionsMenu();
                ((TextView)comicPagesFragment.binding.titleView).setText(comic.summary);
                TextView textView = (TextView)comicPagesFragment.binding.detailsText;
                Integer pageCount = comic.pageCount;
                Context context = comicPagesFragment.requireContext();
                ParseUser parseUser = comic.owner;
                // The details line formats the page count with the owner's username, or with a
                // fallback string when the comic has no owner.
                textView.setText(comicPagesFragment.getString(2131952005, pageCount,
                        parseUser == null ? context.getString(2131952174) : parseUser.getUsername()));
                comicPagesFragment.bindHeader(comic);
                // The page list is changed under the fragment's lock, and the adapter is then told
                // that the full list size, from position 0, was inserted.
                synchronized (comicPagesFragment.lock) {
                    comicPagesFragment.pages.addAll(comic.pages);
                    Comic.closeAll(comicPagesFragment.pages);
                    comicPagesFragment.adapter.notifyItemRangeInserted(0, comicPagesFragment.pages.size());
                }
                return;
            }
        }
    }
}
