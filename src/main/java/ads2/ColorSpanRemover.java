/*
 * Strips every foreground color span from the edited text after each change, so pasted or styled
 * colored text loses its color; the other two callbacks do nothing.
 */
package ads2;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

public final class ColorSpanRemover implements TextWatcher {

	@Override
	public void afterTextChanged(Editable str) {
		// getSpans returns an array first, so removing spans inside the loop does not disturb the
		// iteration.
		for (CharacterStyle c : str.getSpans(0, str.length(), ForegroundColorSpan.class)) {
			str.removeSpan(c);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int end, int i3) { }

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) { }

}
