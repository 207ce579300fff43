package ui.photos;

import android.content.Context;
import android.view.View;

import app.solvero.EditProfileActivity;
import app.solvero.LoginActivity;
import app.solvero.MainActivity;

import app.solvero.callbacks.AvatarPickCallback;
import app.solvero.callbacks.LoginPickerListener;

import kotlin.jvm.internal.Intrinsics;

import dialogs.DialogHelper;

import ads2.ChoiceDialogListener;

import ui.EmojiLoadCallback;

/**
 * One listener class serves several screens. The action picks a case, and target is cast to that
 * case's type, so a mismatched pair throws ClassCastException. The library case R8 merged in here
 * is kept in ClickHandlerLibrary, outside the build.
 */
public final class ClickHandler implements View.OnClickListener {
   // Selects which of the click actions below this handler performs.
   public final int action;
   public final Object target;
   public final int position;

   public ClickHandler(Object target, int position, int action) {
      this.action = action;
      this.target = target;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      int position = this.position;
      Object target = this.target;
      switch(this.action) {
      case 0:
         PhotoGridAdapter adapter = (PhotoGridAdapter)target;
         Intrinsics.checkNotNullParameter(adapter, "this$0");
         // The position is captured when the listener is made. The item is read from the differ's
         // list as it is at click time.
         Object item = adapter.differ.getCurrentList().get(position);
         Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
         adapter.onItemClick.invoke(item);
         return;
      case 1:
         EditProfileActivity editActivity = (EditProfileActivity)target;
         // If the birthday is locked and the profile cannot be edited, a message is shown and the
         // picker never opens.
         if (editActivity.birthdayLocked && !editActivity.profileHelper.isBirthdayEditable()) {
            EmojiLoadCallback.showSnackbar(editActivity.viewBinding.root, editActivity.getString(2131952285), null);
            return;
         }

         DialogHelper.showPicker(editActivity, position - 10, new AvatarPickCallback(editActivity, 2));
         return;
      case 2:
         int loginDefault = LoginActivity.DEFAULT_VALUE;
         LoginActivity loginActivity = (LoginActivity)target;
         loginActivity.getClass();
         DialogHelper.showPicker(loginActivity, position - 10, new LoginPickerListener(loginActivity, 0));
         return;
      case 3:
         int mainDefault = MainActivity.DEFAULT_TAB;
         Context context = (MainActivity)target;
         DialogHelper.showConfirmDialog(context, context.getString(2131952523), context.getString(2131952522), new ChoiceDialogListener(context, position, 1), null);
         return;
      }
   }
}
