/*
 * Dispatches a dialog click to one of twelve actions chosen by type, casting host and ref to the
 * classes that action expects. The actions open a Uri, log out from MainActivity or
 * ProfileActivity, or queue a download into the public Downloads folder. Others call Parse cloud
 * functions to block a tag, delete a message or comment, or unfollow an account, with results sent
 * to callbacks that hold the host. Two types simply hand ref back to an adapter. The which
 * argument is ignored, and a type paired with the wrong objects throws ClassCastException at click
 * time.
 */
package ads2;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import app.chat.CallbackDispatcher2;
import app.solvero.MainActivity;
import app.solvero.PostFullscreenActivity;
import app.solvero.PostInfoActivity;
import app.solvero.ProfileActivity;
import app.solvero.R;
import app.solvero.about.BackgroundCallback;
import app.solvero.adapters.ChatPickerAdapter;
import app.solvero.adapters.CommentListAdapter;
import app.solvero.adapters.MessageAdapter;
import app.solvero.adapters.FursonaAdapter2;
import app.solvero.adapters.PostFeedAdapter;
import app.solvero.adapters.PostListAdapter;
import app.solvero.callbacks.LogOutHandler;
import app.solvero.data.ChatUser;
import app.solvero.data.Comic;
import app.solvero.data.FeedComment;
import app.solvero.data.Message;
import app.solvero.data.Post;
import app.solvero.data.Post2;

import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseUser;

import java.util.HashMap;

import cloud.PostCloudHelper;
import notifications.NotificationHelper;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

	public final Object host;
	public final Object ref;
	public final int type;

	public DialogClickHandler(Object host1, int type, Object ref1) {
		this.type = type;
		host = host1;
		ref = ref1;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (type) {
			case 0: {
				// ref must be a Uri; ACTION_VIEW lets the system choose an app able to open it.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, (Uri) ref);
				((Context) host).startActivity(browserIntent);
				break;
			}
			case 1: {
				MainActivity h = (MainActivity) host;
				// LogOutHandler receives the host, the string from ref and a number that is 0 here
				// and 1 for the ProfileActivity case.
				ParseUser.logOutInBackground(new LogOutHandler(h, (String) ref, 0));
				break;
			}
			case 2: {
				final PostFullscreenActivity h = (PostFullscreenActivity) host;
				// A downloading notice is shown before queuing; the request also asks the download
				// manager for its own visible notification.
				NotificationHelper.from(h).show(h.getString(R.string.downloading), false);
				Uri uri = Uri.parse((String) ref);
				DownloadManager dm = (DownloadManager) h.getSystemService(Context.DOWNLOAD_SERVICE);
				DownloadManager.Request request = new DownloadManager.Request(uri)
						.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
						.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
				dm.enqueue(request);
				break;
			}
			case 3: {
				final PostInfoActivity h = (PostInfoActivity) host;
				// Every cloud call here starts from newRequestParams, so the shared "z" entry is
				// always sent.
				HashMap params = ParseHelper.newRequestParams();
				final String tag = (String) ref;
				params.put("t", tag);
				Context appContext = h.getApplicationContext();
				ParseCloud.callFunctionInBackground("addBlockedTag", params, new BackgroundCallback(h, appContext, tag, 2));
				break;
			}
			case 4: {
				ProfileActivity h = (ProfileActivity) host;
				ParseUser.logOutInBackground(new LogOutHandler(h, (String) ref, 1));
				break;
			}
			case 5: {
				final MessageAdapter h = (MessageAdapter) host;
				final HashMap params = ParseHelper.newRequestParams();
				final Message f = (Message) ref;
				params.put("i", f.messageObjectId);
				// Each CallbackDispatcher2 gets its host, a distinct code (11, 12, 15 or 16 in
				// this switch) and the affected item.
				ParseCloud.callFunctionInBackground("deleteMessage2", params, new CallbackDispatcher2(h, 11, f));
				break;
			}

			case 6: {
				((ChatPickerAdapter) host).returnResult((Comic) ref);
				break;
			}
			case 7: {
				final PostFeedAdapter h = (PostFeedAdapter) host;
				// Only the feed path turns on the activity's loading state before deleting; the
				// list path in case 9 does not.
				h.activity.setLoading(true, false);
				final HashMap params = ParseHelper.newRequestParams();
				final FeedComment f = (FeedComment) ref;
				params.put("c", f.id);
				params.toString();
				ParseCloud.callFunctionInBackground("deleteComment", params, new CallbackDispatcher2(h, 12, f));
				break;
			}
			case 8: {
				final FursonaAdapter2 h = (FursonaAdapter2) host;
				final Post2 f = (Post2) ref;
				h.finishWithResult(f);
				break;
			}
			case 9: {
				final PostListAdapter h = (PostListAdapter) host;
				final HashMap params = ParseHelper.newRequestParams();
				final FeedComment f = (FeedComment) ref;
				params.put("c", f.id);
				ParseCloud.callFunctionInBackground("deleteComment", params, new CallbackDispatcher2(h, 15, f));
				break;
			}
			case 10: {
				final CommentListAdapter h = (CommentListAdapter) host;
				final HashMap params = ParseHelper.newRequestParams();
				final ChatUser f = (ChatUser) ref;
				params.put("i", f.extraName);
				ParseCloud.callFunctionInBackground("unfollowDeletedAccount", params, new CallbackDispatcher2(h, 16, f));
				break;
			}
			default:
				// In the default case the roles swap: host is the Post and ref is the callback for
				// the deletePost call.
				PostCloudHelper.callPostFunction((Post) host, (FunctionCallback) ref, "deletePost");
				break;
		}
	}
}
