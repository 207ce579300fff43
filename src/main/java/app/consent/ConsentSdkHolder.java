/*
 * Holds one shared static zzad instance, created when the class loads.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzad;

public abstract class ConsentSdkHolder {

    public static final zzad sdkInstance = new zzad();
}
