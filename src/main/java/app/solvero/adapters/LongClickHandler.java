/*
 * Handles long presses for four adapters, and kind decides both which adapter type the owner is
 * cast to and what first and second hold. Kind 0 toggles a tag through a cloud function, kind 1
 * asks for confirmation about a notification, kind 2 opens a comment's popup menu, and any other
 * kind opens the post dialog. Every branch returns true, so the long press is consumed and no
 * ordinary click follows it.
 */
package app.solvero.adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.solvero.about.BackgroundCallback;
import app.solvero.data.CachedItem;
import app.solvero.data.FeedComment;
import app.solvero.data.Notification2;
import app.solvero.data.Post;
import app.solvero.views.PressedCardView;
import app.admin.ConfirmClickListener;
import ads2.ParseHelper;
import base.HostActivity;
import dialogs.DialogHelper;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;

import viewholders.ConstraintChoiceHolder;
import viewholders.KeypadHolder;
import viewholders.PressedCardCodeHolder;
import viewholders.PressedCardSlotHolder;

import com.parse.ParseCloud;

import java.util.HashMap;

public final class LongClickHandler implements View.OnLongClickListener {

	public final int kind;

	/**
	 * Held as loose types; each kind casts owner, first and second, so a handler built with a
	 * mismatched kind throws ClassCastException on the press.
	 */
	public final RecyclerView.Adapter owner;
	public final Object first;
	public final Object second;


	public LongClickHandler(RecyclerView.Adapter owner, Object first, Object second, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.first = first;
		this.second = second;
	}

	@Override
	public final boolean onLongClick(View view) {

		switch (kind) {

			case 0: {

				final FursonaAdapter adapter = (FursonaAdapter) owner;

				final HashMap params = ParseHelper.newRequestParams();
				final CachedItem item = (CachedItem) first;

				// Sends the tag's key under t, and BackgroundCallback kind 5 gets the adapter,
				// item and holder for the result.
				params.put("t", item.key);

				final ConstraintChoiceHolder holder = (ConstraintChoiceHolder) second;

				ParseCloud.callFunctionInBackground("toggleTagSafe", params, new BackgroundCallback(adapter, item, holder, 5));

				return true;

			}

			case 1: {

				final ItemAdapter adapter = (ItemAdapter) owner;
				final Context context = adapter.activity;

				final String prompt = context.getString(2131952680);

				final PressedCardSlotHolder holder = (PressedCardSlotHolder) first;
				final Notification2 notification = (Notification2) second;

				// The confirmation has no title, and ConfirmClickListener kind 6 carries the
				// adapter, holder and notification.
				DialogHelper.showConfirmDialog(context, null, prompt, new ConfirmClickListener(adapter, holder, notification, 6), null);

				return true;

			}

			case 2: {

				final PostListAdapter adapter = (PostListAdapter) owner;

				final FeedComment feedComment = (FeedComment) first;
				// Menu items depend on authorship: the first is shown to the comment's author or
				// when moderation is enabled, and the other two are shown only to other users.
				final boolean isCurrentUser = ParseHelper.isCurrentUser(feedComment.author.objectId);

				final PressedCardCodeHolder holder = (PressedCardCodeHolder) second;
				final PressedCardView pressedCard = (PressedCardView) holder.pressedCardCode.card;

				final HostActivity hostActivity = adapter.context;

				final PopupMenu interaction = new PopupMenu(hostActivity, pressedCard);

				final SupportMenuInflater menuInflater = new SupportMenuInflater(hostActivity);
				final MenuBuilder menu = (MenuBuilder) interaction.getMenu();

				menuInflater.inflate(2131689485, menu);

				menu.findItem(2131361872).setVisible(isCurrentUser || adapter.modEnabled);
				menu.findItem(2131361916).setVisible(!isCurrentUser);
				menu.findItem(2131361884).setVisible(!isCurrentUser);

				interaction.setOnMenuItemClickListener(new PostMenuHandler(adapter, holder, feedComment));

				// A popup that is already showing is left alone.
				interaction.show();

				return true;

			}

			default: {

				final PostAdapter2 adapter = (PostAdapter2) owner;

				final Post post = (Post) first;
				final KeypadHolder holder = (KeypadHolder) second;

				// PostRowCapture keeps the adapter, post and holder, so the dialog's outcome can
				// act on this row.
				final PostRowCapture interaction = new PostRowCapture(adapter, post, holder);

				DialogHelper.showPostDialog(adapter.activity, post, interaction);

				return true;

			}

		}

	}

}
