/*
 * Builds the consent SDK object graph once, in the constructor, from the Application. A zzdo made
 * from the application feeds a configuration object. Both of these, along with the shared static
 * instances in ConsentSdkHolder, ConsentFactoryHolder and ConsentServiceHolder, are passed into
 * the objects built later, and several of those are wrapped with zzdm.a and stored. Construction
 * order matters because each constructor takes objects built before it, ending with zzv, which
 * takes nearly all of them, and the zzk stored as consentInfoProvider. c() and b() return I() on
 * clientProvider and consentInfoProvider, cast to zzbn and zzj.
 */
package app.consent;

import android.app.Application;

import app.di.ClientFactory;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzaa;
import com.google.android.gms.internal.consent_sdk.zzao;
import com.google.android.gms.internal.consent_sdk.zzaq;
import com.google.android.gms.internal.consent_sdk.zzbn;
import com.google.android.gms.internal.consent_sdk.zzbo;
import com.google.android.gms.internal.consent_sdk.zzdm;
import com.google.android.gms.internal.consent_sdk.zzdo;
import com.google.android.gms.internal.consent_sdk.zzf;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.gms.internal.consent_sdk.zzk;
import com.google.android.gms.internal.consent_sdk.zzo;
import com.google.android.gms.internal.consent_sdk.zzv;

public final class ConsentComponent extends zza {
    public final ConsentComponent self;
    public final zzdo preferences;
    public final zzdm configProvider;
    public final zzdm formProvider;
    public final zzdm clientProvider;
    public final zzdm loaderProvider;
    public final zzao requestFactory;
    public final zzdm consentInfoProvider;

    public ConsentComponent(Application application) {
        this.self = this;
        this.preferences = new zzdo(application);
        this.configProvider = zzdm.a(new zzaq(preferences));
        this.formProvider = zzdm.a(ConsentSdkHolder.sdkInstance);
        // ClientFactory receives this component while its remaining fields are still unset.
        ClientFactory clientFactory = new ClientFactory(this);
        this.clientProvider = zzdm.a(new zzbo(clientFactory, ConsentFactoryHolder.helper));
        zzo consentInfoProvider = new zzo(preferences, configProvider);
        this.loaderProvider = zzdm.a(new zzf(ConsentFactoryHolder.helper));
        this.requestFactory = new zzao(preferences, configProvider, ConsentFactoryHolder.helper);
        zzaa requestLoader = new zzaa(loaderProvider, requestFactory, configProvider);
        zzv implementation = new zzv(preferences, formProvider, ConsentServiceHolder.sdkHelper, ConsentFactoryHolder.helper, configProvider, clientProvider, consentInfoProvider, requestLoader, loaderProvider);
        this.consentInfoProvider = zzdm.a(new zzk(configProvider, implementation, clientProvider));
    }

    @Override
    public final zzbn c() {
        return (zzbn) clientProvider.I();
    }

    @Override
    public final zzj b() {
        return (zzj) consentInfoProvider.I();
    }
}
