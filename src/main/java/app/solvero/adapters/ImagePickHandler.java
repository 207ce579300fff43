/*
 * Receives activity results for FursonaAdapter2's cover image, with kind choosing the branch. Kind
 * 0 takes an image-pick result and starts the adapter's crop launcher on the picked Uri. Any other
 * kind takes the crop result, stores the cropped Uri on the Post2 bound to the adapter's
 * editingHolder, and shows it.
 */
package app.solvero.adapters;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;

import java.util.List;

import app.solvero.callbacks.ChatHostCallbacks;
import app.solvero.data.Post2;

public final class ImagePickHandler implements ChatHostCallbacks, ActivityResultCallback {

	public final int kind;
	public final FursonaAdapter2 adapter;

	public ImagePickHandler(FursonaAdapter2 adapter, int kind) {
		this.kind = kind;
		this.adapter = adapter;
	}

	@Override
	public final void onActivityResult(Object o) {
		switch (this.kind) {
			case 0: {
				ActivityResult result = (ActivityResult) o;
				FursonaAdapter2 adapter = this.adapter;
				// A canceled pick, or one with no data intent, launches nothing.
				if (result != null) {
					Intent data;
					if ((data = result.getData()) != null) {
						// Crop request: no initial padding around the crop window, a result of at
						// least 100 by 100 pixels, and JPEG output at quality 65.
						CropImageOptions options = new CropImageOptions();
						options.initialCropWindowPaddingRatio = 0.0F;
						options.minCropResultHeight = 100;
						options.minCropResultWidth = 100;
						options.outputCompressQuality = 65;
						options.outputCompressFormat = Bitmap.CompressFormat.JPEG;
						CropImageContractOptions request = new CropImageContractOptions(data.getData(), options);
						adapter.imagePicker.launch(request, null);
					}
				}

				break;
			}

			default: {
				CropImageView.CropResult result = (CropImageView.CropResult) o;
				FursonaAdapter2 adapter = this.adapter;

				Uri uri = result.getUriContent();
				if (uri != null) {
					RecyclerView.ViewHolder holder;
					uri.toString();
					if ((holder = adapter.editingHolder) != null) {
						int pos = holder.getBindingAdapterPosition();
						// pos is negative once the holder is no longer bound, and the size check
						// covers a list that has shrunk; in either case the crop is dropped.
						if (pos >= 0) {
							List items = adapter.items;
							if (items.size() > pos) {
								Post2 post = (Post2) items.get(pos);
								post.coverUri = uri;
								// Clears a pending removal so save() won't send the deleted marker
								// in place of the new image.
								post.isSelected = false;
								adapter.loadImage(adapter.editingHolder, post, true);
							}
						}
					}
				}

				// Cleared after every crop result, even one with no Uri, so a later result without
				// a freshly set holder changes nothing.
				adapter.editingHolder = null;

				break;
			}
		}
	}
}
