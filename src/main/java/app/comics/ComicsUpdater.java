/*
 * Moves loaded comics into ComicsFragment in two steps. Kind 0 runs on a worker thread, turns each
 * ParseObject into a Comic using the fragment's activity, and posts a kind 1 updater with the
 * result to the UI thread. Kind 1 appends the comics to the fragment's list and notifies the
 * adapter. Nothing is posted if the activity is missing or the fragment or activity is no longer
 * alive.
 */
package app.comics;

import com.parse.ParseObject;

import util.ActivityUtils;

import app.solvero.data.Comic;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ComicsUpdater implements Runnable {
    public final int kind;
    public final ComicsFragment owner;
    public final List comics;

    public ComicsUpdater(ComicsFragment fragment, List items, int type) {
        this.kind = type;
        this.owner = fragment;
        this.comics = items;
    }

    public final void run() {
        switch(this.kind) {
            case 0:
                ComicsFragment fragment = this.owner;
                List comic = new ArrayList();
                FragmentActivity activity = this.owner.getActivity();
                if (activity == null) {
                    return;
                }
                for(Iterator iterator = this.comics.iterator(); iterator.hasNext(); ) {
                    ParseObject item = (ParseObject)iterator.next();
                    comic.add(Comic.fromObject(activity, item));
                }
                if (ActivityUtils.isAlive(fragment) && ActivityUtils.isAlive(activity)) {
                    fragment = this.owner;
                    activity.runOnUiThread(new ComicsUpdater(fragment, comic, 1));
                    return;
                }
                return;
            default:
                fragment = this.owner;
                // The old size is where the new rows start; e.g. 10 comics plus 5 loaded notifies
                // an insert at 10 of 5 rows.
                int adapterPosition = fragment.comics.size();
                fragment.comics.addAll(this.comics);
                fragment.adapter.notifyItemRangeInserted(adapterPosition, this.comics.size());
                break;
        }
    }
}
