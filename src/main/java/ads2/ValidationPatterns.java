/*
 * Holds the email pattern used by ValidatingTextWatcher, taken from Android's built-in address
 * pattern.
 */
package ads2;

import java.util.regex.Pattern;

import android.util.Patterns;

public abstract class ValidationPatterns {

	public static final Pattern emailPattern = Patterns.EMAIL_ADDRESS;
}
