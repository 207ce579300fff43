package picker;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import d7.p_2;

import java.util.ArrayList;
import java.util.Collection;

import p7.v_2;

public final class ImageQueryCoroutine extends X6.h_2 implements p_2 {

    public final PhotoPickerFragment fragment;

    public ImageQueryCoroutine(PhotoPickerFragment fragment, V6.d_2 completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final V6.d_2 a(V6.d_2 completion, Object obj) {
        // Each invocation builds a fresh coroutine, so no state carries over between runs.
        return new ImageQueryCoroutine(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImageQueryCoroutine coroutine = (ImageQueryCoroutine) a((V6.d_2) obj2, (v_2) obj);
        R6.m_2 unit = R6.m_2.a;
        coroutine.j(unit);
        return unit;
    }

    @Override
    public final Object j(Object obj) {
        com.bumptech.glide.d_2.D(obj);
        String[] projection = new String[]{"_id"};
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = fragment.requireContext().getContentResolver();
        // Only _id is read, with rows ordered by date_added, newest first.
        Cursor cursor = resolver.query(uri, projection, null, null, "date_added DESC");
        PhotoPickerViewModel vm = fragment.viewModel;
        if (vm == null) {
            e7.h_2.m("vm");
            throw null;
        }
        // With a null cursor, nothing is posted and the view model keeps its previous lists.
        if (cursor != null) {
            ArrayList imageList = new ArrayList<>();
            int idColumn = cursor.getColumnIndexOrThrow("_id");
            /* Walk the cursor rows as a sequence and map each row */
            CursorStep sequence = new CursorStep(cursor, 0);
            m7.h_2 rowSequence = new m7.f_2(3, new B7.i_2(sequence, 5), sequence);
            if (!(rowSequence instanceof m7.a_2)) {
                m7.a_2 wrapped = new m7.a_2(rowSequence);
                rowSequence = wrapped;
            }
            CursorImageMapper mapper = new CursorImageMapper(vm, cursor, idColumn);
            // All rows are mapped into imageList here, before the cursor is closed below.
            imageList.addAll((Collection) m7.j.K(new m7.f_2(2, mapper, rowSequence)));
            // hasImages is set before images, so its observers see the flag first.
            vm.hasImages.i(imageList.isEmpty() ^ true);
            vm.images.i(imageList);
        }
        if (cursor != null) cursor.close();
        return R6.m_2.a;
    }
}
