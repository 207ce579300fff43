/*
 * Builds a switch row for each content category, inflating and checking every row's views by hand.
 * Each row is wired to an info action and a preference toggle that knows which list it belongs to.
 * On create, Parse is set up, the rows are built from the ContentFilters lists, and the refresh
 * spinner is shown. getContentPreferences then loads the current switch states into the rows. A
 * pull to refresh is forwarded to ForwardingListener kind 23.
 */
package app.solvero;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.HideContentBinding;
import app.binding.RecyclerItemBinding;
import app.chat.CallbackDispatcher;
import app.dispatch2.ClickDispatcher;
import app.dispatch2.ClickHandler;
import app.solvero.data.Category;
import app.solvero.data.ContentFilters;
import app.solvero.search.MultiActionClickListener;
import app.solvero.views.PressedImageView;

import ads2.ForwardingListener;
import ads2.ParseHelper;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.parse.ParseCloud;

import base.HostActivity;
import viewutil.ViewFinder;

import java.util.ArrayList;

/**
 * The hide-content switches: one row per safe-content category the user may hide (primaryList,
 * on = shown) and, behind revealButton, one per sensitive category the user may show
 * (secondaryList, on = shown). getContentPreferences gives the states ("cf" hidden, "cw" shown;
 * CallbackDispatcher 15); a tap asks setContentPreference (MultiActionClickListener).
 */
public class HideContentActivity extends HostActivity {
    /** Read by the callbacks before they cast their target. */
    public static final int DEFAULT_VALUE = 0;
    public static int flags;
    public HideContentBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parse must be ready before the cloud call below. initParse returns at once if it has
        // already run.
        LauncherActivity.initParse(this, false);
        binding = HideContentBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Rows are built from whatever ContentFilters holds now, and an empty list adds no rows.
        addRows(binding.primaryList, ContentFilters.safeContent, true);
        addRows(binding.secondaryList, ContentFilters.sensitiveContent, false);
        // ClickHandler action 10 shows the sensitive list.
        binding.revealButton.setOnClickListener(new ClickHandler(this, 10));
        binding.refreshLayout.setOnRefreshListener(new ForwardingListener(this, 23));
        // Taps are ignored while refreshing, so the switches wait for the first load.
        binding.refreshLayout.setRefreshing(true);
        ParseCloud.callFunctionInBackground("getContentPreferences", ParseHelper.newRequestParams(), new CallbackDispatcher(this, 15));
    }

    /** One switch row per category, tagged with its id; hide tells the two lists apart. */
    private void addRows(LinearLayout list, ArrayList<Category> categories, boolean hide) {
        for (Category category : categories) {
            View row = getLayoutInflater().inflate(R.layout.item_content_preference, list, false);
            // missingId always names the next view to be checked, so the exception names the first
            // one absent. If the switch is missing, it reports content_pref_switch.
            int missingId = R.id.content_pref_info;
            PressedImageView infoImage = (PressedImageView) ViewFinder.findChildViewById(R.id.content_pref_info, row);
            if (infoImage != null) {
                missingId = R.id.content_pref_switch;
                MaterialSwitch toggle = (MaterialSwitch) ViewFinder.findChildViewById(R.id.content_pref_switch, row);
                if (toggle != null) {
                    missingId = R.id.content_pref_progress;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.content_pref_progress, row);
                    if (progressBar != null) {
                        missingId = R.id.content_pref_name;
                        TextView nameText = (TextView) ViewFinder.findChildViewById(R.id.content_pref_name, row);
                        if (nameText != null) {
                            // Bundles the four checked views for the row's click listener.
                            RecyclerItemBinding rowBinding = new RecyclerItemBinding((ConstraintLayout) row, infoImage, toggle, progressBar, nameText);
                            // Each row is tagged with its category id.
                            row.setTag(category.categoryId);
                            nameText.setText(category.getName());
                            // The info icon uses ClickDispatcher action 5 with its category.
                            infoImage.setOnClickListener(new ClickDispatcher(this, 5, category));
                            // The whole row takes the tap, not just the switch. hide tells the
                            // listener which list the row is in.
                            row.setOnClickListener(new MultiActionClickListener(this, rowBinding, category, hide));
                            list.addView(row);
                            // continue skips the throw below when every view was found.
                            continue;
                        }
                    }
                }
            }
            // Reached only when a lookup returns null, and the screen then fails during onCreate.
            throw new NullPointerException("Missing required view with ID: ".concat(row.getResources().getResourceName(missingId)));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // Other items go to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
