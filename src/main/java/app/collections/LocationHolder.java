/*
 * Implements zzbg only by holding the zzi client given at construction; it adds no behavior.
 */
package app.collections;

import com.google.android.gms.internal.location.zzbg;
import com.google.android.gms.internal.location.zzi;

public final class LocationHolder implements zzbg {
    public final zzi client;

    public LocationHolder(zzi client) {
        this.client = client;
    }
}
