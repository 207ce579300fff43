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
import androidx.recyclerview.widget.N_2;
import androidx.recyclerview.widget.W_2;
import androidx.recyclerview.widget.g;
import androidx.recyclerview.widget.z0_2;

import app.binding.PanelBinding;

import checks.NullChecks;

import collections.CollectionUtils;

import com.bumptech.glide.j;
import com.google.android.material.checkbox.MaterialCheckBox;

import picker.ResultDelegate;

import diffing.DiffCallback;

import functions.UnaryFunction;

import images.ImageLoader;

import requests.BaseRequest;

import storage.BlockedPostDao;

import views.ViewFinder;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A grid of SelectableImage items, backed by a list differ whose diffs run on a shared pool.
 */
public final class PhotoGridAdapter extends W_2 {
   public static final DiffCallback diffCallback = new DiffCallback(3);
   public final g differ;
   public final UnaryFunction onItemClick;
   public final boolean showCheckboxes;
   public final ImageLoader imageLoader;

   public PhotoGridAdapter(ResultDelegate resultDelegate, boolean showCheckboxes, ImageLoader imageLoader) {
      super();
      NullChecks.checkParameter(imageLoader, "imageLoader");
      N_2 observer = new N_2(this);
      Object mainThreadExecutor = g.h;
      androidx.recyclerview.widget.c_2 updateCallback = new androidx.recyclerview.widget.c_2(this);
      // The diff executor is shared and created lazily under its lock.
      synchronized(androidx.recyclerview.widget.d_2.a) {
         // All adapters share the same two-thread pool. It is created on first use and never shut
         // down here.
         if (androidx.recyclerview.widget.d_2.b == null) {
            androidx.recyclerview.widget.d_2.b = Executors.newFixedThreadPool(2);
         }
      }

      ExecutorService diffExecutor = androidx.recyclerview.widget.d_2.b;
      BlockedPostDao config = new BlockedPostDao(diffExecutor);
      this.differ = new g(updateCallback, config);
      // The observer is added only after the differ exists, because it goes into the differ's
      // listener set.
      this.differ.d.add(observer);
      this.onItemClick = resultDelegate;
      this.showCheckboxes = showCheckboxes;
      this.imageLoader = imageLoader;
   }

   @Override
   public final int getItemCount() {
      return this.differ.f.size();
   }

   @Override
   public final void onBindViewHolder(z0_2 holder, int position) {
      PhotoViewHolder photoHolder = (PhotoViewHolder)holder;
      NullChecks.checkParameter(photoHolder, "holder");
      // The list must hold only SelectableImage items, or this cast fails.
      SelectableImage image = (SelectableImage)this.differ.f.get(position);
      PanelBinding binding = photoHolder.binding;
      View root = (ConstraintLayout)binding.root;
      Context context = root.getContext();
      NullChecks.checkExpression(context, "getContext(...)");
      ImageView photoItem = (ImageView)binding.photoItem;
      NullChecks.checkExpression(photoItem, "photoItem");
      Uri uri = image.uri;
      this.imageLoader.getClass();
      BaseRequest request = com.bumptech.glide.b_2.b(context).b(context).q(uri);
      // Random dark color shown until the photo is loaded.
      GradientDrawable placeholder = new GradientDrawable();
      placeholder.setShape(0);
      // Each channel is (int)(random*45)+20, which falls in 20..64. For example, 0.5 gives
      // 22+20=42. The color changes on every bind.
      placeholder.setColor(Color.rgb((int) (Math.random() * 45.0D) + 20, (int) (Math.random() * 45.0D) + 20, (int) (Math.random() * 45.0D) + 20));
      ((j)((j)request.withPlaceholder(placeholder)).c()).L(photoItem);
      // A new listener is made on each bind and captures this position.
      root.setOnClickListener(new ClickHandler(this, position, 0));
      boolean selected = image.selected;
      ((MaterialCheckBox)binding.checkBox).setChecked(selected);
   }

   @Override
   public final z0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
      NullChecks.checkParameter(parent, "parent");
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      int visible = 0;
      // Inflated with no parent and not attached, so the RecyclerView can add it later.
      View root = inflater.inflate(2131558741, null, false);
      // This ID names whichever lookup failed, so the exception reports the exact missing view.
      int missingId = 2131362156;
      View checkBox = (MaterialCheckBox)ViewFinder.findById(2131362156, root);
      if (checkBox != null) {
         missingId = 2131362779;
         ImageView photoItem = (ImageView)ViewFinder.findById(2131362779, root);
         if (photoItem != null) {
            PanelBinding binding = new PanelBinding((ConstraintLayout)root, checkBox, photoItem);
            // 8 hides the checkbox (GONE) and 0 shows it.
            checkBox.setVisibility(!this.showCheckboxes ? 8 : visible);
            return new PhotoViewHolder(binding);
         }
      }

      // Reached when either the checkbox or the photo view is absent from the layout.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
   }

   @Override
   public final void onBindViewHolder(z0_2 holder, int position, List payloads) {
      PhotoViewHolder photoHolder = (PhotoViewHolder)holder;
      NullChecks.checkParameter(photoHolder, "holder");
      NullChecks.checkParameter(payloads, "payloads");
      // With a payload only the selection state is refreshed.
      if (CollectionUtils.firstOrNull(payloads) != null) {
         ((MaterialCheckBox)photoHolder.binding.checkBox).setChecked(((SelectableImage)this.differ.f.get(position)).selected);
      } else {
         super.onBindViewHolder(photoHolder, position, payloads);
      }

   }
}
