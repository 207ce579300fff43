/*
 * Runs one of many unrelated actions when a confirmation dialog is accepted, chosen by
 * actionIndex. The actions range from unbanning users and activating purchases to deleting
 * comments and resolving reports. The untyped fields first, second and third hold different
 * objects per index and onClick casts them back, so callers must pass exactly the types the
 * matching case expects or a ClassCastException follows. Most cases send a cloud function with a
 * callback that updates the given adapter or holder. Cases 3 and 7 instead start a BackgroundTask
 * on a new thread and remove the row at once.
 */
package app.admin;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseUser;

import java.util.HashMap;

import ads2.ParseHelper;

import app.binding.CardItemBinding;
import app.chat.CallbackDispatcher2;
import app.dispatch4.FunctionResultCallback;
import app.dispatch4.PremiumFragment;
import app.solvero.about.BackgroundCallback;
import app.solvero.adapters.ChatItemHolder;
import app.solvero.adapters.FursonaAdapter;
import app.solvero.adapters.ItemAdapter;
import app.solvero.adapters.MultiTypeAdapter;
import app.solvero.adapters.PostAdapter2;
import app.solvero.adapters.PostFeedAdapter;
import app.solvero.adapters.PostListAdapter;
import app.solvero.callbacks.BackgroundTask;
import app.solvero.data.FeedComment;
import app.solvero.data.ModeratorLog;
import app.solvero.data.Notification2;
import app.solvero.data.Post;
import app.solvero.data.PremiumItem;
import app.solvero.data.UserCard;
import app.solvero.data.UserInfo;
import app.solvero.data.UserWithPoll;
import app.solvero.data.UserWithPost;
import viewholders.BaseBindingHolder;
import viewholders.BaseMaterialCardHolder;
import viewholders.CardBindingHolder;
import viewholders.DualBindingHolder;
import viewholders.KeypadHolder;
import viewholders.PressedCardCodeHolder;
import viewholders.PressedCardHolder;
import viewholders.PressedCardLabelHolder;
import viewholders.PressedCardSlotHolder;
import viewholders.PressedConstraintSlotHolder;
import cloud.PostCloudHelper;
import app.solvero.adapters.PostRowCapture;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int actionIndex;

    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * Argument order varies between cases. In cases 3, 5, 6, 7 and the default, the holder is obj2
     * and the data item is obj3. In cases 4 and 8 to 11, the data item is obj2 and the holder is
     * obj3.
     */
    public ConfirmClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.actionIndex = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.actionIndex) {
            case 0:
                HashMap map = new HashMap(1);
                // Only the spinner position is sent as "t"; callFunction adds the username held in
                // second under "u".
                map.put("t", Integer.valueOf(((Spinner) this.first).getSelectedItemPosition()));
                CloudFunctions.callFunction("unbanUser", (String) this.second, (HashMap<String, Object>) map, (FunctionCallback<Object>) this.third);
                return;
            case 1:
                PremiumFragment premiumFragment = (PremiumFragment) this.first;
                premiumFragment.getClass();
                // Both reads assume a current user is set.
                String username = ParseUser.getCurrentUser().getUsername();
                String objectId = ParseUser.getCurrentUser().getObjectId();
                HashMap map2 = ParseHelper.newRequestParams();
                // The object id, not the username, is sent as "u"; the username only reaches
                // FunctionResultCallback.
                map2.put("u", objectId);
                map2.put("i", ((PremiumItem) this.second).itemId);
                ParseCloud.callFunctionInBackground("activatePurchase", map2, new FunctionResultCallback(premiumFragment, (CardItemBinding) this.third, objectId, username, 0));
                return;
            case 2:
                // Both dialog fields are trimmed before applyIpBan receives them, and it sends
                // them as "i" and "r".
                String strTrim = ((EditText) this.second).getText().toString().trim();
                String strTrim2 = ((EditText) this.third).getText().toString().trim();
                IpBanner ipBanner = (IpBanner) this.first;
                ipBanner.applyIpBan(strTrim, strTrim2);
                return;
            case 3:
                PostFeedAdapter postFeedAdapter = (PostFeedAdapter) this.first;
                FeedComment feedComment = (FeedComment) this.third;
                postFeedAdapter.getClass();
                // The background task runs independently while the row is removed immediately, so
                // the list changes before the task finishes.
                final BackgroundTask backgroundTask = new BackgroundTask(postFeedAdapter, 6, feedComment);
                new Thread(backgroundTask).start();
                PressedCardHolder pressedCardHolder = (PressedCardHolder) this.second;
                // getBindingAdapterPosition returns -1 (RecyclerView.NO_POSITION) once the holder
                // is unbound, so this guard skips the removal rather than indexing posts with -1.
                final int bindingAdapterPosition = pressedCardHolder.getBindingAdapterPosition();
                if (bindingAdapterPosition >= 0) {
                    postFeedAdapter.posts.remove(bindingAdapterPosition);
                    postFeedAdapter.notifyItemRemoved(bindingAdapterPosition);
                    return;
                }
                return;
            case 4:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) this.first;
                BaseMaterialCardHolder baseMaterialCardHolder = (BaseMaterialCardHolder) this.third;
                Post post = (Post) this.second;
                multiTypeAdapter.getClass();
                // restorePost is sent through PostCloudHelper rather than a direct ParseCloud
                // call, and BackgroundCallback index 4 receives the adapter, holder and post.
                PostCloudHelper.callPostFunction(post, new BackgroundCallback(multiTypeAdapter, baseMaterialCardHolder, post, 4), "restorePost");
                return;
            case 5:
                FursonaAdapter fursonaAdapter = (FursonaAdapter) this.first;
                ModeratorLog moderatorLog = (ModeratorLog) this.third;
                fursonaAdapter.getClass();
                HashMap map3 = ParseHelper.newRequestParams();
                // Only the log entry's objectId is sent, under "o".
                map3.put("o", moderatorLog.objectId);
                ParseCloud.callFunctionInBackground("hideModLog", map3, new BackgroundCallback(fursonaAdapter, moderatorLog, (CardBindingHolder) this.second, 7));
                return;
            case 6:
                ItemAdapter itemAdapter = (ItemAdapter) this.first;
                Notification2 notification2 = (Notification2) this.third;
                itemAdapter.getClass();
                HashMap map4 = ParseHelper.newRequestParams();
                map4.put("n", notification2.id);
                ParseCloud.callFunctionInBackground("deleteNotification", map4, new CallbackDispatcher2(itemAdapter, 14, (PressedCardSlotHolder) this.second));
                return;
            case 7:
                PostListAdapter postListAdapter = (PostListAdapter) this.first;
                FeedComment feedComment2 = (FeedComment) this.third;
                postListAdapter.getClass();
                // Same pattern as case 3, but with a PostListAdapter, a PressedCardCodeHolder and
                // BackgroundTask index 7.
                final BackgroundTask backgroundTask2 = new BackgroundTask(postListAdapter, 7, feedComment2);
                new Thread(backgroundTask2).start();
                PressedCardCodeHolder pressedCardCodeHolder = (PressedCardCodeHolder) this.second;
                final int bindingAdapterPosition2 = pressedCardCodeHolder.getBindingAdapterPosition();
                if (bindingAdapterPosition2 >= 0) {
                    postListAdapter.posts.remove(bindingAdapterPosition2);
                    postListAdapter.notifyItemRemoved(bindingAdapterPosition2);
                    return;
                }
                return;
            case 8:
                ChatItemHolder chatItemHolder = (ChatItemHolder) this.first;
                UserCard userCard = (UserCard) this.second;
                chatItemHolder.getClass();
                HashMap map5 = ParseHelper.newRequestParams();
                // The UserCard's subtitle is the value sent as "i" to identify the reported chat.
                map5.put("i", userCard.subtitle);
                ParseCloud.callFunctionInBackground("resolveReportedChat", map5, new BackgroundCallback(chatItemHolder, (PressedConstraintSlotHolder) this.third, userCard, 8));
                return;
            // Cases 9 to 11 differ only in the cast of second, the function name and the holder
            // type; each sends headerUrl as "i".
            case 9:
                ChatItemHolder chatItemHolder2 = (ChatItemHolder) this.first;
                UserInfo userInfo = (UserWithPoll) this.second;
                chatItemHolder2.getClass();
                HashMap map6 = ParseHelper.newRequestParams();
                map6.put("i", userInfo.headerUrl);
                ParseCloud.callFunctionInBackground("resolveReportedComment", map6, new BackgroundCallback(chatItemHolder2, (PressedCardLabelHolder) this.third, userInfo, 9));
                return;
            case 10:
                ChatItemHolder chatItemHolder3 = (ChatItemHolder) this.first;
                UserInfo userInfo2 = (UserWithPost) this.second;
                chatItemHolder3.getClass();
                HashMap map7 = ParseHelper.newRequestParams();
                map7.put("i", userInfo2.headerUrl);
                ParseCloud.callFunctionInBackground("resolveReportedPost", map7, new BackgroundCallback(chatItemHolder3, (BaseBindingHolder) this.third, userInfo2, 10));
                return;
            case 11:
                ChatItemHolder chatItemHolder4 = (ChatItemHolder) this.first;
                UserInfo userInfo3 = (UserInfo) this.second;
                chatItemHolder4.getClass();
                HashMap map8 = ParseHelper.newRequestParams();
                map8.put("i", userInfo3.headerUrl);
                ParseCloud.callFunctionInBackground("resolveReportedUser", map8, new BackgroundCallback(chatItemHolder4, (DualBindingHolder) this.third, userInfo3, 11));
                return;
            // Every index above 11 lands here. first must be a PostRowCapture whose adapter is a
            // PostAdapter2.
            default:
                ((PostAdapter2) ((PostRowCapture) this.first).adapter).dismissItemAndRemove((KeypadHolder) this.second, (Post) this.third);
                return;
        }
    }
}
