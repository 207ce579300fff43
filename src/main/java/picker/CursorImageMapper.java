/*
 * Builds one grid item from whatever row the shared cursor is on, so it must be applied before the
 * cursor advances.
 */
package picker;

import android.content.ContentUris;
import android.database.Cursor;
import android.provider.MediaStore;

import kotlin.jvm.functions.Function1;

import ui.photos.SelectableImage;

/**
 * Maps the cursor's current row to an unselected SelectableImage with the image's content uri.
 */
public final class CursorImageMapper implements Function1 {
    public final PhotoPickerViewModel viewModel;
    public final Cursor cursor;
    public final int idColumn;

    public CursorImageMapper(PhotoPickerViewModel viewModel, Cursor cursor, int idColumn) {
        this.viewModel = viewModel;
        this.cursor = cursor;
        this.idColumn = idColumn;
    }

    @Override
    public final Object invoke(Object row) {
        long id = cursor.getLong(idColumn);
        // The content uri is the external images collection uri with the id appended, so id 42
        // ends in /42; every new item starts unselected.
        return new SelectableImage(id, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), false);
    }
}
