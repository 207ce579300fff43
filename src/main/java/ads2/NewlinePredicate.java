/*
 * Matches only the line feed character, for filtering or counting int code points.
 */
package ads2;

import java.util.function.IntPredicate;

public final class NewlinePredicate implements IntPredicate {

	@Override
	public boolean test(int value) {
		return value == '\n';
	}
}
