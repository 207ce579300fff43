/*
 * Shows the results of the getBlockedUsers cloud function in a swipe-to-refresh list. onCreate
 * binds four required views and fails with the name of the first one missing. It then links the
 * list, its adapter and the refresh listeners, and asks for the first load. loadUsers starts the
 * cloud call in the background and lets only one request begin while the loading flag is set; the
 * reply goes to a CallbackDispatcher.
 */
package app.solvero;

import app.chat.CallbackDispatcher;

import viewutil.ViewFinder;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.ActionBar;
import com.parse.ParseCloud;

import base.HostActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.solvero.adapters.PostAdapter;

import app.solvero.callbacks.BlockedUsersRefreshListener;

import app.binding.BlockedUsersBinding;

import ads2.ParseHelper;

public class BlockedUsersActivity extends HostActivity {
    /**
     * Created empty in onCreate and passed to the adapter together with the binding.
     */
    public ArrayList users;
    /**
     * Checked and set in one compareAndSet step, so two triggers at once, such as a swipe and a
     * load-more, start only one request.
     */
    public AtomicBoolean loading;
    public long lastRefreshMillis;
    public BlockedUsersBinding binding;
    public PostAdapter adapter;
    public final Object lock = new Object();
    /**
     * age goes out as parameter "d" only when it is zero or more; the first load passes -1 and so
     * sends no "d".
     */
    public final void loadUsers(long age) {
        if (loading.compareAndSet(false, true)) {
            ((SwipeRefreshLayout) binding.refreshLayout).setRefreshing(true);
            HashMap <String,Object> params = ParseHelper.newRequestParams();
            if (age >= 0) params.put("d", age);
            ParseCloud.callFunctionInBackground("getBlockedUsers", params, new CallbackDispatcher(this, 8));
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(2131558430, null, false);
        // missingId is moved forward before each lookup, so the exception below names the first
        // view that was not found.
        int missingId = 2131362831;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131362831, rootView);
        if (recyclerView != null) {
            missingId = 2131362989;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(2131362989, rootView);
            if (refreshLayout != null) {
                missingId = 2131363054;
                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(2131363054, rootView);
                if (toolbar != null) {
                    missingId = 2131363093;
                    TextView textView = (TextView) ViewFinder.findChildViewById(2131363093, rootView);
                    if (textView != null) {
                        binding = new BlockedUsersBinding((ConstraintLayout)rootView, recyclerView, refreshLayout, toolbar, textView);
                        setContentView(rootView);
                        setSupportActionBar((Toolbar) binding.toolbar);
                        ActionBar supportActionBar = getSupportActionBar();
                        if (supportActionBar != null) supportActionBar.setDisplayHomeAsUpEnabled(true);
                        ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(this, 1, false));
                        users = new ArrayList<>();
                        adapter = new PostAdapter(this, users, binding);
                        // Must exist before loadUsers is called below, since loadUsers
                        // dereferences it.
                        loading = new AtomicBoolean(false);
                        lastRefreshMillis = System.currentTimeMillis();
                        // The same listener class serves both the adapter's load-more hook and the
                        // swipe gesture set just below.
                        adapter.loadMoreListener = new BlockedUsersRefreshListener(this);
                        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
                        ((SwipeRefreshLayout) binding.refreshLayout).setColorSchemeResources(2131099741, 2131099768, 2131099785, 2131099752);
                        ((SwipeRefreshLayout) binding.refreshLayout).setOnRefreshListener(new BlockedUsersRefreshListener(this));
                        loadUsers(-1);
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into a
        // readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
