/*
 * Shows Post2 cards in a RecyclerView, each either as a read-only card, as an inline edit form,
 * or, when selectMode is set, as a plain card to pick. On bind, a card's isFlagged value chooses
 * between the view layout and the edit form. save() either returns to view mode locally or sends
 * the edits to the saveFursona cloud function, whose SaveFursonaCallback writes the saved values
 * into the Post2 and rebinds it. A cropped cover comes back through the launcher registered in the
 * constructor, and ImagePickHandler applies it to the Post2 bound to editingHolder.
 */
package app.solvero.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageContract;

import app.chat.PagingScrollListener;
import app.solvero.data.Post2;
import app.solvero.views.PressedConstraintLayout;
import app.dispatch2.ClickDispatcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.parse.ParseCloud;
import com.parse.ParseFile;
import com.parse.ParseObject;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import ads2.ParseHelper;
import base.HostActivity;
import app.binding.FursonaEditBinding;
import viewholders.RelativeCardHolder;
import viewutil.ViewFinder;

public final class FursonaAdapter2 extends RecyclerView.Adapter {

	/**
	 * Backing list of Post2; getItemCount and onBindViewHolder read it directly, so any change to
	 * it must be followed by a notify call.
	 */
	public final List items;
	public final HostActivity activity;
	public final boolean selectMode;
	public final boolean readOnly;
	public final ActivityResultLauncher imagePicker;
	/**
	 * The card that the next crop result applies to; ImagePickHandler reads it and sets it back to
	 * null after every crop result.
	 */
	public RelativeCardHolder editingHolder;
	public int lastPosition;
	public boolean dirty;
	/**
	 * Read once in the constructor; when true, the owner button shows on every authored card.
	 */
	public final boolean moderator;

	public FursonaAdapter2(List items, HostActivity activity, RecyclerView recyclerView, boolean selectMode, boolean readOnly) {
		this.items = items;
		this.activity = activity;
		this.selectMode = selectMode;
		this.readOnly = readOnly;

		// Read only here, so a later change to the stored flag shows up only in a newly built
		// adapter.
		this.moderator = activity.getApplicationContext().getSharedPreferences("u2", Context.MODE_PRIVATE).getBoolean("conf_mod", false);
		CropImageContract contract = new CropImageContract();
		// registerForActivityResult must run before the activity reaches STARTED, so this adapter
		// has to be built during activity setup; kind 1 sends results to ImagePickHandler's
		// crop-result branch.
		this.imagePicker = (ActivityResultLauncher) activity.registerForActivityResult(contract, new ImagePickHandler(this, 1));
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

		// Paging is attached only for a LinearLayoutManager or a subclass such as
		// GridLayoutManager; any other manager gets no paging listener.
		if (layoutManager instanceof LinearLayoutManager) {
			LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
			PagingScrollListener listener = new PagingScrollListener(this, llm, 5);
			recyclerView.addOnScrollListener(listener);
		}
	}


	/**
	 * Switches all three inputs and all three buttons together. Editing is turned off when save()
	 * leaves edit mode unchanged, and turned back on by an edit-mode bind or a failed save.
	 */
	public static void setEditEnabled(RelativeCardHolder holder, boolean enabled) {
		FursonaEditBinding binding = holder.relativeCard;
		((TextInputEditText) binding.nameInput).setEnabled(enabled);
		((TextInputEditText) binding.speciesInput).setEnabled(enabled);
		((TextInputEditText) binding.descriptionInput).setEnabled(enabled);
		((MaterialButton) binding.saveButton).setEnabled(enabled);
		((MaterialButton) binding.cancelButton).setEnabled(enabled);
		((MaterialButton) binding.deleteButton).setEnabled(enabled);
	}

	public final void loadImage(RelativeCardHolder holder, Post2 post, boolean empty) {
		Object cover = post.files.getPreviewUrl();
		// With empty false, the stored preview URL wins and coverUri is used only when there is
		// none. With empty true, coverUri is always used, which ImagePickHandler relies on after a
		// crop. A failed load shows the fixed error drawable.
		RequestBuilder load = (RequestBuilder) ((RequestBuilder) Glide
			.with(this.activity)
			.load(cover == null || empty ? post.coverUri : cover)
			.centerCrop())
			.error(2131231385);

		ShapeableImageView avatar = (ShapeableImageView) holder.relativeCard.avatarImage;
		load.into(avatar);
	}

	/**
	 * Hands the chosen post back with result code 123 and extras id and ti, then closes the host,
	 * so the caller must test for 123 rather than RESULT_OK.
	 */
	public final void finishWithResult(Post2 post) {
		HostActivity activity = this.activity;

		Intent result = new Intent()
			.putExtra("id", post.postId)
			.putExtra("ti", post.title);
		activity.setResult(123, result);

		activity.finish();
	}

