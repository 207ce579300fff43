package picker;

import S3.q_2;
import com.canhub.cropper.CropImageActivity;
import java.io.File;
import p7.E_2;
import p7.h0_2;
import p7.w_2;


/**
 * The library parts of ResultDelegate, moved here unchanged: the CanHub cropper's
 * CropImageActivity source chooser (default), and kotlinx.coroutines' launch as R8 inlined it into
 * kind 0, which now calls BuildersKt.launch. R8 merged them into the app's picker callback; the
 * served libraries hold the real code, so this file stays left out of the build.
 */
final class ResultDelegateLibrary extends e7.g implements d7.l_2 {

    public final int kind;

    /**
     * The first six arguments pass to e7.g unchanged; kind is stored for invoke's switch.
     */
    ResultDelegateLibrary(int arity, Object arg, Class owner, String name, String sig, int flags, int kind) {
        super(arity, arg, owner, name, sig, flags);
        this.kind = kind;
    }

    /** Kind 0's coroutine launch as R8 inlined it. */
    static void launch(V6.i_2 dispatcher, SelectImageTask task) {
                        /* Inlined coroutine launch */
                        V6.j emptyContext = V6.j.b;
                        V6.i_2 context = w_2.d(emptyContext, dispatcher, true);
                        w7.d_2 defaultDispatcher = E_2.a;
                        // E_2.a is added only when the context lacks the element keyed by V6.e_2.b
                        // and is not already E_2.a.
                        V6.i_2 launchContext = context != defaultDispatcher && context.n(V6.e_2.b) == null
                                ? context.m(defaultDispatcher)
                                : context;
                        p7.a_2 job = new h0_2(launchContext, true);
                        job.S(1, job, task);
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (kind) {
                default:
                    /* ── Crop image source chosen ── */
                    q_2 options = (q_2) obj;
                    e7.h_2.f(options, "p0");
                    // Any object other than a CropImageActivity in this.c makes this cast throw
                    // ClassCastException, which then reaches rethrow.
                    CropImageActivity activity = (CropImageActivity) this.c;

                    // Ordinals other than 0 and 1 do nothing.
                    switch (options.ordinal()) {
                        // Ordinal 0 prepares a cache file and its uri before calling I_3.a;
                        // ordinal 1 needs no file.
                        case 0:
                            // The temp file lives in the cache dir and is removed on JVM exit.
                            File tempFile = File.createTempFile("tmp_image_file", ".png", activity.getCacheDir());
                            tempFile.createNewFile();
                            tempFile.deleteOnExit();
                            Uri androidUri = com.bumptech.glide.d_2.u(activity, tempFile);
                            // The URI is stored on the activity before the launch so the result
                            // can be matched to this file.
                            activity.G_3 = androidUri;
                            activity.I_3.a(androidUri, null);
                            break;
                        case 1:
                            activity.H.a("image/*", null);
                            break;
                    }
                    return R6.m_2.a;
            }
        } catch (Throwable thrown) {
            // Catches every throwable, including an IOException from createTempFile.
            throw rethrow(thrown);
        }
    }
}
