/*
 * One listener class serves many callback interfaces: target holds the object each callback acts
 * on, and kind chooses between two branches in loadMore and onRefresh. Every method casts target
 * to the type it expects, so each instance must be built with a target that matches the interface
 * it is registered through. A wrong pairing fails with ClassCastException. The callbacks other
 * than loadMore and onRefresh ignore kind.
 */
package ads2;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.solvero.CommentActivity;
import app.solvero.CommentThreadActivity;
import app.solvero.HideContentActivity;
import app.solvero.LauncherActivity;
import app.solvero.MainActivity;
import app.solvero.PostFullscreenActivity;
import app.solvero.ProfileActivity;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.parse.ParseCloud;

import app.solvero.callbacks.CommentListActivity;
import app.solvero.callbacks.ResultLauncher;
import app.solvero.callbacks.OptionsDialogFragment;

import app.solvero.adapters.GestureHandler;
import app.solvero.adapters.PostAdapter2;
import app.solvero.adapters.MultiTypeAdapter;

import viewholders.CounterKeyHolder;

import app.solvero.data.FeedComment;
import app.solvero.data.Post;
import app.solvero.data.MultiImagePost;

/**
 * Shared callback whose behaviour is selected by {@code kind}. The library methods R8 merged in
 * here are kept in ForwardingListenerLibrary, outside the build.
 */
public final class ForwardingListener
    implements AppLovinSdk.SdkInitializationListener,
        listeners.Listener,
        navigation.NavigationCallback,
        SwipeRefreshLayout.OnRefreshListener,
        Toolbar.OnMenuItemClickListener,
        OnPhotoTapListener,
        ActivityResultCallback {

  /**
   * Receiver of every callback; its runtime type must match the method that is invoked.
   */
  public final Object target;
  /**
   * Read only by loadMore (20 versus anything else) and by onRefresh (23 versus anything else).
   */
  public final int kind;

  public ForwardingListener(Object obj, int i) {
    this.kind = i;
    this.target = obj;
  }

  @Override
  public void onComplete() {
    // Starts MainActivity and then finishes the launcher, so pressing Back on the main screen does
    // not return to it.
    holder.ValueHolder valueHolder = (holder.ValueHolder) this.target;
    LauncherActivity launcherActivity = (LauncherActivity) valueHolder.value;
    launcherActivity.startActivity(new Intent(launcherActivity, (Class<?>) MainActivity.class));
    launcherActivity.finish();
  }

  @Override
  public void onActivityResult(Object obj) {
    // Forwards the result to whatever callback the ResultLauncher currently holds; if none is set,
    // the result is dropped.
    ActivityResultCallback resultCallback = ((ResultLauncher) this.target).callback;
    if (resultCallback != null) {
      resultCallback.onActivityResult(obj);
    }
  }

  @Override
  public void loadMore() {
    Object obj = this.target;
    switch (this.kind) {
      // Both branches ask the activity for more comments on its post, passing the createdAt of the
      // FeedComment that getFromEnd(1, comments) returns.
      case 20:
        Post post = CommentActivity.pendingComment;
        CommentListActivity commentActivity = (CommentActivity) obj;
        commentActivity.loadComments(
            commentActivity.post,
            ((FeedComment) base.ErrorLogger.getFromEnd(1, commentActivity.comments)).createdAt);
        return;
      default:
        Post threadPost = CommentThreadActivity.pendingPost;
        CommentListActivity commentThreadActivity = (CommentThreadActivity) obj;
        commentThreadActivity.loadComments(
            commentThreadActivity.post,
            ((FeedComment) base.ErrorLogger.getFromEnd(1, commentThreadActivity.comments)).createdAt);
        return;
    }
  }

  @Override
  public void onRefresh() {
    Object obj = this.target;
    switch (this.kind) {
      // Kind 23 refetches content preferences through the "getContentPreferences" cloud function
      // in the background, handing the reply to a CallbackDispatcher built with code 15. Any other
      // kind reloads the profile.
      case 23:
        int flags = HideContentActivity.flags;
        HideContentActivity hideContentActivity = (HideContentActivity) obj;
        hideContentActivity.getClass();
        ParseCloud.callFunctionInBackground(
            "getContentPreferences",
            ParseHelper.newRequestParams(),
            new app.chat.CallbackDispatcher(hideContentActivity, 15));
        return;
      default:
        int profileFlags = ProfileActivity.REQUEST_CODE;
        ((ProfileActivity) obj).loadProfileInBackground();
        return;
    }
  }

  /**
   * Acts only when both flags are true. It takes the row capture stored in the items of the
   * gesture handler's adapter and, if one exists, redraws that row in its PostAdapter2 at the
   * holder's current binding adapter position.
   */
  public void onStateChanged(boolean isShown, boolean isReady) {
    gestures.GestureState gestureState = (gestures.GestureState) this.target;
    gestureState.getClass();
    if (isShown && isReady) {
      app.solvero.adapters.PostRowCapture pendingAction =
          (app.solvero.adapters.PostRowCapture)
              ((MultiTypeAdapter) ((GestureHandler) gestureState.handler).adapter).items;
      if (pendingAction != null) {
        CounterKeyHolder counterKeyHolder = (CounterKeyHolder) pendingAction.holder;
        MultiImagePost multiImagePost = (MultiImagePost) pendingAction.post;
        ((PostAdapter2) pendingAction.adapter).notifyItemChanged(counterKeyHolder.getBindingAdapterPosition());
      }
    }
  }

  @Override
  public boolean onMenuItemClick(MenuItem menuItem) {
    // Dismisses the options dialog, then pops the host activity's fragment back stack. Returning
    // true tells the Toolbar the click was handled, and requireActivity throws
    // IllegalStateException if the fragment is no longer attached.
    OptionsDialogFragment optionsDialogFragment = (OptionsDialogFragment) this.target;
    optionsDialogFragment.dismiss();
    FragmentManager stackManager = optionsDialogFragment.requireActivity().getSupportFragmentManager();
    stackManager.getClass();
    stackManager.popBackStack();
    return true;
  }

  /** Kind 25: a tap on the photo closes the viewer, as a click on the other image views does. */
  @Override
  public void onPhotoTap(ImageView view, float x, float y) {
    ((PostFullscreenActivity) this.target).finish();
  }

  @Override
  public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
    ads2.AdManager adManager = (ads2.AdManager) this.target;
    // The flag is set before the lifecycle check, so the manager records initialization even when
    // the activity is finishing or destroyed. A banner is requested only for a live activity.
    adManager.sdkInitialized.set(true);
    if (adManager.activity.isFinishing() || adManager.activity.isDestroyed()) {
      return;
    }
    adManager.loadBannerAd();
  }

}
