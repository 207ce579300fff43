/*
 * Passes the text of an EditText to a ChatStartListener when a dialog button is clicked; the
 * constructor used sets type and so the handling mode.
 */
package ads2;

import android.content.DialogInterface;
import android.widget.EditText;

import listeners.ChatStartListener;

public final class TextInputDialogListener implements DialogInterface.OnClickListener {

	public final int type;
	public final EditText input;
	public final ChatStartListener callback;

	/**
	 * Only the argument order tells the constructors apart: callback first gives type 1, which
	 * passes plainly trimmed text.
	 */
	public TextInputDialogListener(final ChatStartListener callback1, final EditText input1) {
		type = 1;
		callback = callback1;
		input = input1;
	}

	public TextInputDialogListener(final EditText input1, final ChatStartListener callback) {
		type = 0;
		input = input1;
		this.callback = callback;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		switch (type) {
			case 0:
				String s1 = input.getText().toString();
				// Type 0 cuts the text to 800 characters before trimming, so leading spaces count
				// toward the limit, e.g. 900 characters give at most 800.
				s1 = s1.substring(0, Math.min(800, s1.length())).trim();
				callback.onTextEntered(s1);
				break;
			default:
				final String s = input.getText().toString().trim();
				callback.onTextEntered(s);
		}
	}
}
