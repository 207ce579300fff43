/*
 * Builds chained comparisons: each compare call on EQUAL evaluates its pair, while LESS and
 * GREATER ignore further pairs and keep their sign, which getSign reports.
 */
package comparison;

import java.util.Comparator;

/** A chained comparison result. */
public abstract class ComparisonResult {
  public static final EqualResult EQUAL = new EqualResult();
  public static final OrderResult LESS = new OrderResult(-1);
  public static final OrderResult GREATER = new OrderResult(1);

  public abstract ComparisonResult compareInts(int left, int right);

  public abstract ComparisonResult compareWith(Object left, Object right, Comparator comparator);

  public abstract ComparisonResult compareBooleans(boolean left, boolean right);

  public abstract ComparisonResult compareBooleansReversed(boolean left, boolean right);

  public abstract int getSign();
}
