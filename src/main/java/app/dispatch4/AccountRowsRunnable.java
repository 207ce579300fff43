package app.dispatch4;

import android.util.Pair;
import android.view.View;

import java.util.ArrayList;

import app.solvero.MainActivity;

/**
 * Run on the UI thread by ActionRunnable 24: adds the account rows it built off the UI thread to
 * the navigation header they were inflated for, in list order, so the footer row comes last.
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
            activity.navHeader.root.addView((View) ((Pair) row).first);
        }
    }
}
