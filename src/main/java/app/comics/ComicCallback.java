/*
 * Handles the replies of the two cloud calls started from a comic page's dialogs: kind 0 follows
 * setComicThumb and any other kind follows removeComicPage. Each path hides the fragment's
 * progress bar and shows a message from a string resource, adding the error text on failure. The
 * fragment, the page post and the kind are fixed at construction, and this class changes the
 * fragment's page list only while holding the fragment's lock.
 */
package app.comics;

import android.widget.ProgressBar;
import android.view.View;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import app.solvero.data.Comic;
import app.solvero.data.Post;

import util.ActivityUtils;

import notifications.NotificationHelper;

public final class ComicCallback implements FunctionCallback {

    /**
     * Selects the reply path: ComicPageDialogListener passes 0 with setComicThumb and 1 with
     * removeComicPage.
     */
    public final int kind;
    public final ComicPagesFragment fragment;
    /**
     * The page post the call was about; on removal it is matched by identity against the
     * fragment's page entries.
     */
    public final Post comic;

    public ComicCallback(ComicPagesFragment fragment, Post page, int type) {
        this.kind = type;
        this.fragment = fragment;
        this.comic = page;
    }

    @Override
    public final void done(Object result, ParseException e) {
        ComicPagesFragment f = this.fragment;
        switch (kind) {
            case 0:
                if (e != null) {
                    e.printStackTrace();
                    // The stack trace is printed even when the fragment is gone; only the view and
                    // context updates are skipped once it is no longer alive.
                    if (!ActivityUtils.isAlive(f)) {
                        return;
                    }
                    ((ProgressBar)f.binding.progressBar).setVisibility(View.GONE);
                    NotificationHelper.from(f.requireContext()).show(f.getString(2131952017, e.getMessage()), true);
                } else {
                    if (!ActivityUtils.isAlive(f)) {
                        return;
                    }
                    ((ProgressBar)f.binding.progressBar).setVisibility(View.GONE);
                    NotificationHelper.from(f.requireContext()).show(f.getString(2131952018), true);
                    ComicPagesFragment f2 = this.fragment;
                    Comic comic = f2.comic;
                    Post page = this.comic;
                    // On success the chosen page becomes the comic's first page, and the header is
                    // redrawn from the updated comic.
                    comic.firstPage = page;
                    f2.bindHeader(comic);
                }
                break;
            default:
                if (e != null) {
                    e.printStackTrace();
                    if (!ActivityUtils.isAlive(f)) {
                        return;
                    }

                    ((ProgressBar)f.binding.progressBar).setVisibility(View.GONE);
                    NotificationHelper.from(f.requireContext()).show(f.getString(2131952015, e.getMessage()), true);
                } else if (ActivityUtils.isAlive(f)) {

                    ((ProgressBar)f.binding.progressBar).setVisibility(View.GONE);
                    NotificationHelper.from(f.requireContext()).show(f.getString(2131952016), true);
                    // The lookup and removal share the lock with the reloads in
                    // ComicsEventHandler. The page is found by the entry holding it; if it is gone
                    // after a reload, position stays -1 and nothing changes.
                    synchronized (f.lock) {
                        int position = -1;
                        // Compares by reference, so only the same Post instance matches; if
                        // several entries held it, the last matching index wins.
                        for (int i = 0; i < f.pages.size(); i++) if (f.pages.get(i).post == this.comic) position = i;
                        if (position >= 0) {
                            f.pages.remove(position);
                            // The comic's own page list is rebuilt from the fragment list so both
                            // hold the same pages afterwards; e.g. removing index 2 of 5 leaves 4
                            // pages in each and the adapter drops row 2.
                            f.comic.pages.clear();
                            f.comic.pages.addAll(f.pages);
                            f.adapter.notifyItemRemoved(position);
                        }
                    }
                }
                break;
        }
    }

}
