/*
 * A coroutine body that rebuilds the view model's image list with every entry unselected, then
 * posts it together with an empty uri list. create makes a fresh instance for each launch, and
 * invoke runs it at once. Both updates use postValue, so observers get them on the main thread
 * some time after this returns, not during the call.
 */
package picker;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ui.photos.SelectableImage;

/**
 * Clears the selection: every image is posted unselected and the picked uris are emptied.
 */
public final class TickClickTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PhotoPickerViewModel viewModel;

    public TickClickTask(PhotoPickerViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new TickClickTask(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TickClickTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows if the result it was resumed with carries an exception; there
        // are no suspension points, so the body runs once from start to end.
        ResultKt.throwOnFailure(obj);
        ArrayList<SelectableImage> images = new ArrayList<>();
        // getValue is read once; if the images LiveData holds no value yet, iterating the null
        // throws, so the list must be set before this runs.
        for (SelectableImage image : viewModel.images.getValue()) {
            // withSelected is applied to each image with false and the results go into a new list,
            // so the list returned by getValue is not modified in place.
            images.add(SelectableImage.withSelected(image, false));
        }
        viewModel.images.postValue(images);
        viewModel.selectedUris.postValue(new ArrayList<>());
        return Unit.INSTANCE;
    }
}
