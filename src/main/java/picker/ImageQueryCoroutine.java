/*
 * Loads the ids of device images from MediaStore, newest first, and publishes them to the picker's
 * view model. The coroutine body runs one query on the external images URI. It walks the cursor as
 * a lazy sequence mapped by CursorImageMapper, then posts a has-images flag and the resulting
 * list. The fragment's view model must be set before this runs, and the cursor is closed once the
 * list is built.
 */
package picker;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.CoroutineScope;

public final class ImageQueryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PhotoPickerFragment fragment;

    public ImageQueryCoroutine(PhotoPickerFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ImageQueryCoroutine(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance bound to the given continuation and runs its body
        // directly. The body never suspends, so Unit comes back at once.
        ImageQueryCoroutine coroutine = (ImageQueryCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String[] projection = new String[]{"_id"};
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = fragment.requireContext().getContentResolver();
        // Only the _id column is fetched, sorted by date_added descending. If query returns null,
        // nothing is published.
        Cursor cursor = resolver.query(uri, projection, null, null, "date_added DESC");
        PhotoPickerViewModel vm = fragment.viewModel;
        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vm");
            throw null;
        }
        if (cursor != null) {
            ArrayList imageList = new ArrayList<>();
            int idColumn = cursor.getColumnIndexOrThrow("_id");
            /* Walk the cursor rows as a sequence and map each row */
            CursorStep sequence = new CursorStep(cursor, 0);
            Sequence rowSequence = SequencesKt.generateSequence((Function0) sequence);
            CursorImageMapper mapper = new CursorImageMapper(vm, cursor, idColumn);
            // toList drains the lazy sequence here, so every row is read before the cursor is
            // closed below.
            imageList.addAll((Collection) SequencesKt.toList(SequencesKt.map(rowSequence, mapper)));
            // hasImages is true only when at least one row was mapped; for example, zero rows
            // posts false together with an empty list. postValue hands both values to the main
            // thread, whichever thread runs this.
            vm.hasImages.postValue(imageList.isEmpty() ^ true);
            vm.images.postValue(imageList);
        }
        if (cursor != null) cursor.close();
        return Unit.INSTANCE;
    }
}
