package app.solvero.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.solvero.data.MediaFile;

/**
 * Image load listener that shows the button when loading fails; clicking it hands the media back to the adapter.
 */
public final class ImageLoadCallback implements M3.f_2 {
    /**
     * Kind 0 needs recyclerHolder to be a FeedAdapter2, and other kinds a ChatListAdapterBase,
     * because MultiClickListener casts it.
     */
    public final androidx.recyclerview.widget.W_2 recyclerHolder;
    public final Button button;
    public final ImageView imageView;
    public final MediaFile item;
    public final ImageView imageView2;
    public final int kind;

    public ImageLoadCallback(androidx.recyclerview.widget.W_2 recyclerHolder, Button button, ImageView imageView, MediaFile item, ImageView imageView2, int kind) {
        this.kind = kind;
        this.recyclerHolder = recyclerHolder;
        this.button = button;
        this.imageView = imageView;
        this.item = item;
        this.imageView2 = imageView2;
    }

    @Override
    public final boolean a(Object obj) {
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

    @Override
    public final boolean c(w3.w_2 w2Var) {
        switch (kind) {
        case 0: {
            this.button.setVisibility(View.VISIBLE);
            Button button = this.button;
            // Listener kind 0 rebinds through the feed adapter's bindMedia. This callback is
            // passed as source so the listener can reach recyclerHolder.
            button.setOnClickListener(new MultiClickListener(this, this.imageView, this.item, button, this.imageView2, 0));
            return true;
        }
        default: {
            this.button.setVisibility(View.VISIBLE);
            Button button2 = this.button;
            // Other kinds map to listener kind 2, which rebinds through the chat list adapter's
            // loadMedia.
            button2.setOnClickListener(new MultiClickListener(this, this.imageView, this.item, button2, this.imageView2, 2));
            return true;
        }
        }
    }
}
