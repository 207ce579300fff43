/*
 * RecyclerView adapter with two fixed layouts, chosen by the viewType given at construction rather
 * than by position: type 0 shows tag rows from CachedItem, and any other value shows
 * moderation-log cards from ModeratorLog. onCreateViewHolder inflates the layout and checks each
 * required child view, and onBindViewHolder fills it. Clicks go to ClickDispatcher,
 * UserRowClickListener, ComicClickListener and LongClickHandler, each given this adapter. Admin
 * mode is read once from shared preferences and controls the long-click toggle on tag rows and the
 * remove button on log cards. The items list is held by reference, so its owner must notify the
 * adapter of any changes.
 */
package app.solvero.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.comics.ComicClickListener;
import app.dispatch2.ClickDispatcher;
import app.solvero.data.CachedItem;
import app.solvero.data.MediaFile;
import app.solvero.data.ModeratorLog;
import app.solvero.views.PressedCardView;
import app.solvero.views.PressedConstraintLayout;
import app.solvero.views.PressedImageView;
import app.solvero.views.PressedShapeableImageView;
import app.solvero.views.PressedTextView;

import com.google.android.material.button.MaterialButton;
import com.parse.ParseUser;

import base.HostActivity;
import app.binding.TagRowBinding;
import app.binding.ModLogCardBinding;
import viewutil.ViewFinder;
import viewholders.CardBindingHolder;
import viewholders.ConstraintChoiceHolder;

import java.util.List;

public final class FursonaAdapter extends RecyclerView.Adapter {

	/**
	 * Fixed for the adapter's life; the viewType argument RecyclerView passes to
	 * onCreateViewHolder is ignored, so one adapter never mixes the two layouts.
	 */
	public final int viewType;
	public final List items;
	public final HostActivity context;
	/**
	 * Read from the conf_adm key of the u2 preferences, defaulting to false; later preference
	 * changes are not seen by this instance.
	 */
	public final boolean adminMode;

	public FursonaAdapter(HostActivity context, List items, int viewType) {

		super();

		this.viewType = viewType;

		// case 1 and the default branch assign identical values, so viewType has no effect on
		// construction.
		switch (viewType) {

			case 1: {

				this.items = items;
				this.context = context;
				this.adminMode = context.getApplicationContext().
						getSharedPreferences("u2", 0).
						getBoolean("conf_adm", false);

				break;

			}

			default: {

				this.items = items;
				this.context = context;
				this.adminMode = context.getApplicationContext().
						getSharedPreferences("u2", 0).
						getBoolean("conf_adm", false);

				break;

			}

		}

	}


	/**
	 * Loads a thumbnail through Glide, with a fixed error drawable if the load fails. A null file
	 * hides the view and clears its drawable, so a recycled view does not keep the previous row's
	 * image.
	 */
	public void loadImage(MediaFile file, ImageView view) {

		if (file != null) {

			view.setVisibility(View.VISIBLE);

			((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(file.getThumbUrl()).error(2131231385)).centerCrop()).into(view);

		} else {

			view.setImageDrawable(null);
			view.setVisibility(View.GONE);

		}

	}

	/**
	 * Labels the user by username, or by objectId when the username is null, and wires both views
	 * to one ClickDispatcher of kind 19. A null user clears the text and both listeners, so a
	 * recycled row keeps no stale handler; the image itself is handled by loadImage.
	 */
	public void bindUser(ParseUser user, PressedTextView textView, ImageView imageView) {

		if (user != null) {

			if (user.getUsername() == null) {

				textView.setText(user.getObjectId());

			} else {

				textView.setText(user.getUsername());

			}

			final ClickDispatcher clickDispatcher = new ClickDispatcher(this, 19, user);

			textView.setOnClickListener(clickDispatcher);

			imageView.setOnClickListener(clickDispatcher);

		} else {

			textView.setText("");
			textView.setOnClickListener(null);

			imageView.setOnClickListener(null);

		}

	}

