/*
 * Binder callback that receives the names of invalidated tables, with a DESCRIPTOR built by
 * replacing '$'.
 */
package app.solvero.room;

import android.os.IInterface;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {
    public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    void onInvalidation(String[] tables) throws RemoteException;
}
