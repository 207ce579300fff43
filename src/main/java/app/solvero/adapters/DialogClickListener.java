/*
 * Handles a choice from the dialogs opened for a FursonaAdapter2 card, and kind selects the
 * behaviour: kind 0 serves the two-item cover menu, and any other kind performs the delete once it
 * is confirmed. Each instance keeps the adapter, the card's holder and its Post2, so the click
 * acts on that one row.
 */
package app.solvero.adapters;

import android.content.DialogInterface;
import android.content.Intent;

import app.solvero.FragmentViewActivity;
import app.solvero.about.BackgroundCallback;
import app.solvero.data.Post2;
import viewholders.RelativeCardHolder;

import com.google.android.material.imageview.ShapeableImageView;
import com.parse.ParseCloud;

import ads2.ParseHelper;
import base.HostActivity;

import java.util.HashMap;

public final class DialogClickListener implements DialogInterface.OnClickListener {

	public final int kind;

	public final FursonaAdapter2 owner;
	public final RelativeCardHolder item;
	public final Post2 entry;

	public DialogClickListener(FursonaAdapter2 owner, RelativeCardHolder item, Post2 entry, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.item = item;
		this.entry = entry;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		switch (kind) {

			case 0: {

				final FursonaAdapter2 adapter = this.owner;
				final HostActivity activity = adapter.activity;
				final RelativeCardHolder target = this.item;

				// For choice 0, the holder is stored on the adapter as editingHolder before
				// launch, because ImagePickHandler is given only the adapter and must still reach
				// this card.
				if (which == 0) {

					// Outside FragmentViewActivity nothing happens, because the launcher is taken
					// from that activity's adManager.
					if (activity instanceof FragmentViewActivity) {

						Intent intent = (new Intent()).setType("image/*").
								setAction("android.intent.action.GET_CONTENT");

						adapter.editingHolder = target;

						((FragmentViewActivity) activity).adManager.launch(Intent.createChooser(intent,
								"Select Picture"), new ImagePickHandler(adapter, 0), null);

					}

				} else if (which == 1) {

					// Choice 1 drops both the stored file and the pending URI, sets isSelected,
					// and shows a fixed drawable in the avatar right away.
					final Post2 entity = this.entry;

					entity.coverFile = null;
					entity.coverUri = null;
					entity.isSelected = true;

					((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(2131231385).centerCrop()).
							into((ShapeableImageView) target.relativeCard.avatarImage);

				}

				break;

			}

			default: {

				final FursonaAdapter2 adapter = this.owner;

				final RelativeCardHolder target = this.item;

				// Editing is switched off before the delete starts and is not turned back on in
				// this method.
				FursonaAdapter2.setEditEnabled(target, false);

				final Post2 entity = this.entry;

				// A post without postId was never stored on the server, so it is only dropped from
				// the list; the bounds check skips a holder whose position is -1 (NO_POSITION) or
				// out of range.
				if (entity.postId == null) {

					final int index = target.getBindingAdapterPosition();

					if ((index >= 0) && (index < adapter.items.size())) {

						adapter.items.remove(index);
						adapter.notifyItemRemoved(index);

					}

				} else {

					final HashMap params = ParseHelper.newRequestParams();

					params.put("f", entity.postId);

					// A saved post is deleted by the cloud function, and BackgroundCallback kind 6
					// receives the result along with the adapter, holder and post.
					ParseCloud.callFunctionInBackground("deleteFursona", params,
							new BackgroundCallback(adapter, target, entity, 6));

				}

				break;

			}

		}

	}

}
