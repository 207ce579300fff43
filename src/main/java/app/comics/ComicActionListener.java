/*
 * Routes a dialog click to one of several targets, chosen by the kind code given at construction,
 * while `which` picks the option within that kind. Kind 0 asks the deleteComic cloud function to
 * delete the fragment's comic, and kind 1 passes camera or gallery to a crop-source function.
 * Kinds 2 and 3 act on a captured user row, and kinds 4 and 5 forward the index to item or option
 * listeners. Kind 6 and any other value finish an activity. The target's real type must match the
 * kind, or the cast throws.
 */
package app.comics;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.solvero.adapters.AccountDeleteDialogListener;
import app.solvero.adapters.CommentAdapter;
import app.solvero.adapters.ConfirmingAdapter;
import app.solvero.adapters.TimeAgoAdapter;

import app.solvero.R;
import app.solvero.ResetPasswordActivity;
import app.solvero.VerifyEmailActivity;

import ads2.ParseHelper;

import com.parse.ParseCloud;



import com.canhub.cropper.CropImageActivity;

import dialogs.DialogHelper;

import kotlin.jvm.functions.Function1;

import java.util.HashMap;

import listeners.ItemListener;
import listeners.OptionHandler;

import app.solvero.data.ChatUser;

import app.solvero.adapters.UserRowCapture;

import viewholders.ToggleHolder;

/**
 * The target is held as a plain Object and cast only inside the branch for its kind, so the same
 * class can serve many unrelated dialogs.
 */
public final class ComicActionListener implements DialogInterface.OnClickListener {
  public final int kind;
  public final Object target;

  public ComicActionListener(final Object target, final int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    final Object target = this.target;
    switch (kind) {
      // Default covers every kind outside 0 to 6, such as 7 or a negative value, and assumes the
      // target is a VerifyEmailActivity.
      default -> ((VerifyEmailActivity) target).finish();
      case 6 -> ((ResetPasswordActivity) target).finish();
      case 5 -> {
        final OptionHandler listener = (OptionHandler) target;
        // Indexes other than 0, 1 and 2 do nothing.
        if (which == 0) {
          listener.onPrimaryOption();
        } else if (which == 1) {
          listener.onSecondaryOption();
        } else if (which == 2) {
          listener.onTertiaryOption();
        }
      }
      case 4 -> ((ItemListener) target).onItemSelected(which);
      case 3 -> {
        final UserRowCapture dao = (UserRowCapture) target;
        if (which == 0) {
          ((ConfirmingAdapter) dao.adapter).selectUser(
              (ToggleHolder) dao.toggle, (ChatUser) dao.user);
        } else if (which == 1) {
          final CommentAdapter adapter = (ConfirmingAdapter) dao.adapter;
          final Intent intent =
              new Intent()
                  .putExtra("rd", ((ChatUser) dao.user).parseUser);
          // Result code 234, with the chosen user's ParseUser under "rd", hands the pick back to
          // the activity's caller before it closes.
          adapter.context.setResult(234, intent);
          adapter.context.finish();
        }
      }
      case 2 -> {
        final UserRowCapture dao = (UserRowCapture) target;
        if (which == 0) {
          ((TimeAgoAdapter) dao.adapter).selectUser(
              (ToggleHolder) dao.toggle, (ChatUser) dao.user);
        } else if (which == 1) {
          final Context context = ((TimeAgoAdapter) dao.adapter).context;
          // Marking abuse needs a second confirmation, which passes the row, user and toggle to
          // AccountDeleteDialogListener with mode 0; the ignore option below uses mode 1.
          DialogHelper.showConfirmDialog(
              context,
              null,
              context.getString(R.string.error_mark_abuse),
              new AccountDeleteDialogListener(
                  dao, (ChatUser) dao.user, (ToggleHolder) dao.toggle, 0),
              null);
        } else if (which == 2) {
          final Context context = ((TimeAgoAdapter) dao.adapter).context;
          DialogHelper.showConfirmDialog(
              context,
              null,
              context.getString(R.string.dialog_ignore_confirm),
              new AccountDeleteDialogListener(
                  dao, (ChatUser) dao.user, (ToggleHolder) dao.toggle, 1),
              null);
        }
      }
      case 1 -> {
        final Function1 openSource = (Function1) target;
        // Only index 0 selects the camera; every other index, including 1, selects the gallery.
        openSource.invoke(which == 0 ? CropImageActivity.Source.CAMERA : CropImageActivity.Source.GALLERY);
      }
      case 0 -> {
        final ComicPagesFragment fragment = (ComicPagesFragment) target;
        // "c" carries the comic id, and ComicCallback2 kind 2 handles the reply by reporting the
        // outcome and closing the host activity on success.
        final HashMap map = ParseHelper.newRequestParams();
        map.put("c", fragment.comicId);
        ParseCloud.callFunctionInBackground("deleteComic", map,
                new ComicCallback2(fragment, 2));
      }
    }
  }
}
