package app.solvero.adapters;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.solvero.callbacks.ChatHostCallbacks;
import app.solvero.data.Post2;

/**
 * Handles two kinds of result. Kind 0 takes picked content and passes its data URI to the
 * adapter's image picker as a JPEG request with fixed options. Any other kind applies the returned
 * image URI to the card being edited.
 */
public final class ImagePickHandler implements ChatHostCallbacks, f.b_2 {

	public final int kind;
	public final FursonaAdapter2 adapter;

	public ImagePickHandler(FursonaAdapter2 adapter, int kind) {
		this.kind = kind;
		this.adapter = adapter;
	}

	@Override
	public final void b(Object o) {
		switch (this.kind) {
			case 0: {
				f.a_2 result = (f.a_2) o;
				FursonaAdapter2 adapter = this.adapter;
				if (result != null) {
					Intent data;
					if ((data = result.c) != null) {
						S3.u_2 options = new S3.u_2();
						options.t = 0.0F;
						options.K = 100;
						options.J = 100;
						options.S = 65;
						options.R = Bitmap.CompressFormat.JPEG;
						S3.t_2 request = new S3.t_2(data.getData(), options);
						adapter.imagePicker.a(request, null);
					}
				}

				break;
			}

			default: {
				S3.w_2 result = (S3.w_2) o;
				FursonaAdapter2 adapter = this.adapter;

				Uri uri = result.c;
				if (uri != null) {
					RecyclerView.ViewHolder holder;
					uri.toString();
					if ((holder = adapter.editingHolder) != null) {
						int pos = holder.getBindingAdapterPosition();
						// The position is negative once the holder is unbound. The size check
						// covers a list that shrank after the pick started.
						if (pos >= 0) {
							List items = adapter.items;
							if (items.size() > pos) {
								Post2 post = (Post2) items.get(pos);
								post.coverUri = uri;
								// Clearing isSelected drops a pending cover deletion, since save
								// sends "deleted" only while it is set.
								post.isSelected = false;
								adapter.loadImage(adapter.editingHolder, post, true);
							}
						}
					}
				}

				// Cleared on every result, including a null URI, so a cancelled pick never leaves
				// a stale target.
				adapter.editingHolder = null;

				break;
			}
		}
	}
}
