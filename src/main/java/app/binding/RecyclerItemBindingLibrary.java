/*
 * Keeps a context and a fixed cache directory name in two Object-typed fields, set once by the
 * constructor.
 */
package app.binding;

import android.content.Context;


/**
 * The library part of RecyclerItemBinding, moved here unchanged: Glide's
 * InternalCacheDiskCacheFactory ("image_manager_disk_cache"). R8 merged it into the app's view
 * bindings; the served library holds the real code, so this file stays left out of the build.
 */
final class RecyclerItemBindingLibrary {
    /**
     * Typed as Object, so users have to cast root back to Context and recycler back to String.
     */
    public final Object root;
    public final Object recycler;

    /**
     * Reuses both fields to hold a context and a fixed name string.
     */
    public RecyclerItemBindingLibrary(Context context) {
        this.root = context;
        this.recycler = "image_manager_disk_cache";
    }
}
