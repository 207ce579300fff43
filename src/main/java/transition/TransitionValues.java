/*
 * Holds the captured state of one view for a transition: the view, a map of named values and a
 * target list. Equality and hashing use only view identity and the values map.
 */
package transition;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import util.ErrorLogger;

public final class TransitionValues {
  public final View view;
  public final HashMap values = new HashMap();
  public final ArrayList mTargets = new ArrayList();

  /**
   * view must be non-null, because hashCode dereferences it.
   */
  public TransitionValues(View view) {
    this.view = view;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof TransitionValues)) {
      return false;
    }
    TransitionValues transitionValues = (TransitionValues) obj;
    // mTargets takes no part in equality, and views compare by reference, not by equals.
    return this.view == transitionValues.view && this.values.equals(transitionValues.values);
  }

  @Override
  public final int hashCode() {
    return this.values.hashCode() + (this.view.hashCode() * 31);
  }

  public final String toString() {
    String concat =
        "TransitionValues@"
            + Integer.toHexString(hashCode())
            + ":\n"
            + "    view = "
            + this.view
            + "\n";
    // Output is a header with the hex hash, a view line, a values heading, then one line per key,
    // each indented four spaces.
    String withHeader = ErrorLogger.withHeader(concat, "    values:");
    for (String str : (Set<String>) this.values.keySet()) {
      withHeader = withHeader + "    " + str + ": " + this.values.get(str) + "\n";
    }
    return withHeader;
  }
}
