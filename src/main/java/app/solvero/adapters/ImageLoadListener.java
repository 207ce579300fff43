package app.solvero.adapters;

import android.graphics.drawable.Drawable;

import imageload.LoadListener;
import loaderrors.LoadError;

/**
 * Both callbacks return false. Failures only print their stack trace, and a null error is ignored.
 */
public final class ImageLoadListener implements LoadListener {
    @Override
    public final boolean onFailed(LoadError error) {
        if (error != null) {
            error.printStackTrace();
        }
        return false;
    }

    @Override
    public final boolean onReady(Object obj) {
        Drawable drawable = (Drawable) obj;
        return false;
    }
}
