/*
 * Loads media content URIs by pairing a File loader and a Uri loader for one data class. Both go,
 * with the requested size and options, to a UriFetcher. Only URIs that MediaUris.isMediaUri
 * accepts on API 29 or higher are handled, and ReceiverBase.build creates this loader.
 */
package compat.misc;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import keys.ValueKey;

import loading.LoadOptions;

import media.MediaUris;

import model.LoadEntry;
import model.ResourceLoader;

public final class UriModelLoader implements ResourceLoader {
    public final Context appContext;
    public final ResourceLoader fileLoader;
    public final ResourceLoader uriLoader;
    public final Class dataClass;

    public UriModelLoader(Context context, ResourceLoader fileLoader, ResourceLoader uriLoader, Class dataClass) {
        // Stores the application context, whatever context the caller passed.
        this.appContext = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.dataClass = dataClass;
    }

    @Override
    public final boolean handles(Object uri) {
        Uri imageUri = (Uri) uri;
        return Build.VERSION.SDK_INT >= 29 && MediaUris.isMediaUri(imageUri);
    }

    @Override
    public final LoadEntry buildLoadData(Object uri, int width, int height, LoadOptions options) {
        Uri imageUri = (Uri) uri;
        // The entry's key is built from the URI alone. Width, height, options and the data class
        // go only to the fetcher.
        return new LoadEntry(new ValueKey(imageUri), new UriFetcher(this.appContext, this.fileLoader, this.uriLoader, imageUri, width, height, options, this.dataClass));
    }
}