	public final void save(RelativeCardHolder holder, Post2 post) {
		Objects.toString(post.coverFile);
		HashMap params = ParseHelper.newRequestParams();

		String postId = post.postId;
		if (postId != null) {
			// Only an existing post sends its id, so a Post2 with a null postId reaches the server
			// without f.
			params.put("f", postId);
		}

		FursonaEditBinding binding = holder.relativeCard;
		TextInputEditText nameInput = (TextInputEditText) binding.nameInput;
		String name = nameInput.getText().toString();

		TextInputEditText speciesInput = (TextInputEditText) binding.speciesInput;
		String species = speciesInput.getText().toString();
		TextInputEditText descriptionInput = (TextInputEditText) binding.descriptionInput;
		String description = descriptionInput.getText().toString();

		// Nothing changed: just leave edit mode without calling the server
		if (post.coverFile == null &&
			post.title.equals(name) &&
			species.equals(post.subtitle) &&
			description.equals(post.body) &&
			!post.isSelected
		) {
			// Reached only with no new cover file, no pending removal and all three texts equal.
			// The input string is the receiver for species and description, so a null subtitle or
			// body never matches: subtitle null with an empty species field still takes the server
			// path.
			setEditEnabled(holder, false);

			// Clearing isFlagged makes the rebind show the view layout; clearing coverUri drops
			// any local preview, so loadImage shows the stored one.
			post.isFlagged = false;
			post.coverUri = null;
			notifyItemChanged(holder.getBindingAdapterPosition());
		} else {
			params.put("n", name);
			params.put("d", description);
			params.put("s", species);

			ParseFile cover = post.coverFile;
			if (cover != null) {
				params.put("i", cover);
			}
			if (post.isSelected) {
				// Put after the cover, so when both are set the removal marker replaces the new
				// file under key i.
				params.put("i", "deleted");
			}

			params.toString();
			// The typed texts are captured here, so the callback writes back exactly what was sent
			// instead of reading the inputs again.
			ParseCloud.callFunctionInBackground("saveFursona", params, new SaveFursonaCallback(this, holder, post, name, description, species));
		}
	}

