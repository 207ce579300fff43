/*
 * Base for list screens that fill a RecyclerView from a Parse Cloud function, with pull-to-refresh
 * and paging on scroll. onCreateView inflates the layout and builds the binding, failing fast if a
 * required child view is missing. onViewCreated then sets up the refresh state, the layout
 * manager, the paging scroll listener and the refresh listener, and starts the first load when
 * hasMore() allows it. requestRefresh gates each load with a time stamp and a flag before
 * fetchData calls the subclass's function with a cache time and any extra parameters.
 */
package app.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.parse.ParseCloud;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import store.ChatPushStore;
import viewutil.ViewFinder;
import ads2.ParseHelper;
import app.binding.ListScreenBinding;
import app.solvero.action.CallbackDispatcher;
import app.solvero.callbacks.LauncherFragment;

public abstract class BaseListFragment extends LauncherFragment implements ListItemsProvider {
    public ListScreenBinding binding;
    public ChatPushStore layoutBinding;
    /**
     * Earliest wall-clock time, in milliseconds, at which requestRefresh may start another load;
     * set to now plus 300 each time a load starts.
     */
    public long lastRefreshTime;
    /**
     * True while a load is in flight; requestRefresh takes it with compareAndSet so only one
     * caller starts a load.
     */
    public AtomicBoolean refreshing;

    /**
     * A null message hides the error text instead of showing an empty one.
     */
    public void showError(String errorMessage) {
        if (errorMessage != null) {
            ((TextView) this.binding.titleText).setText(errorMessage);
            ((TextView) this.binding.titleText).setVisibility(View.VISIBLE);
        } else {
            hideError();
        }
    }

    public final void setRefreshing2(boolean isRefreshing) {
        ((SwipeRefreshLayout) this.binding.contentLayout).setRefreshing(isRefreshing);
    }

    public final void requestRefresh() {
        // The time check runs first, so during the 300 ms window the flag is not even tried.
        // Example: a start at t=900 sets lastRefreshTime to 1200, so a call at t=1000 does
        // nothing; a call at t=1300 also needs refreshing to be false.
        if (this.lastRefreshTime <= System.currentTimeMillis() && this.refreshing.compareAndSet(false, true)) {
            this.lastRefreshTime = System.currentTimeMillis() + 300;
            setRefreshing2(true);
            fetchData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int resId;
        // Inflated without attaching to container, since the returned root is added to the
        // container by the fragment machinery.
        View inflated = inflater.inflate(2131558585, container, false);
        resId = 2131362831;
        // Each required child is looked up by id; a missing one throws a NullPointerException
        // naming the resource, so the binding is never built with a null view.
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(resId, inflated);
        if (recyclerView == null) throw defaultOnResNull(inflated, resId);
        resId = 2131362989;
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(resId, inflated);
        if (swipeRefreshLayout == null) throw defaultOnResNull(inflated, resId);
        resId = 2131363093;
        TextView textView = (TextView) ViewFinder.findChildViewById(resId, inflated);
        if (textView == null) throw defaultOnResNull(inflated, resId);
        // The layout root must itself be a ConstraintLayout, or this cast throws.
        ConstraintLayout rootView = (ConstraintLayout) inflated;
        binding = new ListScreenBinding(rootView, recyclerView, swipeRefreshLayout, textView);
        return rootView;
    }

    /**
     * Returns rather than throws the exception, so each call site reads as throw
     * defaultOnResNull(...).
     */
    private static java.lang.NullPointerException defaultOnResNull(android.view.View root, int resId) {
        String name = root.getResources().getResourceName(resId);
        return new java.lang.NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = requireContext();
        // Set before initViews(), so a subclass's initViews can already use layoutBinding.
        this.layoutBinding = new ChatPushStore(context, 6);
        initViews();
        // Both fields must be set before requestRefresh below or the scroll listener runs; a null
        // refreshing would throw, and lastRefreshTime at now lets the first call pass the time
        // check.
        this.lastRefreshTime = System.currentTimeMillis();
        this.refreshing = new AtomicBoolean(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        ((RecyclerView) this.binding.recyclerView).setLayoutManager(layoutManager);
        setupRecycler();
        ((RecyclerView) this.binding.recyclerView).addOnScrollListener(new PagingScrollListener(this, layoutManager, 0));
        ((SwipeRefreshLayout) this.binding.contentLayout).setColorSchemeResources(2131099741, 2131099768, 2131099785, 2131099752);
        ((SwipeRefreshLayout) this.binding.contentLayout).setOnRefreshListener(new CallbackDispatcher(this, 11));
        // When hasMore() is false no load starts and the spinner is turned off.
        if (hasMore()) {
            requestRefresh();
        } else {
            setRefreshing2(false);
        }
    }

    /**
     * Subclasses override this to add request parameters; the default adds none.
     */
    public HashMap getExtraParams() {
        return new HashMap(0);
    }

    public final void fetchData() {
        HashMap params = ParseHelper.newRequestParams();
        params.put("d", getCacheTime());
        // putAll runs after "d" is set, so a subclass key "d" replaces the cache time. The result
        // arrives later through the dispatcher with kind 0.
        params.putAll(getExtraParams());
        ParseCloud.callFunctionInBackground(getFunctionName(), params, new app.chat.CallbackDispatcher(this, 0));
    }

    public final void hideError() {
        ((TextView) this.binding.titleText).setVisibility(View.GONE);
    }

    public abstract void initViews();

    public abstract String getFunctionName();

    public abstract boolean hasMore();

    public abstract void setupRecycler();

    public abstract void onItemsLoaded(List results);

    public abstract void onAdapterReady();

    public abstract long getCacheTime();
}
