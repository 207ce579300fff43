/*
 * Each entry in rows pairs a row view with its tag. Every view is attached to the activity's
 * navigation header. Only entries whose tag is a RequestPair start a background user lookup that
 * fills that row's name and avatar.
 */
package app.dispatch4;

import android.util.Pair;
import android.view.View;

import java.util.ArrayList;

import ads2.RequestPair;

import app.solvero.MainActivity;
import app.solvero.R;
import app.solvero.callbacks.UserFetchCallback2;

import com.parse.ParseQuery;

/**
 * Run on the UI thread by ActionRunnable 24: adds the account rows it built off the UI thread to
 * the navigation header they were inflated for, in list order, so the footer row comes last. Each
 * saved account's row then shows its member's name and avatar (UserFetchCallback2).
 */
public final class AccountRowsRunnable implements Runnable {
    public final MainActivity activity;
    public final ArrayList rows;

    public AccountRowsRunnable(MainActivity activity, ArrayList rows) {
        this.activity = activity;
        this.rows = rows;
    }

    @Override
    public void run() {
        for (Object row : rows) {
            // Every element must be a Pair whose first is a View. Any other element throws
            // ClassCastException, which stops the loop and leaves only the earlier rows attached.
            View view = (View) ((Pair) row).first;
            activity.navHeader.root.addView(view);
            if (((Pair) row).second instanceof RequestPair account) {
                // The query is asynchronous, so the row is already visible before its fields fill
                // in. Rows with any other tag, such as the footer, get no query.
                ParseQuery.getQuery("_User").whereEqualTo("objectId", account.userId).getFirstInBackground(
                        new UserFetchCallback2(activity, view.findViewById(R.id.account_name), view.findViewById(R.id.account_avatar), 1));
            }
        }
    }
}
