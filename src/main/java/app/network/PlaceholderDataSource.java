/*
 * Shared DataSource that never yields data. open always throws IOException, read throws
 * UnsupportedOperationException, getUri returns null, and close and listener registration do
 * nothing.
 */
package app.network;

import android.net.Uri;

import java.io.IOException;

public final class PlaceholderDataSource implements DataSource {

    /**
     * Holds no state, so one instance serves all callers.
     */
    public static final PlaceholderDataSource INSTANCE = new PlaceholderDataSource();

    @Override
    public final void addTransferListener(TransferListener transferListener) {}

    @Override
    public final void close() {}

    @Override
    public final Uri getUri() {
        return null;
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        throw new IOException("PlaceholderDataSource cannot be opened");
    }

    @Override
    public final int read(byte[] buffer, int i, int i2) {
        throw new UnsupportedOperationException();
    }
}