	@Override
	public final int getItemCount() {
		return this.items.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
		RelativeCardHolder holder = (RelativeCardHolder) viewHolder;

		Post2 item = (Post2) this.items.get(pos);
		this.loadImage(holder, item, false);

		HostActivity activity = this.activity;
		FursonaEditBinding binding = holder.relativeCard;
		// In select mode only the image and a tap handler with code 18 are bound; texts and
		// buttons are left untouched.
		if (selectMode) {
			PressedConstraintLayout card = (PressedConstraintLayout) binding.card;
			card.setOnClickListener(new ClickDispatcher(this, 18, item));
		} else {
			// isFlagged marks a card being edited: false shows the read-only layout and true shows
			// the edit form.
			if (!item.isFlagged) {
				((LinearLayout) binding.viewLayout).setVisibility(View.VISIBLE);
				((LinearLayout) binding.editLayout).setVisibility(View.GONE);

				// Blank texts fall back to placeholder strings
				int i = 0;
				// Each text falls back to its own string when it is empty or all whitespace. The
				// walk goes by code point, so a surrogate pair is skipped whole. For example, "  "
				// reaches i = 2 = len and takes the fallback, while " a" stops at index 1 and
				// keeps the text. The title must be non-null here; a null body or subtitle also
				// takes its fallback.
				String title = item.title;
				int len = title.length();

				while (true) {
					if (i >= len) {
						title = activity.getString(2131952665);

						break;
					}

					int codePoint = title.codePointAt(i);
					if (!Character.isWhitespace(codePoint)) {
						title = item.title;

						break;
					}

					i += Character.charCount(codePoint);
				}

				((TextView) binding.titleView).setText(title);

				String body = item.body;
				if (body != null) {
					i = 0;
					len = body.length();

					while (true) {
						if (i >= len) {
							body = activity.getString(2131952661);

							break;
						}

						int codePoint = body.codePointAt(i);
						if (!Character.isWhitespace(codePoint)) {
							body = item.body;

							break;
						}

						i += Character.charCount(codePoint);
					}
				} else {
					body = activity.getString(2131952661);
				}

				((TextView) binding.descriptionView).setText(body);
				String subtitle = item.subtitle;
				if (subtitle != null) {
					i = 0;
					len = subtitle.length();

					while (true) {
						if (i >= len) {
							subtitle = this.activity.getString(2131952666);

							break;
						}

						int codePoint = subtitle.codePointAt(i);
						if (!Character.isWhitespace(codePoint)) {
							subtitle = item.subtitle;
							break;
						}

						i += Character.charCount(codePoint);
					}
				} else {
					subtitle = this.activity.getString(2131952666);
				}

				((TextView) binding.subtitleView).setText(subtitle);
				MaterialButton button = (MaterialButton) binding.ownerButton;
				ParseObject author = item.author;
				// Shown only to the author or a moderator; a post with a null author never shows
				// it, even to a moderator.
				if (author != null && (ParseHelper.isCurrentUser(author.getObjectId()) || this.moderator)) {
					button.setVisibility(View.VISIBLE);
					button.setOnClickListener(new FursonaButtonClickListener(this, item, holder, 4));
				} else {
					button.setVisibility(View.GONE);
				}

				ShapeableImageView avatar = (ShapeableImageView) binding.avatarImage;
				avatar.setOnClickListener(new FursonaButtonClickListener(this, item, holder, 5));
			} else {
				// Re-enabled on every edit-mode bind, because a recycled holder may still carry
				// the disabled state from another card.
				setEditEnabled(holder, true);

				((LinearLayout) binding.viewLayout).setVisibility(View.GONE);
				((LinearLayout) binding.editLayout).setVisibility(View.VISIBLE);
				// The inputs are reloaded from the Post2 on each bind, so text typed but not saved
				// is lost whenever the card rebinds.
				String title = item.title;
				((TextInputEditText) binding.nameInput).setText(title);

				String body = item.body;
				((TextInputEditText) binding.descriptionInput).setText(body);
				String subtitle = item.subtitle;

				((TextInputEditText) binding.speciesInput).setText(subtitle);
				MaterialButton cancel = (MaterialButton) binding.cancelButton;
				// Cancel, save, image and delete get codes 0 to 3, and the view-mode owner button
				// and image get 4 and 5. The overload taking item before holder is used for 0, 4
				// and 5.
				cancel.setOnClickListener(new FursonaButtonClickListener(this, item, holder, 0));

				MaterialButton save = (MaterialButton) binding.saveButton;
				save.setOnClickListener(new FursonaButtonClickListener(this, holder, item, 1));

				ShapeableImageView avatar = (ShapeableImageView) binding.avatarImage;
				avatar.setOnClickListener(new FursonaButtonClickListener(this, holder, item, 2));

				MaterialButton delete = (MaterialButton) binding.deleteButton;
				delete.setOnClickListener(new FursonaButtonClickListener(this, holder, item, 3));
			}
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View root = LayoutInflater.from(activity).inflate(2131558467, null, false);

		// id follows the view being looked up, and the lookups stop at the first null, so the
		// exception below names the first missing child in this fixed order.
		int id = 2131362126;
		PressedConstraintLayout card = (PressedConstraintLayout) ViewFinder.findChildViewById(2131362126, root);
		if (card != null) {
			id = 2131362248;
			MaterialButton deleteButton = (MaterialButton) ViewFinder.findChildViewById(2131362248, root);
			if (deleteButton != null) {
				id = 2131362255;
				TextView descriptionView = (TextView) ViewFinder.findChildViewById(2131362255, root);
				if (descriptionView != null) {
					id = 2131362256;
					TextInputEditText descriptionInput = (TextInputEditText) ViewFinder.findChildViewById(2131362256, root);
					if (descriptionInput != null) {
						id = 2131362273;
						MaterialButton cancelButton = (MaterialButton) ViewFinder.findChildViewById(2131362273, root);
						if (cancelButton != null) {
							id = 2131362308;
							MaterialButton ownerButton = (MaterialButton) ViewFinder.findChildViewById(2131362308, root);
							if (ownerButton != null) {
								id = 2131362567;
								LinearLayout editLayout = (LinearLayout) ViewFinder.findChildViewById(2131362567, root);
								if (editLayout != null) {
									id = 2131362576;
									LinearLayout viewLayout = (LinearLayout) ViewFinder.findChildViewById(2131362576, root);
									if (viewLayout != null) {
										id = 2131362669;
										TextView titleView = (TextView) ViewFinder.findChildViewById(2131362669, root);
										if (titleView != null) {
											id = 2131362670;
											TextInputEditText nameInput = (TextInputEditText) ViewFinder.findChildViewById(2131362670, root);
											if (nameInput != null) {
												id = 2131362872;
												MaterialButton saveButton = (MaterialButton) ViewFinder.findChildViewById(2131362872, root);
												if (saveButton != null) {
													id = 2131362938;
													TextView subtitleView = (TextView) ViewFinder.findChildViewById(2131362938, root);
													if (subtitleView != null) {
														id = 2131362939;
														TextInputEditText speciesInput = (TextInputEditText) ViewFinder.findChildViewById(2131362939, root);
														if (speciesInput != null) {
															id = 2131363041;
															ShapeableImageView avatarImage = (ShapeableImageView) ViewFinder.findChildViewById(2131363041, root);
															if (avatarImage != null) {
																FursonaEditBinding binding = new FursonaEditBinding((RelativeLayout) root, card, deleteButton, descriptionView, descriptionInput, cancelButton, ownerButton, editLayout, viewLayout, titleView, nameInput, saveButton, subtitleView, speciesInput, avatarImage);

																return new RelativeCardHolder(binding);
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// Reached only when some required child view is missing from the inflated layout.
		String resourceName = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
