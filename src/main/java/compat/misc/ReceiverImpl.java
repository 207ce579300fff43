/*
 * Passes both fields straight to ReceiverBase, leaving the roles of state and target to
 * subclasses.
 */
package compat.misc;

public abstract class ReceiverImpl extends ReceiverBase {
   public ReceiverImpl(Object state, Object target) {
      super(state, target);
   }
}
