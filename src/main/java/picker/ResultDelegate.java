package picker;

import S3.q_2;

import android.net.Uri;

import com.canhub.cropper.CropImageActivity;

import java.io.File;
import java.util.ArrayList;

import p7.E_2;
import p7.h0_2;
import p7.w_2;

import ui.photos.SelectableImage;

public final class ResultDelegate extends e7.g implements d7.l_2 {

    public final int kind;

    public ResultDelegate(int arity, Object arg, Class owner, String name, String sig, int flags, int kind) {
        super(arity, arg, owner, name, sig, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (kind) {
                case 0:
                    /* ── Image picked in the grid ── */
                    SelectableImage uri = (SelectableImage) obj;
                    e7.h_2.f(uri, "p0");
                    PhotoPickerFragment fragment = (PhotoPickerFragment) this.c;
                    boolean multiple = fragment.requireArguments().getBoolean("KEY_MULTIPLE");
                    // In multiple mode, the tap is handed to SelectImageTask on E_2.b; in single
                    // mode, it confirms at once.
                    if (multiple) {
                        PhotoPickerViewModel vm = fragment.viewModel;
                        if (vm == null) {
                            e7.h_2.m("vm");
                            throw null;
                        }
                        V6.i_2 dispatcher = E_2.b;
                        SelectImageTask task = new SelectImageTask(vm, uri, null);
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
                    } else {
                        Object callback = fragment.callback != null
                                ? fragment.callback
                                : fragment.findCallback();
                        PickerCallback pickerCb = callback instanceof PickerCallback
                                ? (PickerCallback) callback : null;
                        if (pickerCb != null) {
                            ArrayList imageList = S6.j.I(new Uri[]{uri.uri});
                            pickerCb.onSelectionConfirmed(imageList);
                        }
                        // The sheet is updated even when no callback was found.
                        fragment.updateSheet(false, false);
                    }
                    return R6.m_2.a;
                default:
                    /* ── Crop image source chosen ── */
                    q_2 options = (q_2) obj;
                    e7.h_2.f(options, "p0");
                    CropImageActivity activity = (CropImageActivity) this.c;

                    // Ordinals other than 0 and 1 do nothing.
                    switch (options.ordinal()) {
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
            // Checked exceptions such as the IOException from createTempFile leave invoke
            // unwrapped.
            throw rethrow(thrown);
        }
    }

    /* Rethrows checked exceptions without declaring them */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
