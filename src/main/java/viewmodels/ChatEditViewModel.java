/*
 * Eight untyped LiveData fields, all starting without a value, so an observer is not called for a
 * field until something sets it. Values are raw Objects, so readers must cast them.
 */
package viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The values ChatEditActivity collects before it sends "editChat".
 */
public final class ChatEditViewModel extends ViewModel {
    public final MutableLiveData name = new MutableLiveData();
    public final MutableLiveData description = new MutableLiveData();
    public final MutableLiveData imageFile = new MutableLiveData();
    public final MutableLiveData imageUri = new MutableLiveData();
    public final MutableLiveData enabled = new MutableLiveData();
    public final MutableLiveData type = new MutableLiveData();
    public final MutableLiveData secure = new MutableLiveData();
    public final MutableLiveData level = new MutableLiveData();
}
