/*
 * Extends CommentAdapter so that the public mode field picks the subtitle text, and so that a set
 * confirmRemoval flag puts a choice dialog in front of the profile action. The dialog's choices go
 * through a UserRowCapture wrapped in a ComicActionListener. selectUser lets that path reach the
 * base class's profile action directly, because calling openProfile again would reopen the dialog
 * while confirmRemoval is set.
 */
package app.solvero.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseObject;

import alerts.AlertBuilder;
import app.comics.ComicActionListener;
import app.solvero.data.ChatUser;
import app.solvero.data.RankedUserRef;
import base.HostActivity;

import viewholders.ToggleHolder;

import java.util.List;

public final class ConfirmingAdapter extends CommentAdapter {



	/**
	 * Both fields are public and not final, so each formatSubtitle or openProfile call reads
	 * whatever value is set at that moment.
	 */
	public int mode;
	public boolean confirmRemoval;



	public ConfirmingAdapter(RecyclerView listView, 
			HostActivity host, 
			List list) {
		
		super(listView, host, list);
		
	}



	@Override
	public final String formatSubtitle(ChatUser user) {

		Context context = this.context;
		
		if (this.mode <= 1) {
			
			String[] date = util.DateFormatter.format(user.createdAt, context);
			
			return context.getString(2131952229, date[0], date[1]);
			
		}
		
		if (this.mode == 5) {
			
			ParseObject obj = user.parseUser;
			
			// A missing parse user yields 0 rather than a null dereference.
			return context.getString(2131952238, obj != null ? obj.getInt("le") : 0);
			
		}
		
		// Only modes above 1 other than 5 reach this cast, so the rows for those modes must hold
		// RankedUserRef instances or it throws ClassCastException.
		RankedUserRef ref = (RankedUserRef) user;
		
		// Modes 2 and 3 each get their own string; 4 and every value from 6 upward share the third
		// one.
		int statusCode = this.mode == 2 ? 2131952237 : this.mode == 3 ? 2131952239 : 2131952240;
		
		return context.getString(statusCode, ref.level);
		
	}

	@Override
	public final void openProfile(ToggleHolder holder, ChatUser user) {
		
		if (this.confirmRemoval) {
			
			UserRowCapture interaction = new UserRowCapture(this, holder, user);
			
			AlertBuilder builder = new AlertBuilder(this.context);
			
			builder.setItems(2130903069,
					new ComicActionListener(interaction, 3));
			builder.show();
			
		} else {
			
			super.openProfile(holder, user);
			
		}
		
	}


	

	/**
	 * The base adapter's profile action, past this class's override (the user list's first item).
	 */
	public final void selectUser(ToggleHolder holder, ChatUser user) {
		super.openProfile(holder, user);
	}
}
