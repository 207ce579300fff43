/*
 * Shows a list of comics loaded through the inherited list loading with the cloud function
 * getComics, plus a menu action that opens an input dialog. Loaded ParseObjects go to a
 * ComicsUpdater on a new thread, which converts them and appends them to comics on the UI thread.
 * comics is the same list the ChatPickerAdapter was built with, so the adapter sees each append
 * after being notified.
 */
package app.comics;


import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MenuProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.BaseListFragment;

import app.solvero.action.CallbackDispatcher;

import app.solvero.adapters.ChatPickerAdapter;

import app.solvero.data.Comic;


import util.ActivityUtils;

import dialogs.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class ComicsFragment extends BaseListFragment implements MenuProvider {

    /**
     * Read from the "sc" and "sd" arguments in onCreateView and handed to the adapter when
     * setupRecycler builds it.
     */
    public boolean showCovers, showDetails;

    /**
     * Created in initViews, which must run before setupRecycler so the adapter receives a non-null
     * list.
     */
    public ArrayList comics;
    public ChatPickerAdapter adapter;

    @Override
    public final void onItemsLoaded(List items) {
        items.size();
        if (!ActivityUtils.isAlive(this)) return;
        // The inherited refreshing flag is cleared here only when more than 25 items arrive; e.g.
        // exactly 25 items leave it as it was.
        if (!items.isEmpty() && items.size() > 25) refreshing.set(false);

        setRefreshing2(false);
        // Items are converted off the UI thread; ComicsUpdater posts the append back to the UI
        // thread itself.
        new Thread(new ComicsUpdater(this, items, 0)).start();
    }

    @Override
    public final boolean hasMore() {
        return comics == null || comics.isEmpty();
    }

    @Override
    public final void onAdapterReady() {
        // The size is taken before clear so the removal notice covers every row just dropped.
        int size = comics.size();
        comics.clear();
        adapter.notifyItemRangeRemoved(0, size);
    }

    @Override
    public final long getCacheTime() {
        if (comics != null && !comics.isEmpty()) {
            // Uses updatedAt of the last comic in the list; -1 is returned when no comics are
            // loaded.
            return ((Comic)comics.get(comics.size() - 1)).updatedAt;
        }
        return -1;
    }

    @Override
    public final void initViews() {
        comics = new ArrayList();
    }

    @Override
    public final void setupRecycler() {
        adapter = new ChatPickerAdapter(comics, (base.HostActivity) requireActivity(), binding.recyclerView, showCovers, showDetails);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        requireActivity().addMenuProvider(this, getViewLifecycleOwner());
        BaseBundle args = getArguments();
        if (args != null) {
            showCovers = args.getBoolean("sc");
            showDetails = args.getBoolean("sd");
        }
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == 2131361868) {
            // The entered text goes to a CallbackDispatcher of kind 15 bound to this fragment.
            DialogHelper.showInputDialog(requireContext(), getLayoutInflater(), getString(2131952651), getString(2131952122),
                    2131558550, 2131363047, null, new CallbackDispatcher(this, 15));
            return true;
        }
        return false;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(2131689486, menu);
    }

    @Override
    public final String getFunctionName() {
        return "getComics";
    }

}
