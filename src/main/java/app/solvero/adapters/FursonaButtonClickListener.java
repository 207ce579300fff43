/*
 * Handles clicks on the buttons of a FursonaAdapter2 card, and kind selects the action: clear or
 * set the post's isFlagged state, save the card, open the cover menu, confirm a delete, or show
 * the cover full screen. Saving with a pending cover reads the picked image, uploads it as a
 * ParseFile and continues through UploadCallback with a FursonaSaveStep; without one, it calls the
 * adapter's save at once. The two constructors take holder and post in either order and set the
 * same fields.
 */
package app.solvero.adapters;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch4.UploadCallback;
import app.solvero.PostFullscreenActivity;
import app.solvero.data.Post2;
import viewholders.RelativeCardHolder;

import com.google.android.material.imageview.ShapeableImageView;
import com.parse.ParseFile;

import ads2.ParseHelper;
import alerts.AlertBuilder;
import dialogs.DialogHelper;
import files.FileUtils;
import notifications.NotificationHelper;

import java.io.IOException;

public final class FursonaButtonClickListener implements View.OnClickListener {

	public final int kind;

	public final FursonaAdapter2 owner;
	public final RelativeCardHolder item;
	public final Post2 entry;

	public FursonaButtonClickListener(FursonaAdapter2 owner, RelativeCardHolder item, Post2 entry, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.item = item;
		this.entry = entry;
	}

	public FursonaButtonClickListener(FursonaAdapter2 owner, Post2 entry, RelativeCardHolder item, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.entry = entry;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {

		switch (kind) {

			case 0: {

				final FursonaAdapter2 adapter = this.owner;

				final Post2 post = this.entry;

				// Kind 0 drops the pending cover and clears isFlagged. An unsaved post (no postId)
				// is removed from the list instead of redrawn, using the same bounds check that
				// skips a -1 or out-of-range position.
				post.isFlagged = false;
				post.coverUri = null;

				final RecyclerView.ViewHolder target = this.item;

				if (post.postId == null) {

					final int idx = target.getBindingAdapterPosition();

					if ((idx >= 0) && (idx < adapter.items.size())) {

						adapter.items.remove(idx);
						adapter.notifyItemRemoved(idx);

					}

				} else {

					adapter.notifyItemChanged(target.getBindingAdapterPosition());

				}

				break;

			}

			case 1: {

				final FursonaAdapter2 adapter = this.owner;
				final RelativeCardHolder cardHolder = this.item;

				// Editing is disabled while the save runs; the unsupported-type branch and the
				// missing-URI branch turn it back on.
				FursonaAdapter2.setEditEnabled(cardHolder, false);

				final Post2 post = this.entry;

				// With no pending cover, the save runs at once.
				if (post.coverUri != null) {

					FursonaSaveStep listener = new FursonaSaveStep(adapter, cardHolder, post);
					Context context = adapter.activity;
					Uri uri = post.coverUri;

					if (uri != null) {

						Uri required = post.coverUri;

						byte[] byteData;

						try {

							// Reads the whole image into memory; on failure an error notice is
							// shown and the switch is left without uploading.
							byteData = FileUtils.readBytes(context.getContentResolver(), required);

						} catch (IOException e) {

							e.printStackTrace();

							NotificationHelper.from(context).show(
									context.getString(2131952409), true);

							break;

						}

						// The image type is told by the Base64 prefix of its header bytes
						String encoded = new String(Base64.encode(byteData, 2));
						boolean jpg = false;

						if (encoded.startsWith("/")) {

							jpg = true;

						} else if (encoded.startsWith("i")) {

							jpg = true;

						}

						boolean gif = encoded.startsWith("R");

						// Only the two accepted types are uploaded, under a name from
						// buildScopedId with the matching extension, and a notice is shown as the
						// upload starts.
						if (jpg || gif) {

							NotificationHelper.from(context).show(
									context.getString(2131953241), false);

							String extension;

							if (jpg) {

								extension = ".jpg";

							} else {

								extension = ".gif";

							}

							ParseFile newFile = new ParseFile(ParseHelper.buildScopedId(extension), byteData);

							// UploadCallback kind 2 receives the new file and the FursonaSaveStep
							// along with the adapter, holder and post.
							newFile.saveInBackground(new UploadCallback(adapter, cardHolder, post,
									newFile, listener, 2));

						} else {

							NotificationHelper.from(context).show(
									context.getString(2131952676), true);

							FursonaAdapter2.setEditEnabled(cardHolder, true);

						}

					} else {

						FursonaAdapter2.setEditEnabled(cardHolder, true);

					}

				} else {

					adapter.save(cardHolder, post);

				}

				break;

			}

			case 2: {

				final FursonaAdapter2 adapter = this.owner;
				final Context context = adapter.activity;

				// Kind 2 offers two choices, and DialogClickListener kind 0 maps index 0 to
				// picking a new cover and index 1 to clearing it.
				String[] options = new String[] {
						context.getString(2131952314),
						context.getString(2131952315)
				};

				final AlertBuilder builder = (new AlertBuilder(context)).
						setTitle(context.getString(2131952313));

				builder.setItems(options, new DialogClickListener(adapter, this.item, this.entry, 0));
				builder.show();

				break;

			}

			case 3: {

				final FursonaAdapter2 adapter = this.owner;
				final Context context = adapter.activity;

				// Kind 3 asks first; the delete itself runs in the default branch of
				// DialogClickListener, here reached with kind 1.
				DialogHelper.showConfirmDialog(context,
						context.getString(2131952659),
						context.getString(2131952658),
						new DialogClickListener(adapter, this.item, this.entry, 1),
						null);

				break;

			}

			case 4: {

				final RecyclerView.Adapter adapter = this.owner;

				// Kind 4 sets isFlagged and redraws the row so the next bind can reflect the flag.
				this.entry.isFlagged = true;

				final RecyclerView.ViewHolder holder = this.item;
				final int idx = holder.getBindingAdapterPosition();

				adapter.notifyItemChanged(idx);

				break;

			}

			default: {

				final FursonaAdapter2 adapter = this.owner;

				final Post2 post = this.entry;

				// Any other kind opens the full image only when a full URL exists, passing the
				// avatar view along with the full and preview URLs.
				if (post.files.getFullUrl() != null) {

					final String fullUrl = post.files.getFullUrl();
					final String previewUrl = post.files.getPreviewUrl();

					ShapeableImageView image = (ShapeableImageView) this.item.relativeCard.avatarImage;

					PostFullscreenActivity.launchWithoutVideoFlag(adapter.activity, fullUrl, previewUrl, image);

				}

				break;

			}

		}

	}

}
