/*
 * Handles a tap on a ModeratorLog row in FursonaAdapter and picks the target by kind. Kind 0 opens
 * the row user's profile, 1 opens PostsActivity for the row's tag, and any other value opens
 * ChatActivity for the row's room. Every target is started from the owner's context.
 */
package app.solvero.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.solvero.ChatActivity;
import app.solvero.PostsActivity;
import app.solvero.ProfileActivity;
import app.solvero.data.ModeratorLog;

import com.parse.ParseUser;

import java.util.ArrayList;

public final class UserRowClickListener implements View.OnClickListener {

	public final int kind;
	public final FursonaAdapter owner;
	public final ModeratorLog item;

	public UserRowClickListener(FursonaAdapter owner, ModeratorLog item, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		Context context;
		switch (this.kind) {
			case 0: {
				FursonaAdapter owner = this.owner;

				ModeratorLog item = this.item;
				ParseUser user = item.user;
				context = owner.context;
				ProfileActivity.openProfileForUser(owner.context, user);

				break;
			}

			case 1: {
				FursonaAdapter owner = this.owner;

				// pendingPosts is a static field on PostsActivity, so it is reset to an empty list
				// before the new screen starts.
				PostsActivity.pendingPosts = new ArrayList(0);

				ModeratorLog item = this.item;
				context = owner.context;
				context.startActivity(
					new Intent(context, PostsActivity.class)
						.putExtra("c", item.tag)
						.putExtra("e", 1));

				break;
			}

			default: {
				FursonaAdapter owner = this.owner;

				ModeratorLog item = this.item;
				context = owner.context;
				// The chat screen gets the row's room id and a flag that is always true on this
				// path.
				context.startActivity(
					new Intent(context, ChatActivity.class)
						.putExtra("c", item.roomId)
						.putExtra("r", true));
			}
		}
	}
}
