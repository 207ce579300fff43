/*
 * Two plain ints, both 0 until set and not observable; they last as long as the ViewModel does.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * MainActivity's state across configuration changes: the last orientation seen and the selected
 * drawer item.
 */
public final class MainViewModel extends ViewModel {
    public int orientation;
    public int selectedItemId;
}
