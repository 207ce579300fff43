/*
 * Routes login screen clicks by the type fixed at construction: type 0 opens a birth month picker,
 * and every other type passes the view on to the activity's onButtonClicked.
 */
package app.solvero.callbacks;

import android.view.View;

import app.solvero.LoginActivity;
import app.solvero.R;
import app.comics.ComicActionListener;
import alerts.AlertBuilder;
import listeners.ItemListener;

public final class LoginClickListener implements View.OnClickListener {
    public final int type;
    public final LoginActivity activity;
    
    public LoginClickListener(LoginActivity activity, int position) {
        this.type = position;
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        LoginActivity activity = this.activity;
        switch(type) {
            case 0: {
                int defaultValue = LoginActivity.DEFAULT_VALUE;
                LoginActivity activity0 = activity;
                // The picker is type 1, so it takes the month branch of LoginPickerListener, and
                // it is wrapped in ComicActionListener type 4 for the dialog's item list.
                ItemListener listener = new LoginPickerListener(activity, 1);
                AlertBuilder delegate = new AlertBuilder(activity0).setTitle(activity0.getString(R.string.birth_month));
                delegate.setItems(R.array.month_array, new ComicActionListener(listener, 4));
                delegate.show();
                break;
            }
            default:
                activity.onButtonClicked(v);
                break;
        }
    }
}
