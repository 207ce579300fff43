/*
 * Handles the replies of the cloud calls made for ComicPagesFragment, with the kind picking the
 * branch. In the fragment, kind 0 follows reorderComic, kind 1 follows getComicPages, and kind 2
 * follows deleteComic. Each branch checks that the fragment or its context is still usable before
 * touching views or showing a notice, because the reply can arrive after the screen is gone. After
 * a successful reorder, the comic's saved page list is replaced by the fragment's working order
 * under the fragment's lock. Fetched pages are handed to a SwitchTask on a new thread, and a
 * deletion closes the host activity.
 */
package app.comics;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import app.solvero.R;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import fragments.SettingsFragment;

import base.HostActivity;

import util.ActivityUtils;

import notifications.NotificationHelper;

import app.solvero.data.Comic;

import app.dispatch.SwitchTask;

public final class ComicCallback2 implements FunctionCallback {
  public final int kind;
  public final ComicPagesFragment fragment;

  public ComicCallback2(final ComicPagesFragment fragment, final int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void done(final Object result, final ParseException exception) {
    switch (kind) {
      case 0 -> {
        final ComicPagesFragment fragment = this.fragment;
        // A failure is printed, and views are touched only while the fragment is still alive.
        if (exception != null) {
          exception.printStackTrace();
          if (ActivityUtils.isAlive(fragment)) {
            ((ProgressBar) fragment.binding.progressBar).setVisibility(View.GONE);
            NotificationHelper.from(fragment.requireContext())
                .show(fragment.getString(R.string.error_fetch_pages, exception.getMessage()), true);
          }
        } else {
          if (ActivityUtils.isAlive(fragment)) {
            ((ProgressBar) fragment.binding.progressBar).setVisibility(View.GONE);
            NotificationHelper.from(fragment.requireContext())
                .show(fragment.getString(R.string.message_pages_reordered), true);
          }
          // Copying the working list into comic.pages makes the new order the baseline that the
          // cancel menu action restores from.
          final Comic comic = fragment.comic;
          if (comic != null) {
            // This is the same lock ComicReorderCallback.onMove holds while moving entries, so the
            // copy never sees a move half done.
            synchronized (fragment.lock) {
              comic.pages.clear();
              comic.pages.addAll(fragment.pages);
            }
          }
        }
      }
      case 1 -> {
        final ComicPagesFragment fragment = this.fragment;
        // The spinner and loading flag are cleared on both outcomes, which lets loadPages start a
        // new fetch later.
        fragment.refreshLayout.setRefreshing(false);
        fragment.loading.set(false);
        if (exception != null) {
          exception.printStackTrace();
          if (ActivityUtils.isAlive(fragment)) {
            NotificationHelper.from(fragment.requireContext())
                .show(fragment.getString(R.string.error_fetch_new_pages, exception.getMessage()), true);
            // After a failed fetch, the adapter is marked as having no more pages.
            fragment.adapter.hasMore = false;
          }
        } else {
          final HostActivity host = fragment.getHostActivity();
          if (ActivityUtils.isAlive(fragment) && ActivityUtils.isAlive(host)) {
            // The raw result is passed unparsed to a SwitchTask on a separate thread, together
            // with the fragment and host, and only while both are alive.
            new Thread(new SwitchTask(fragment, result, host, 17)).start();
          }
        }
      }
      default -> {
        // This branch runs for kind 2, the deleteComic reply, and for any other kind value.
        final SettingsFragment settings = fragment;
        // getContext can be null once the fragment is detached, so each notice is guarded by this
        // check.
        final Context context = settings.getContext();
        if (exception != null) {
          exception.printStackTrace();
          if (context != null) {
            NotificationHelper.from(context)
                .show(settings.getString(R.string.error_delete_comic, exception.getMessage()), true);
          }
        } else {
          if (context != null) {
            NotificationHelper.from(context).show(settings.getString(R.string.message_comic_deleted), true);
          }
          // The host activity closes only after a successful delete.
          final Activity activity = settings.getHostActivity();
          if (activity != null) {
            activity.finish();
          }
        }
      }
    }
  }
}
