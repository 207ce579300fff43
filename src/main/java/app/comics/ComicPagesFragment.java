/*
 * Shows the pages of one comic, named by the "ci" argument, in a grid with pull-to-refresh. The
 * owner can edit the summary, reorder pages, add pages or delete the comic. onCreateView builds
 * the binding and registers the menu; onViewCreated sets up the grid and calls loadPages, which
 * fetches through getComicPages only while the list is empty. The pages list is the working copy
 * the adapter shows, while comic.pages holds the last saved order. In reorder mode,
 * ComicReorderCallback moves entries under the lock, then Done sends the order to reorderComic and
 * Cancel copies comic.pages back. selectionMode, shared with the adapter, chooses the menu and
 * disables refresh and swipe-to-close while reordering.
 */
package app.comics;

import viewutil.ViewFinder;

import ui.EmojiLoadCallback;

import androidx.core.view.MenuProvider;

import picker.PickerCallback;

import store.ChatPushStore;

import ads2.ParseHelper;

import app.binding.ComicPagesBinding;

import base.HostActivity;

import fragments.SettingsFragment;

import dialogs.DialogHelper;

import notifications.NotificationHelper;

import app.solvero.callbacks.BaseAppCompatActivity;

import app.solvero.adapters.ItemListAdapter;

import com.r0adkll.slidr.model.SlidrInterface;

import app.solvero.room.MediaPickerHelper;

import app.solvero.FragmentViewActivity;
import app.solvero.LauncherActivity;
import app.solvero.R;
import app.solvero.UploadActivity;
import app.solvero.views.PressedShapeableImageView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.parse.ParseCloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.solvero.data.Comic;
import app.solvero.data.FeedEntry;

public class ComicPagesFragment extends SettingsFragment implements MenuProvider, PickerCallback {
  public ItemListAdapter adapter;
  /**
   * This is the working list shown by the adapter; it is mutated under lock by drags, cancel and
   * the reorder reply.
   */
  public ArrayList<FeedEntry> pages;
  public SwipeRefreshLayout refreshLayout;
  /**
   * Prevents a second concurrent fetch: loadPages sets it and ComicCallback2 kind 1 clears it.
   */
  public AtomicBoolean loading;
  public ComicPagesBinding binding;
  /**
   * Last saved state of the comic; its pages list is what Cancel restores and what a successful
   * reorder overwrites.
   */
  public Comic comic;
  /**
   * The drag helper is created on the first reorder, reused afterwards, and detached whenever
   * selection ends.
   */
  public ItemTouchHelper itemTouchHelper;
  public ChatPushStore helper;
  public String comicId = null;
  /**
   * Guards pages and comic.pages across the drag callback, the cancel path and the reorder reply.
   */
  public final Object lock = new Object();
  /**
   * The same instance is given to the adapter, so the adapter and this fragment always read one
   * shared flag.
   */
  public final AtomicBoolean selectionMode = new AtomicBoolean(false);

