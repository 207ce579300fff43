package picker;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import kotlin.Unit;

import ui.photos.SelectableImage;

/**
 * State of the photo picker sheet. PhotoPickerFragment observes each value through PickerObserver.
 */
public final class PhotoPickerViewModel extends ViewModel {
    /** Whether the last query found any image (PickerObserver kind 1). */
    public final MutableLiveData<Boolean> hasImages = new MutableLiveData<>(Boolean.FALSE);
    /** Whether a query is running (kind 0). */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);
    /** Whether read access to the images is granted (kind 3); the empty text shows only then. */
    public final MutableLiveData<Boolean> showEmptyText = new MutableLiveData<>(Boolean.FALSE);
    /** Uris picked so far in multiple mode (kind 4). */
    public final MutableLiveData<ArrayList<Uri>> selectedUris = new MutableLiveData<>(new ArrayList<>());
    /** The device images, newest first (the default kind). */
    public final MutableLiveData<ArrayList<SelectableImage>> images = new MutableLiveData<>(new ArrayList<>());
    /** Posted when a pick would exceed maxSelection (kind 2). */
    public final MutableLiveData<Unit> maxReached = new MutableLiveData<>();
    /** The KEY_MAX_SELECTION argument; -1 means no limit. */
    public int maxSelection = -1;
}
