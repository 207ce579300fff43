/*
 * Single callback; the selected item's id arrives as its only argument.
 */
package menu;

/**
 * A fragment hosted by FragmentViewActivity that handles the activity's menu items.
 */
public interface MenuItemListener {
    void onMenuItemSelected(int id);
}
