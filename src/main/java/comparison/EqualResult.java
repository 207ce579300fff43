package comparison;

import java.util.Comparator;

/** A comparison result that represents equality so far. */
public final class EqualResult extends ComparisonResult {

  /**
   * Gives the appropriate ComparisonResult for an integer. LESS means the left is lesser, EQUAL
   * means the two are equal, GREATER means the left is greater.
   */
  public static ComparisonResult resultOf(int value) {
    // Only the sign of value counts: resultOf(-5) is LESS and resultOf(7) is GREATER.
    return value < 0 ? LESS : (value > 0 ? GREATER : EQUAL);
  }

  @Override
  public final ComparisonResult compareInts(int left, int right) {
    // Compares instead of subtracting, so pairs like Integer.MIN_VALUE and 1 cannot overflow.
    return resultOf(left < right ? -1 : left > right ? 1 : 0);
  }

  @Override
  public final ComparisonResult compareWith(Object left, Object right, Comparator comparator) {
    return resultOf(comparator.compare(left, right));
  }

  @Override
  public final ComparisonResult compareBooleans(boolean left, boolean right) {
    // false orders before true.
    return resultOf(left == right ? 0 : left ? 1 : -1);
  }

  @Override
  public final ComparisonResult compareBooleansReversed(boolean left, boolean right) {
    // Roles are swapped, so true orders before false.
    return resultOf(right == left ? 0 : right ? 1 : -1);
  }

  @Override
  public final int getSign() {
    return 0;
  }
}
