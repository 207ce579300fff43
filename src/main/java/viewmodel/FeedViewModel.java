/*
 * Holds a LiveData for the feed and a plain int position; the position is not observable and
 * starts at 0.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Keeps a feed fragment's loaded feed and its scroll position across recreation.
 */
public final class FeedViewModel extends ViewModel {
    public final MutableLiveData feedData = new MutableLiveData();
    public int scrollPosition;
}
