/*
 * Chooses two things by the kind given at construction: the data class it reports and the object
 * it builds from a model. Kind 0 handles ByteBuffer, and any kind other than 0 or 1 handles
 * ParcelFileDescriptor.
 */
package obnoro;

import D3.j;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.f_2;
import com.bumptech.glide.load.data.g;
import com.bumptech.glide.load.data.h_2;

import java.nio.ByteBuffer;

public final class DataFetcherFactory implements f_2 {
    public final int kind;

    public DataFetcherFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Class getDataClass() {
        switch (kind) {
            case 0:
                return ByteBuffer.class;
            case 1:
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }

    /**
     * The model is cast to the class that matches kind, so a model of another class throws
     * ClassCastException.
     */
    @Override
    public g build(Object model) {
        switch (kind) {
            case 0:
                return new j(2, (ByteBuffer) model);
            case 1:
                return new h_2(model);
            default:
                return new h_2((ParcelFileDescriptor) model);
        }
    }
}
