/*
 * Handles results of Parse cloud function calls made for a PremiumFragment, and kind selects the
 * branch. Kind 0 treats a successful call as the signal to reload purchase history and restart the
 * billing connection. Any other kind expects a list of ParseObjects and turns each into a
 * PremiumItem. It hands that list to a DispatchTask on a new thread and sets the action button to
 * one of three texts, for error, empty and loaded.
 */
package app.dispatch4;

import com.google.android.material.button.MaterialButton;
import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

import app.dispatch3.DispatchTask;

import app.solvero.data.MediaFile;
import app.solvero.data.PremiumItem;

import util.ActivityUtils;

public final class QueryCallback implements FunctionCallback {
    public final int kind;
    public final PremiumFragment fragment;

    public QueryCallback(PremiumFragment premiumFragment, int i) {
        this.kind = i;
        this.fragment = premiumFragment;
    }

    @Override
    public final void done(Object obj, ParseException parseException) {
        PremiumItem item;
        switch (this.kind) {
            case 0:
                PremiumFragment premiumFragment = this.fragment;
                if (parseException != null) {
                    parseException.printStackTrace();
                } else {
                    if (obj != null) {
                        obj.toString();
                    }
                    // The follow-up work runs only if the fragment is still alive; an error is
                    // only printed.
                    if (ActivityUtils.isAlive(premiumFragment)) {
                        premiumFragment.loadPurchaseHistory();
                        premiumFragment.startBillingConnection();
                    }
                }
                return;
            default:
                List list = (List) obj;
                PremiumFragment targetFragment = this.fragment;
                if (obj != null) {
                    obj.toString();
                }
                if (parseException != null) {
                    parseException.printStackTrace();
                    ((MaterialButton) targetFragment.binding.actionButton).setText(targetFragment.getString(2131952958));
                    return;
                } else if (ActivityUtils.isAlive(targetFragment)) {
                    // A null or empty list shows the empty text and starts no thread.
                    if (list == null || list.isEmpty()) {
                        ((MaterialButton) targetFragment.binding.actionButton).setText(targetFragment.getString(2131952959));
                        return;
                    }
                    int size = list.size();
                    ArrayList items = new ArrayList(size);
                    for (int i = 0; i < size; i++) {
                        ParseObject parseObject = (ParseObject) list.get(i);
                        // Null entries give no item and are skipped, so three results with one
                        // null yield two items.
                        if (parseObject == null) {
                            item = null;
                        } else {
                            ParseUser parseUser = parseObject.getParseUser("u");
                            ParseUser otherUser = parseObject.getParseUser("r");
                            // A missing user gives a MediaFile built from null.
                            MediaFile userMedia = new MediaFile(parseUser == null ? null : parseUser.getString("is"));
                            MediaFile otherMedia = new MediaFile(otherUser == null ? null : otherUser.getString("is"));
                            parseObject.getCreatedAt().getTime();
                            // Arguments follow the PremiumItem constructor order: both users, flag
                            // a, string p, object id, int q, long pa, then both media files.
                            item = new PremiumItem(parseUser, otherUser, parseObject.getBoolean("a"), parseObject.getString("p"), parseObject.getObjectId(), parseObject.getInt("q"), parseObject.getLong("pa"), userMedia, otherMedia);
                        }
                        if (item != null) {
                            items.add(item);
                        }
                    }
                    // DispatchTask kind 18 processes the items on its own thread, and the button
                    // text is set right after start without waiting for it.
                    new Thread(new DispatchTask(targetFragment, 18, items)).start();
                    ((MaterialButton) targetFragment.binding.actionButton).setText(targetFragment.getString(2131952960));
                    return;
                } else {
                    return;
                }
        }
    }
}
