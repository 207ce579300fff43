/*
 * Stores a chosen birth year or month on LoginActivity, updates the matching consent button label,
 * and then has the activity refresh its birth date view.
 */
package app.solvero.callbacks;

import app.solvero.LoginActivity;
import app.solvero.R;

import com.google.android.material.button.MaterialButton;

import listeners.ItemListener;

public final class LoginPickerListener implements ItemListener {
    public final int type;
    public final LoginActivity activity;
    
    public LoginPickerListener(LoginActivity activity, int position) {
        this.type = position;
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(int value) {
        switch (type) {
            case 0: {
                LoginActivity activity = this.activity;
                activity.birthYear = value;
                // Values under 1900 fall back to the placeholder, so 1899 shows year_selector
                // while 1990 is shown as "1990"; the raw value is stored either way.
                if(value >= 1_900) {
                    ((MaterialButton) activity.consentBinding.yearButton).setText(String.valueOf(value));
                } else {
                    ((MaterialButton) activity.consentBinding.yearButton).setText(activity.getString(R.string.year_selector));
                }
                activity.updateBirthDateView();
                break;
            }
            default: {
                LoginActivity activity = this.activity;
                activity.birthMonth = value;
                // Any type other than 0 is the month branch; value indexes month_array, so 0 shows
                // its first entry, and a negative value restores month_selector.
                if(value >= 0) {
                    ((MaterialButton) activity.consentBinding.monthButton).setText(activity.getResources().getTextArray(R.array.month_array)[value]);
                } else {
                    ((MaterialButton) activity.consentBinding.monthButton).setText(activity.getString(R.string.month_selector));
                }
                activity.updateBirthDateView();
                break;
            }
        }
    }
}
