/*
 * Final holder for the main screen's top-level views, filled once by the constructor; it does no
 * lookup or checking, so a null argument stays null in its field.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

/**
 * View binding of activity_main: the drawer layout (root, and again as drawerLayout), the content
 * frame, the navigation view and the toolbar. MainActivity looks the views up itself;
 * fragment_container is only checked for presence.
 */
public final class MainActivityBinding {
    public final DrawerLayout root;
    public final FrameLayout contentFrame;
    /**
     * The same layout as root.
     */
    public final DrawerLayout drawerLayout;
    public final NavigationView navigationView;
    public final MaterialToolbar toolbar;

    /**
     * Stores every argument unchanged; nothing checks that root and drawerLayout are the same
     * object, so the caller must pass one layout for both.
     */
    public MainActivityBinding(DrawerLayout root, FrameLayout contentFrame, DrawerLayout drawerLayout, NavigationView navigationView, MaterialToolbar toolbar) {
        this.root = root;
        this.contentFrame = contentFrame;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.toolbar = toolbar;
    }
}
