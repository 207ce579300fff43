package ads2;

import java.util.regex.Pattern;

import sync.PatternConstants;

/**
 * Holds the email pattern that ValidatingTextWatcher checks input against.
 */
public abstract class ValidationPatterns {

	public static final Pattern emailPattern = PatternConstants.EMAIL_ADDRESS;
}
