/*
 * Shows a grid of photos in a RecyclerView, with its list held by an AsyncListDiffer that diffs
 * new lists off the main thread and dispatches the changes to this adapter. A full bind loads the
 * photo URI with Glide over a random dark placeholder, sets the checkbox from the item's selected
 * flag and routes taps through ClickHandler action 0 to the onItemClick callback. A bind with a
 * non-null payload refreshes only the checkbox. Checkbox visibility is set per adapter when each
 * view holder is created.
 */
package ui.photos;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PhotoItemBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.checkbox.MaterialCheckBox;

import picker.ResultDelegate;

import diffing.DiffCallback;

import kotlin.jvm.functions.Function1;

import images.ImageLoader;


import viewutil.ViewFinder;

import java.util.List;

public final class PhotoGridAdapter extends RecyclerView.Adapter {
   /**
    * Shared by every adapter instance. The differ config uses it to compare old and new items.
    */
   public static final DiffCallback diffCallback = new DiffCallback(3);
   public final AsyncListDiffer differ;
   public final Function1 onItemClick;
   public final boolean showCheckboxes;
   public final ImageLoader imageLoader;

   public PhotoGridAdapter(ResultDelegate resultDelegate, boolean showCheckboxes, ImageLoader imageLoader) {
      super();
      Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
      AdapterListUpdateCallback updateCallback = new AdapterListUpdateCallback(this);
      // The diff executor is the builder's shared two-thread pool, created on first use.
      AsyncDifferConfig config = new AsyncDifferConfig.Builder(diffCallback).build();
      this.differ = new AsyncListDiffer(updateCallback, config);
      // The result delegate becomes the click callback. ClickHandler invokes it with the tapped
      // SelectableImage.
      this.onItemClick = resultDelegate;
      this.showCheckboxes = showCheckboxes;
      this.imageLoader = imageLoader;
   }

   @Override
   public final int getItemCount() {
      // Counts the differ's current list, which changes only after a submitted list has been
      // diffed and applied.
      return this.differ.getCurrentList().size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      PhotoViewHolder photoHolder = (PhotoViewHolder)holder;
      Intrinsics.checkNotNullParameter(photoHolder, "holder");
      // Items are read from the differ at bind time, so the position must index its current list.
      SelectableImage image = (SelectableImage)this.differ.getCurrentList().get(position);
      PhotoItemBinding binding = photoHolder.binding;
      View root = binding.root;
      Context context = root.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      ImageView photoItem = binding.photoItem;
      Intrinsics.checkNotNullExpressionValue(photoItem, "photoItem");
      Uri uri = image.uri;
      this.imageLoader.getClass();
      RequestBuilder request = Glide.with(context).load(uri);
      // Random dark color shown until the photo is loaded.
      GradientDrawable placeholder = new GradientDrawable();
      // Shape 0 is GradientDrawable.RECTANGLE.
      placeholder.setShape(0);
      // Each channel is 20 plus Math.random() times 45 truncated (0 to 44), so channels range from
      // 20 to 64 and the color changes on every rebind.
      placeholder.setColor(Color.rgb((int) (Math.random() * 45.0D) + 20, (int) (Math.random() * 45.0D) + 20, (int) (Math.random() * 45.0D) + 20));
      ((RequestBuilder)((RequestBuilder)request.placeholder(placeholder)).centerCrop()).into(photoItem);
      // A new listener is made on each bind and reads the holder's current position when tapped.
      root.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The position is read at tap time, so a moved item still reports its current index. A
            // holder no longer in the adapter gets NO_POSITION and ignores the tap.
            int current = photoHolder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
               new ClickHandler(PhotoGridAdapter.this, current, 0).onClick(v);
            }
         }
      });
      boolean selected = image.selected;
      ((MaterialCheckBox)binding.checkBox).setChecked(selected);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      int visible = 0;
      // Inflating with a null parent means layout attributes on the root are not applied. The
      // parent is used only for its context.
      View root = inflater.inflate(2131558741, null, false);
      // missingId always names the view looked up next, so the exception below reports the first
      // lookup that failed.
      int missingId = 2131362156;
      View checkBox = (MaterialCheckBox)ViewFinder.findChildViewById(2131362156, root);
      if (checkBox != null) {
         missingId = 2131362779;
         ImageView photoItem = (ImageView)ViewFinder.findChildViewById(2131362779, root);
         if (photoItem != null) {
            PhotoItemBinding binding = new PhotoItemBinding((ConstraintLayout)root, checkBox, photoItem);
            // 8 is View.GONE and 0 is View.VISIBLE. Visibility is set only here, never on rebind.
            checkBox.setVisibility(!this.showCheckboxes ? 8 : visible);
            return new PhotoViewHolder(binding);
         }
      }

      // Reached when either child view is missing from the inflated layout.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
      PhotoViewHolder photoHolder = (PhotoViewHolder)holder;
      Intrinsics.checkNotNullParameter(photoHolder, "holder");
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      // With a payload only the selection state is refreshed.
      if (CollectionsKt.firstOrNull(payloads) != null) {
         ((MaterialCheckBox)photoHolder.binding.checkBox).setChecked(((SelectableImage)this.differ.getCurrentList().get(position)).selected);
      } else {
         // Without a payload, the base adapter's three-argument method falls back to the full
         // two-argument bind.
         super.onBindViewHolder(photoHolder, position, payloads);
      }

   }
}
