package app.solvero.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import alerts.AlertBuilder;
import app.comics.ComicActionListener;
import app.solvero.data.ChatUser;
import base.HostActivity;

import viewholders.ToggleHolder;

import java.util.List;

/**
 * Comment list whose subtitle and profile action depend on a mode fixed at construction. Mode 0
 * shows the deletion time. Every other mode uses createdAt.
 */
public final class TimeAgoAdapter extends CommentAdapter {

	public final int mode;

	public TimeAgoAdapter(List list, HostActivity host, RecyclerView listView, int typeId) {
		super(listView, host, list);
		this.mode = typeId;
	}


	@Override
	public final String formatSubtitle(ChatUser user) {

		switch (mode) {

			case 0: {

				final Context ctx = this.context;
				final String[] date = util.DateFormatter.format(user.deletionTime, ctx);

				// The two-element result fills the two placeholders of the string.
				return ctx.getString(2131952178, new Object[] { date[0], date[1] });

			}

			default: {

				final Context ctx = this.context;
				final String[] date = util.DateFormatter.format(user.createdAt, ctx);

				return ctx.getString(2131952465, new Object[] { date[0], date[1] });

			}

		}

	}


	@Override
	public void openProfile(ToggleHolder holder, ChatUser user) {

		switch (mode) {

			case 0: {

				// Once the deletion time is 30 days past, the list also offers the final delete. A
				// deletion time of zero or below never does.
				final boolean overdue = (user.deletionTime > 0) && (((System.currentTimeMillis() - user.deletionTime) / 1000L) >= 2592000L);

				final UserRowCapture interaction = new UserRowCapture(this, holder, user);

				final AlertBuilder builder = new AlertBuilder(this.context);

				builder.setItems(overdue ? 2130903067 : 2130903068,
						new ComicActionListener(interaction, 2));
				builder.show();

				break;

			}

			default: {

				// Any mode other than 0 keeps the base profile behaviour.
				super.openProfile(holder, user);

			}

		}

	}


	/**
	 * The base adapter's profile action, past this class's override (the user list's first item).
	 */
	public final void selectUser(ToggleHolder holder, ChatUser user) {
		super.openProfile(holder, user);
	}
}