  @Override
  public final View onCreateView(final LayoutInflater inflater,
                      final ViewGroup container, final Bundle savedInstanceState) {
    // Views are looked up one by one, and id is advanced before each lookup, so a missing view is
    // named in the exception; for example, a missing progressBar leaves id at R.id.progressBar.
    View view = inflater.inflate(R.layout.activity_pages, container, false);
    int id = R.id.emptyText;
    final TextView emptyText = (TextView) ViewFinder.findChildViewById(R.id.emptyText,
            view);
    if (emptyText != null) {
      id = R.id.progressBar;
      final ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(
              R.id.progressBar, view);
      if (progressBar != null) {
        id = R.id.recyclerView;
        final RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerView, view);
        if (recyclerView != null) {
          // The inflated root itself is used as the SwipeRefreshLayout.
          final SwipeRefreshLayout layout = (SwipeRefreshLayout) view;
          id = R.id.avatarView;
          final ImageView avatarView = (ImageView) ViewFinder.findChildViewById(R.id.avatarView, view);
          if (avatarView != null) {
            id = R.id.titleView;
            final TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.titleView, view);
            if (titleView != null) {
              id = R.id.headerImage;
              final PressedShapeableImageView headerImage = (PressedShapeableImageView)
                      ViewFinder.findChildViewById(R.id.headerImage, view);
              if (headerImage != null) {
                binding = new ComicPagesBinding(layout, emptyText, progressBar, recyclerView, avatarView, titleView, headerImage);
                // Tying the menu provider to the view lifecycle owner removes it when the view is
                // destroyed.
                requireHostActivity().addMenuProvider(this, getViewLifecycleOwner());
                return binding.root;
              }
            }
          }
        }
      }
    }
    // Reached only when one of the lookups returned null.
    final String msg = "Missing required view with ID: ".concat(
            view.getResources().getResourceName(id));
    throw new NullPointerException(msg);
  }

  @Override
  public final void onSelectAll() {
    // The upload screen opens with no uri, and the last argument travels as the "d" extra.
    startUpload(null, requireHostActivity(), 1);
  }

  @Override
  public final void onDeselectAll() {
    startUpload(null, requireHostActivity(), 3);
  }

  @Override
  public final boolean onMenuItemSelected(final MenuItem item) {
    // While the progress bar shows, for example between Done and the reorderComic reply, every
    // menu click is consumed with no action.
    if (binding.progressBar.getVisibility() == View.VISIBLE) {
      return true;
    }

    final int id = item.getItemId();
    if (id == R.id.action_edit) {
      DialogHelper.showInputDialog(requireContext(),
              getLayoutInflater(), getString(R.string.action_edit), getString(R.string.summary),
              R.layout.layout_comic, R.id.titleView, comic.summary, new ComicsEventHandler(this));
    } else if (id == R.id.action_reorder) {
      setSelectionMode(true);
      DialogHelper.showMessage(requireContext(),
              getString(R.string.description_reorder_pages), null);
      // Attaching happens on every reorder entry because leaving selection detaches the helper.
      if (itemTouchHelper == null) {
        itemTouchHelper = new ItemTouchHelper(new ComicReorderCallback(this));
      }
      itemTouchHelper.attachToRecyclerView(binding.recyclerView);
    } else if (id == R.id.action_delete) {
      DialogHelper.showConfirmDialog(requireContext(),
              getString(R.string.action_delete), getString(R.string.delete_comic),
              new ComicActionListener(this, 0), null);
    } else if (id == R.id.menu_done) {
      setSelectionMode(false);
      binding.progressBar.setVisibility(View.VISIBLE);
      Comic.closeAll(comic.pages);
      Comic.closeAll(pages);
      final HashMap map = ParseHelper.newRequestParams();
      map.put("c", comicId);
      // the new page order as sent to the server
      final ArrayList<Object> order = new ArrayList<>(pages.size());
      for (final FeedEntry page : pages) {
        order.add(page.getLabel());
      }
      map.put("p", order);
      Objects.toString(map.get("p"));
      ParseCloud.callFunctionInBackground("reorderComic", map,
              new ComicCallback2(this, 0));
    } else if (id == R.id.menu_cancel) {
      setSelectionMode(false);
      // Cancel throws away the dragged order and copies back the last saved one.
      synchronized (lock) {
        pages.clear();
        pages.addAll(comic.pages);
        adapter.notifyDataSetChanged();
      }
    } else if (id == R.id.menu_add) {
      new MediaPickerHelper(requireContext(), getChildFragmentManager());
    } else {
      // Returning false leaves unknown items to other menu providers.
      return false;
    }
    return true;
  }

  @Override
  public final void onViewCreated(final View view, final Bundle savedInstanceState) {
    // Parse is initialized before any cloud call in this fragment.
    LauncherActivity.initParse(requireContext(), false);

    final BaseBundle bundle = getArguments();
    if (bundle != null) {
      comicId = bundle.getString("ci", null);
    }

    // Without a comic id the screen closes at once, and nothing below runs.
    if (comicId == null) {
      requireHostActivity().finish();
      return;
    }

    helper = new ChatPushStore(requireContext(), 6);
    selectionMode.set(false);
    loading = new AtomicBoolean(false);
    // The root view is the refresh layout, the same object as binding.root.
    refreshLayout = (SwipeRefreshLayout) getView();
    refreshLayout.setColorSchemeResources(R.color.MaterialPrimarySecond,
      R.color.MaterialPrimarySecond3, R.color.MaterialPrimarySecond2, R.color.MaterialPrimary);
    final RecyclerView recyclerView = refreshLayout.findViewById(R.id.recyclerView);

    // The grid has 3 columns, or 4 when the large-landscape resource flag is true.
    int spanCount = 3;
    if (getResources().getBoolean(R.bool.is_large_landscape)) {
      spanCount = 4;
    }

    recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), spanCount));
    pages = new ArrayList<>();
    // The adapter receives the same pages list and selectionMode instance, so the changes made
    // here show up in it directly.
    adapter = new ItemListAdapter(pages, requireHostActivity(), recyclerView, selectionMode);
    adapter.pageLoader = new ComicsEventHandler(this);
    adapter.listener = this;
    recyclerView.setAdapter(adapter);
    refreshLayout.setOnRefreshListener(new ComicsEventHandler(this));
    // The spinner starts at once and is turned off by loadPages or its reply.
    refreshLayout.setRefreshing(true);

    loadPages();
  }

  @Override
  public final void onCreateMenu(final Menu menu, final MenuInflater inflater) {
    // During selection only the changes menu is shown; otherwise the owner menu is shown with
    // items hidden by role.
    if (selectionMode.get()) {
      inflater.inflate(R.menu.menu_comic_changes, menu);
    } else {
      inflater.inflate(R.menu.menu_comic_owner, menu);
      final boolean isAuthority = helper.isModerator();
      String userId = null;

      if (comic != null && comic.owner != null) {
        userId = comic.owner.getObjectId();
      }

      // userId stays null until a comic with an owner is set, and the null is passed to
      // isCurrentUser as is.
      final boolean isOwner = ParseHelper.isCurrentUser(userId);
      // Moderators may edit, but only the owner may reorder, delete or add pages.
      menu.findItem(R.id.action_edit)
              .setVisible(isOwner || isAuthority);
      menu.findItem(R.id.action_reorder)
              .setVisible(isOwner);
      menu.findItem(R.id.action_delete)
              .setVisible(isOwner);
      menu.findItem(R.id.menu_add)
              .setVisible(isOwner);
    }
  }

  public final void loadPages() {
    // The fetch runs only for an empty list and when compareAndSet wins the flag; for example,
    // pulling to refresh with 12 pages already loaded just hides the spinner.
    if (pages.isEmpty() && loading.compareAndSet(false, true)) {
      final HashMap map = ParseHelper.newRequestParams();
      map.put("c", comicId);
      ParseCloud.callFunctionInBackground("getComicPages", map,
              new ComicCallback2(this, 1));
    } else {
      refreshLayout.setRefreshing(false);
    }
  }

  @Override
  public final void onSelectionConfirmed(final ArrayList<Uri> uris) {
    final HostActivity activity = requireHostActivity();
    // Only the first selected uri is used.
    final Uri uri = uris.get(0);
    final String type = activity.getContentResolver().getType(uri);
    // The extension comes from the content's MIME type, for example image/png gives png and
    // image/jpeg gives jpg.
    final String extension = MimeTypeMap.getSingleton()
            .getExtensionFromMimeType(type);
    if (extension != null) {
      switch (extension) {
        case "png":
        case "jpg": {
          startUpload(uri, activity, 0);
          return;
        }
        case "gif": {
          startUpload(uri, activity, 2);
          return;
        }
      }
    }
    // A missing extension or any type other than png, jpg or gif ends here.
    NotificationHelper.from(activity).show(getString(R.string.error_wrong_type), false);
  }

  public final void bindHeader(final Comic comic) {
    // When the preview url is null, the avatar is cleared instead of keeping an old image.
    final String url = comic.getInfo().getPreviewUrl();
    final Context context = requireContext();

    if (url != null) {
      ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
              .load(url).centerCrop()).into(binding.avatarView);
    } else {
      binding.avatarView.setImageDrawable(null);
    }

    ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder)
      com.bumptech.glide.Glide
              .with(context).load(comic.ownerInfo.getThumbUrl())
              .error(R.drawable.background_menu))
              .centerCrop()).into(binding.headerImage);
    // Glide loads the owner's thumbnail into the header, falling back to background_menu on error,
    // and a click opens ComicClickListener mode 0 for this comic.
    binding.headerImage
            .setOnClickListener(new ComicClickListener(this, comic, context, 0));
  }

  @Override
  public final void onSelectionRestored(final ArrayList<Uri> uris) {
    // A restored selection reuses only its first uri and uploads with mode 4.
    startUpload(uris.get(0), requireHostActivity(), 4);
  }

  @Override
  public final void onDone() {
    // Shows the error_reorder_comic message as a snackbar on the grid.
    EmojiLoadCallback.showSnackbar(binding.recyclerView, getString(R.string.error_reorder_comic), null);
  }

  public final void setSelectionMode(final boolean value) {
    // Leaving selection detaches the drag helper, so pages cannot be moved outside reorder mode.
    if (!value) {
      itemTouchHelper.attachToRecyclerView(null);
    }

    final Activity activity = requireHostActivity();
    if (activity instanceof FragmentViewActivity) {
      final SlidrInterface ref = ((FragmentViewActivity) activity).layoutHelper;
      // The swipe-to-close control is touched only when the host is a FragmentViewActivity and has
      // one.
      if (ref != null) {
        // Swipe-to-close is locked for as long as selection lasts.
        if (value) {
          ref.lock();
        } else {
          ref.unlock();
        }
      }
    }

    selectionMode.set(value);
    // Pull-to-refresh is off for as long as selection lasts.
    refreshLayout.setEnabled(!value);
    // Rebuilding the menu makes onCreateMenu pick the menu that matches the new mode.
    activity.invalidateOptionsMenu();
  }

  public final void startUpload(final Uri uri, final HostActivity activity, final int type) {
    // Hosts other than FragmentViewActivity launch nothing.
    if (activity instanceof FragmentViewActivity) {
      final BaseAppCompatActivity host = (FragmentViewActivity) activity;
      // The uri and mode go as extras, and the upload result is delivered to a ComicsEventHandler
      // for this fragment.
      host.adManager.launch(
              new Intent(activity, UploadActivity.class)
                      .putExtra("ci", comic.objectId)
                      .putExtra("cn", comic.summary)
                      .putExtra("u", uri)
                      .putExtra("d", type),
              new ComicsEventHandler(this), null);
    }
  }
}
