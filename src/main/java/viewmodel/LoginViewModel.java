/*
 * Four LiveData fields. The two flags start as FALSE, so their observers get a value at once.
 * Email and password start with no value, so their observers are not called until something is
 * set.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the login screen, observed through LoginStateObserver: the submitted email (kind 0) and
 * password (kind 1), whether the sign-up options are shown (kind 2), and whether a log-in or
 * sign-up request is running (kind 3).
 */
public final class LoginViewModel extends ViewModel {
    public final MutableLiveData<String> email = new MutableLiveData<>();
    public final MutableLiveData<String> password = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showOptions = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);
}
