package picker;

import android.net.Uri;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import ui.photos.SelectableImage;

/**
 * The picker grid's tap callback. The library code R8 merged in here is kept in
 * ResultDelegateLibrary, outside the build.
 */
public final class ResultDelegate extends FunctionReferenceImpl implements Function1 {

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
                    Intrinsics.checkNotNullParameter(uri, "p0");
                    PhotoPickerFragment fragment = (PhotoPickerFragment) this.receiver;
                    boolean multiple = fragment.requireArguments().getBoolean("KEY_MULTIPLE");
                    // In multiple mode, the tap is handed to SelectImageTask on the IO dispatcher;
                    // in single mode, it confirms at once.
                    if (multiple) {
                        PhotoPickerViewModel vm = fragment.viewModel;
                        if (vm == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("vm");
                            throw null;
                        }
                        CoroutineContext dispatcher = Dispatchers.getIO();
                        SelectImageTask task = new SelectImageTask(vm, uri, null);
                        BuildersKt.launch(GlobalScope.INSTANCE, dispatcher, CoroutineStart.DEFAULT, task);
                    } else {
                        Object callback = fragment.getParentFragment() != null
                                ? fragment.getParentFragment()
                                : fragment.getActivity();
                        PickerCallback pickerCb = callback instanceof PickerCallback
                                ? (PickerCallback) callback : null;
                        if (pickerCb != null) {
                            ArrayList imageList = CollectionsKt.arrayListOf(new Uri[]{uri.uri});
                            pickerCb.onSelectionConfirmed(imageList);
                        }
                        // The sheet is dismissed even when no callback was found.
                        fragment.dismiss();
                    }
                    return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Checked exceptions leave invoke unwrapped.
            throw rethrow(thrown);
        }
    }

    /* Rethrows checked exceptions without declaring them */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
