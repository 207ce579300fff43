/*
 * Checks the input after every edit, enabling the button and clearing the layout error only while
 * it is valid. Given an expected value, it requires an exact match, such as a repeated password.
 * Given null, it requires the text to be an email address.
 */
package ads2;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import app.solvero.R;

import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Matcher;

public final class ValidatingTextWatcher implements TextWatcher {

	/**
	 * Null switches the watcher into email mode.
	 */
	public final String expectedValue;
	public final Context context;
	public final Button button;
	public final TextInputLayout layout;

	public ValidatingTextWatcher(final String passwordValue, final Button button1, final TextInputLayout layout1, final Context context1) {
		expectedValue = passwordValue;
		button = button1;
		layout = layout1;
		context = context1;
	}

	public void afterTextChanged(Editable editable) {
		String expectedPasswordErrorMessage = expectedValue;
		if (expectedPasswordErrorMessage != null) {
			// The comparison is exact and case-sensitive with no trimming, so a trailing space
			// fails.
			if (expectedPasswordErrorMessage.equals(editable.toString())) {
				button.setEnabled(true);
				layout.setError(null);
			} else {
				button.setEnabled(false);
				layout.setError(context.getString(R.string.password_error_not_matching));
			}
		} else {
			Matcher matcher = ValidationPatterns.emailPattern.matcher(editable.toString());
			if (!matcher.matches()) {
				button.setEnabled(false);
				layout.setError(context.getString(R.string.email_error_not_matching));
			} else {
				button.setEnabled(true);
				layout.setError(null);
			}
		}
	}

	public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
	}

	public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
	}
}
