/*
 * Hosts any single fragment whose class arrives in the "extra.c" extra, under a toolbar with the
 * "title" extra and an optional menu named by the "menu" extra. The fragment is added once with a
 * fixed tag, and that tag is how onOptionsItemSelected finds it again to forward menu item ids.
 * Slidr is attached to the activity, which adds swipe-to-close.
 */
package app.solvero;

import com.r0adkll.slidr.model.SlidrInterface;

import com.r0adkll.slidr.Slidr;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.solvero.callbacks.BaseAppCompatActivity;

import androidx.appcompat.app.ActionBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import menu.MenuItemListener;
import androidx.core.view.MenuHost;

public class FragmentViewActivity extends BaseAppCompatActivity implements MenuHost {

    /**
     * Menu resource id from the "menu" extra; 0 means no menu is inflated.
     */
    public int menuResId = 0;

    public SlidrInterface layoutHelper;

    /**
     * Set from "extra.c"; when it is null after reading the extras, the activity finishes without
     * showing anything.
     */
    public Class fragmentClass = null;

    public FragmentViewActivity() {
        super(0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_view);
        LauncherActivity.initParse(this, false);
        // Stays empty when there are no extras, and becomes null if the extras lack a "title" key.
        String title = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
            fragmentClass = (Class) bundle.getSerializable("extra.c");
            menuResId = bundle.getInt("menu", 0);
        }
        if (fragmentClass == null) {
            finish();
            return;
        }

        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
        }
        layoutHelper = Slidr.attach(this);
        // After a recreation the fragment manager restores the fragment by itself; adding it again
        // would put a second copy under the same tag.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setReorderingAllowed(true);
            // The intent's extras become the fragment's arguments, and the fixed tag must match
            // the one used in onOptionsItemSelected.
            fragmentTransaction.add(R.id.fragment_view, fragmentClass, bundle, "FNMWUEO");
            fragmentTransaction.commit();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // With a menu id of 0, the menu is left as it is and no items are added.
        if (menuResId != 0) {
            menu.clear();
            getMenuInflater().inflate(menuResId, menu);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow reuses the back behaviour.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        FragmentManager child = getSupportFragmentManager();
        // Items other than home go to the fragment only when it implements MenuItemListener, and
        // they then count as handled.
        Fragment fragment = child.findFragmentByTag("FNMWUEO");
        if (fragment instanceof MenuItemListener) {
            ((MenuItemListener) fragment).onMenuItemSelected(item.getItemId());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