	@Override
	public final int getItemCount() {

		// Both branches return the list size; the count never depends on viewType.
		switch (viewType) {

			case 1: {

				return items.size();

			}

			default: {

				return items.size();

			}

		}

	}


	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		switch (this.viewType) {

			case 0: {

				// For a tag row, item.count is both the plural quantity and the format argument,
				// so a count of 1 picks the singular form showing 1.
				final ConstraintChoiceHolder binder = (ConstraintChoiceHolder) holder;
				final CachedItem item = (CachedItem) this.items.get(position);

				binder.constraintChoice.valueView.setText(item.value);

				final TagRowBinding binding = binder.constraintChoice;

				String label = context.getResources().
						getQuantityString(2131820547, item.count, item.count);

				binding.countView.setText(label);

				// The marker keeps its space when unflagged.
				binding.markerView.setVisibility(item.flagged ? View.VISIBLE : View.INVISIBLE);

				// A tap goes through ClickDispatcher kind 17. A long press, wired only in admin
				// mode, runs LongClickHandler kind 0; because adminMode never changes, no recycled
				// row carries a stale long-click listener.
				binding.rootLayout.setOnClickListener(new ClickDispatcher(this, 17, item));

				if (adminMode) {

					binding.rootLayout.setOnLongClickListener(new LongClickHandler(this, item, holder, 0));

				}

				break;

			}

			default: {

				// For a log card, the headline, author name and subtitle come straight from the
				// item, and item.user must be non-null or the getUsername call throws.
				final CardBindingHolder binder = (CardBindingHolder) holder;
				final ModeratorLog item = (ModeratorLog) this.items.get(position);

				binder.cardBinding.headline.setText(item.text);

				final ModLogCardBinding binding = binder.cardBinding;

				binding.authorName.setText(item.user.getUsername());

				String[] date = util.DateFormatter.format(item.createdAt);

				String subtitle = context.getString(2131952061, date[0], date[1]);

				binding.subtitle.setText(subtitle);

				// One kind-0 listener is shared by the author name and the avatar, so both lead to
				// the same target.
				final UserRowClickListener clickListener = new UserRowClickListener(this, item, 0);

				binding.authorName.setOnClickListener(clickListener);

				final PressedShapeableImageView avatar = binding.avatar;

				avatar.setOnClickListener(clickListener);

				// The remove button is shown only for removable items in admin mode, while its
				// enabled state and listener follow adminMode alone.
				final int removableVisibility = (adminMode && item.removable) ? View.VISIBLE : View.GONE;

				final View removeButton = binding.removeButton;

				removeButton.setVisibility(removableVisibility);
				removeButton.setEnabled(adminMode);

				removeButton.setOnClickListener(
						adminMode ? new ComicClickListener(this, binder, item, 4) : null
				);

				// 0 is View.VISIBLE, so the author block appears only when the log names a first
				// user.
				final int userPresence = (item.firstUser != null) ? 0 : View.GONE;

				binding.authorBlock.setVisibility(userPresence);

				loadImage(item.avatarFile, avatar);

				final PressedTextView secondUseriew = binding.secondName;
				final PressedTextView firstUseriew = binding.firstName;

				final PressedShapeableImageView secondImg = binding.secondAvatar;
				final PressedShapeableImageView firstImg = binding.firstAvatar;

				// With two users, both slots are filled in order. With one user, the first slot is
				// emptied and that user goes into the second slot, so a lone user always sits in
				// the same place.
				if (item.secondUser != null) {

					loadImage(item.firstImage, firstImg);
					loadImage(item.secondImage, secondImg);

					bindUser(item.firstUser, firstUseriew, firstImg);
					bindUser(item.secondUser, secondUseriew, secondImg);

				} else {

					loadImage(null, firstImg);
					loadImage(item.firstImage, secondImg);

					bindUser(null, firstUseriew, firstImg);
					bindUser(item.firstUser, secondUseriew, secondImg);

				}

				// Built up front but used only when the item has a tag and no roomId.
				final UserRowClickListener clickListener2 = new UserRowClickListener(this, item, 1);

				final MaterialButton button = binding.button;
				final String primary = item.roomId;

				// roomId takes priority over tag, and each sets the button's text and listener
				// (kind 2 or kind 1). With neither, the button is hidden and its listener cleared.
				if (primary != null) {

					button.setVisibility(View.VISIBLE);
					button.setOnClickListener(new UserRowClickListener(this, item, 2));
					button.setText(context.getString(2131952574, primary));

				} else {

					final String secondary = item.tag;

					if (secondary != null) {

						button.setVisibility(View.VISIBLE);
						button.setOnClickListener(clickListener2);
						button.setText(context.getString(2131952576, secondary));

					} else {

						button.setVisibility(View.GONE);
						button.setOnClickListener(null);

					}

				}

				break;

			}

		}

	}


	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Branches on the stored viewType again, not on the parameter.
		switch (this.viewType) {

			case 0: {

				// Each required child is looked up in turn, and missingId is updated before each
				// lookup, so the thrown message names the first view that was not found.
				final View view = LayoutInflater.from(parent.getContext()).inflate(2131558466, parent, false);

				// id of the view whose lookup failed, reported when a required view is missing
				int missingId = 2131361961;

				final ImageView statusIcon = (ImageView) ViewFinder.findChildViewById(2131361961, view);

				if (statusIcon != null) {

					// The inflated root itself is cast, so the layout's root must be a
					// PressedConstraintLayout; it fills two slots of TagRowBinding.
					final PressedConstraintLayout root = (PressedConstraintLayout) view;

					missingId = 2131362232;

					final TextView tagValue = (TextView) ViewFinder.findChildViewById(2131362232, view);

					if (tagValue != null) {

						missingId = 2131362669;

						final TextView tagInfo = (TextView) ViewFinder.findChildViewById(2131362669, view);

						if (tagInfo != null) {

							final TagRowBinding binding = new TagRowBinding(
									root,
									statusIcon,
									root,
									tagValue,
									tagInfo
							);

							return new ConstraintChoiceHolder(binding);

						}

					}

				}

				// Reached only when a lookup returned null; the message carries that id's resource
				// name.
				throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));

			}

			default: {

				// The card layout needs a PressedCardView root and eleven children found by id,
				// and any missing one ends in the same exception.
				final View view = LayoutInflater.from(parent.getContext()).inflate(2131558470, parent, false);

				// id of the view whose lookup failed, reported when a required view is missing
				int missingId = 2131362093;

				final MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(2131362093, view);

				if (button != null) {

					final PressedCardView cardView = (PressedCardView) view;

					missingId = 2131362480;

					final PressedImageView removeButton = (PressedImageView) ViewFinder.findChildViewById(2131362480, view);

					if (removeButton != null) {

						missingId = 2131362510;

						final PressedShapeableImageView firstImage = (PressedShapeableImageView) ViewFinder.findChildViewById(2131362510, view);

						if (firstImage != null) {

							missingId = 2131362511;

							final PressedShapeableImageView secondImage = (PressedShapeableImageView) ViewFinder.findChildViewById(2131362511, view);

							if (secondImage != null) {

								missingId = 2131362515;

								final PressedShapeableImageView avatar = (PressedShapeableImageView) ViewFinder.findChildViewById(2131362515, view);

								if (avatar != null) {

									missingId = 2131362560;

									final LinearLayoutCompat authorBlock = (LinearLayoutCompat) ViewFinder.findChildViewById(2131362560, view);

									if (authorBlock != null) {

										missingId = 2131363072;

										final TextView headline = (TextView) ViewFinder.findChildViewById(2131363072, view);

										if (headline != null) {

											missingId = 2131363087;

											final TextView subtitle = (TextView) ViewFinder.findChildViewById(2131363087, view);

											if (subtitle != null) {

												missingId = 2131363133;

												final PressedTextView firstUser = (PressedTextView) ViewFinder.findChildViewById(2131363133, view);

												if (firstUser != null) {

													missingId = 2131363134;

													final PressedTextView secondUser = (PressedTextView) ViewFinder.findChildViewById(2131363134, view);

													if (secondUser != null) {

														missingId = 2131363144;

														final PressedTextView authorName = (PressedTextView) ViewFinder.findChildViewById(2131363144, view);

														if (authorName != null) {

															final ModLogCardBinding binding = new ModLogCardBinding(
																	cardView,
																	button,
																	removeButton,
																	firstImage,
																	secondImage,
																	avatar,
																	authorBlock,
																	headline,
																	subtitle,
																	firstUser,
																	secondUser,
																	authorName
															);

															return new CardBindingHolder(binding);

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

				throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));

			}

		}

	}

}
