/*
 * Coroutine body that edits the view model's selection lists in place and then posts them. create
 * copies the captured model and image into a fresh instance, and invoke runs create and then
 * invokeSuspend, so every launch works on its own task object.
 */
package picker;

import android.net.Uri;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ui.photos.SelectableImage;

/**
 * Toggles one tapped image in multiple mode. A pick beyond maxSelection posts maxReached and
 * changes nothing.
 */
public final class SelectImageTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PhotoPickerViewModel viewModel;
    public final SelectableImage image;

    public SelectImageTask(PhotoPickerViewModel viewModel, SelectableImage image, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.image = image;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SelectImageTask(this.viewModel, this.image, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SelectImageTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // getValue returns the stored list itself, so the edits below change the view model's list
        // before anything is posted.
        ArrayList<Uri> selected = viewModel.selectedUris.getValue();
        if (image.selected) {
            selected.remove(image.uri);
        } else if (viewModel.maxSelection == -1 || viewModel.maxSelection > selected.size()) {
            selected.add(image.uri);
        } else {
            viewModel.maxReached.postValue(Unit.INSTANCE);
            return Unit.INSTANCE;
        }
        ArrayList<SelectableImage> images = viewModel.images.getValue();
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).itemId == image.itemId) {
                // image.selected is the state before the tap, so the stored replacement gets the
                // opposite; items are matched by itemId, and the loop stops at the first hit.
                images.set(i, SelectableImage.withSelected(image, !image.selected));
                break;
            }
        }
        viewModel.selectedUris.postValue(selected);
        viewModel.images.postValue(images);
        return Unit.INSTANCE;
    }
}
