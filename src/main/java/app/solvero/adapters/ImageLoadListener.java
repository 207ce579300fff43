/*
 * Glide request listener that only prints the stack trace of a load failure when one is given. It
 * returns false from both callbacks, so Glide still handles the result itself.
 */
package app.solvero.adapters;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {
    @Override
    public final boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (error != null) {
            error.printStackTrace();
        }
        // False leaves the failure unhandled, so Glide goes on to apply the request's error
        // drawable to the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable obj, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) obj;
        // False lets Glide deliver the drawable to its target as usual.
        return false;
    }
}
