/*
 * Runs one of two hand-offs picked by mode: one passes a value between objects and the other hands
 * a banner state to a banner.
 */
package app.solvero.callbacks;

import banners.BannerState;
import consumers.ValueConsumer;
import sources.ValueSource;
import com.inmobi.ads.InMobiBanner;


/**
 * The library cases of BackgroundTask, moved here unchanged: a value-source to consumer hand-off
 * (9) and InMobi banner glue (default). R8 merged them into the app's task; the served libraries
 * hold the real code, so this file stays left out of the build.
 */
final class BackgroundTaskLibrary implements Runnable {
    private final Object target;
    private final int mode;
    /**
     * The type of payload depends on mode: a ValueConsumer for 9, a BannerState otherwise.
     */
    private final Object payload;

    @Override
    public final void run() {
        Object data = payload;
        Object host = target;
        switch (mode) {
            case 9: {
                ((ValueConsumer) data).accept(((ValueSource) host).getValue());
                break;
            }
            // Every mode other than 9 lands here, so target must then be an InMobiBanner or the
            // cast throws.
            default: {
                InMobiBanner.a((InMobiBanner) host, (BannerState) data);
                break;
            }
        }
    }
}
