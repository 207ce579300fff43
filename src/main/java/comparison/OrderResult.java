/*
 * Holds a decided comparison outcome: every compare method returns this same object, so later
 * pairs in a chain are never evaluated and getSign returns the stored sign.
 */
package comparison;

import java.util.Comparator;

/** A comparison result that represents the result of a comparison so far. */
public final class OrderResult extends ComparisonResult {
  /**
   * The fixed sign, -1 for LESS and 1 for GREATER as built in ComparisonResult; the constructor
   * does not check it.
   */
  public final int sign;

  public OrderResult(int sign) {
    this.sign = sign;
  }

  @Override
  public final ComparisonResult compareInts(int left, int right) {
    return this;
  }

  @Override
  public final ComparisonResult compareWith(Object left, Object right, Comparator comparator) {
    return this;
  }

  @Override
  public final ComparisonResult compareBooleans(boolean left, boolean right) {
    return this;
  }

  @Override
  public final ComparisonResult compareBooleansReversed(boolean left, boolean right) {
    return this;
  }

  @Override
  public final int getSign() {
    return sign;
  }
}
