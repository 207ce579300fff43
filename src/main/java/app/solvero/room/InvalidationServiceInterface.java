/*
 * Binder interface whose DESCRIPTOR is its dotted name, built by replacing '$'.
 */
package app.solvero.room;

import android.os.IInterface;

public interface InvalidationServiceInterface extends IInterface {
    public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');
}
