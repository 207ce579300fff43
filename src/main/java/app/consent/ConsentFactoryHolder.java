/*
 * Holds one shared static zzau instance, created when the class loads.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzau;

public abstract class ConsentFactoryHolder {

    public static final zzau helper = new zzau();
}
