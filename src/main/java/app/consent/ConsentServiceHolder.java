/*
 * Holds one shared static zzas instance, created when the class loads.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzas;

public abstract class ConsentServiceHolder {

    public static final zzas sdkHelper = new zzas();
}
