/*
 * Builds About rows off the UI thread and hands them over for attaching. Each entry in the list is
 * a map that becomes one inflated ContentItemBinding row. Mode 0 treats every entry as a user row,
 * while any other mode reads a type under "t". Finished rows are collected and posted to the UI
 * thread as one AddViewsTask, so they appear together and in list order.
 */
package app.solvero.about;

import app.dispatch3.DispatchTask;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.binding.ContentItemBinding;

import util.ActivityUtils;

public final class ProfileRowBuilder implements Runnable {
    public final int mode;
    public final AboutFragment owner;
    public final List items;
    public final LinearLayout container;
    public ProfileRowBuilder(AboutFragment owner, List items, LinearLayout container, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.items = items;
        this.container = container;
    }
    /**
     * Runs on a thread started by BackgroundCallback kind 0. items must be non-null, and
     * requireActivity throws IllegalStateException if the fragment has lost its activity by the
     * time the rows are done.
     */
    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                AboutFragment owner = this.owner;
                owner.getClass();
                ArrayList list = new ArrayList();
                LayoutInflater layoutInflater = owner.getLayoutInflater();
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    Map itemmap = (Map)iterator.next();
                    // Inflating with container as parent but without attaching gives the row
                    // layout parameters for a LinearLayout child; AddViewsTask attaches it later.
                    ContentItemBinding view = ContentItemBinding.bind(layoutInflater.inflate(2131558488, container, false));
                    ParseUser user = (ParseUser)itemmap.get("u");
                    String desc = (String)itemmap.get("w");
                    // An entry without a user still yields a row, left as inflated.
                    if (user != null) {
                        owner.addUserRow(view, user, desc);
                    }
                    list.add(view);
                }
                owner.requireActivity().runOnUiThread(new AddViewsTask(list, container, 1));
                return;
            }
            default: {
                AboutFragment owner = this.owner;
                owner.getClass();
                ArrayList list = new ArrayList();
                LayoutInflater layoutInflater = owner.getLayoutInflater();
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    Map itemmap = (Map)iterator.next();
                    ContentItemBinding view = ContentItemBinding.bind(layoutInflater.inflate(2131558488, container, false));
                    // A missing "t" becomes -1 and matches neither branch, so that row is added
                    // unfilled; type 1 also requires a non-null "n".
                    int type = (Integer)itemmap.getOrDefault("t", -1);
                    ParseUser user = (ParseUser)itemmap.get("u");
                    String name = (String)itemmap.get("n");
                    String desc = (String)itemmap.get("w");
                    if (type == 0) {
                        if (user != null) {
                            owner.addUserRow(view, user, desc);
                        }
                    } else if (type == 1 && name != null) {
                        Activity activity = owner.getActivity();
                        // Named rows are filled here rather than in addUserRow, with footerText
                        // hidden, and the remaining step is posted to the UI thread.
                        if (activity != null && ActivityUtils.isAlive(owner)) {
                            view.actionText.setText(name);
                            view.footerText.setVisibility(View.GONE);
                            view.titleText.setText(desc);
                            activity.runOnUiThread(new DispatchTask(owner, 19, view));
                        }
                    }
                    list.add(view);
                }
                owner.requireActivity().runOnUiThread(new AddViewsTask(list, container, 0));
                return;
            }
        }
    }
}
