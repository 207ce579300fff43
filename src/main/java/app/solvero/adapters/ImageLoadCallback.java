/*
 * Watches a Glide load of a media image. When the load fails, it reveals a retry button whose
 * MultiClickListener sends the same views and MediaFile back to the adapter for another load. Kind
 * 0 routes the retry to MessageAdapter.bindMedia, and any other kind routes it to
 * ChatListAdapterBase.loadMedia through MultiClickListener kind 2. Successful loads are left to
 * Glide.
 */
package app.solvero.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.solvero.data.MediaFile;

/**
 * Image load listener that shows the button when loading fails; clicking it hands the media back to the adapter.
 */
public final class ImageLoadCallback implements RequestListener {
    /**
     * Kind 0 needs recyclerHolder to be a MessageAdapter, and other kinds a ChatListAdapterBase,
     * because MultiClickListener casts it.
     */
    public final RecyclerView.Adapter recyclerHolder;
    public final Button button;
    public final ImageView imageView;
    public final MediaFile item;
    public final ImageView imageView2;
    public final int kind;

    public ImageLoadCallback(RecyclerView.Adapter recyclerHolder, Button button, ImageView imageView, MediaFile item, ImageView imageView2, int kind) {
        this.kind = kind;
        this.recyclerHolder = recyclerHolder;
        this.button = button;
        this.imageView = imageView;
        this.item = item;
        this.imageView2 = imageView2;
    }

    /**
     * Returning false on success lets Glide hand the drawable to the target as usual; both kinds
     * behave the same way.
     */
    @Override
    public final boolean onResourceReady(Object obj, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        switch (kind) {
        case 0: {
            Drawable drawable = (Drawable) obj;
            return false;
        }
        default: {
            Drawable drawable = (Drawable) obj;
            return false;
        }
        }
    }

    /**
     * Returning true marks the failure as handled, so Glide does not pass it on to the target's
     * own failure handling.
     */
    @Override
    public final boolean onLoadFailed(GlideException w2Var, Object model, Target target, boolean isFirstResource) {
        switch (kind) {
        case 0: {
            this.button.setVisibility(View.VISIBLE);
            Button button = this.button;
            // The retry listener gets imageView, item, the button itself and imageView2 in
            // constructor order, so a tap retries with exactly the views that failed.
            button.setOnClickListener(new MultiClickListener(this, this.imageView, this.item, button, this.imageView2, 0));
            return true;
        }
        default: {
            this.button.setVisibility(View.VISIBLE);
            Button button2 = this.button;
            button2.setOnClickListener(new MultiClickListener(this, this.imageView, this.item, button2, this.imageView2, 2));
            return true;
        }
        }
    }
}
