/*
 * Handles the reply to the saveFursona cloud call made by FursonaAdapter2.save and reports success
 * or failure in a notification. On success it copies the sent texts, plus the server's id, update
 * time and preview, into the Post2 and rebinds it in view mode. On failure it turns the edit form
 * back on.
 */
package app.solvero.adapters;

import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import app.solvero.data.MediaFile;
import app.solvero.data.Post2;
import base.HostActivity;
import notifications.NotificationHelper;
import util.ActivityUtils;
import viewholders.RelativeCardHolder;

public final class SaveFursonaCallback implements FunctionCallback<ParseObject> {

	public final FursonaAdapter2 adapter;
	public final RelativeCardHolder holder;
	public final Post2 fursona;
	public final String name;
	public final String description;
	public final String species;

	public SaveFursonaCallback(FursonaAdapter2 adapter, RelativeCardHolder holder, Post2 post, String name, String description, String species) {
		this.adapter = adapter;
		this.holder = holder;
		this.fursona = post;
		this.name = name;
		this.description = description;
		this.species = species;
	}

	@Override
	public final void done(ParseObject result, ParseException error) {
		FursonaAdapter2 adapter = this.adapter;
		HostActivity host = adapter.activity;
		RelativeCardHolder holder = this.holder;
		if (error != null) {
			error.printStackTrace();
			// Views are touched only while the host is alive; the error message is shown either
			// way.
			if (ActivityUtils.isAlive(host)) {
				FursonaAdapter2.setEditEnabled(holder, true);
			}

			NotificationHelper.from(host).show(host.getString(2131952663, error.getMessage()), true);
		} else {
			NotificationHelper.from(host).show(host.getString(2131952664), true);

			int pos = holder.getBindingAdapterPosition();
			// If the holder was unbound or the list shrank, the Post2 keeps its old values even
			// though the server call succeeded.
			if (pos >= 0 && pos < adapter.items.size()) {
				Post2 post = this.fursona;
				post.coverFile = null;
				post.postId = result.getObjectId();
				post.title = this.name;
				post.body = this.description;
				post.subtitle = this.species;
				result.getCreatedAt().getTime();
				// createdAt takes the server's update time, and files is rebuilt from field t of
				// the returned object.
				post.createdAt = result.getUpdatedAt().getTime();
				post.files = new MediaFile(result.getString("t"));
				// Both flags are cleared, so the rebind shows view mode with no pending image
				// removal.
				post.isFlagged = false;
				post.isSelected = false;
				adapter.notifyItemChanged(pos);
			}
		}
	}
}
