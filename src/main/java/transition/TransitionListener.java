/*
 * Listener with two modes chosen by the constructor. Mode 0 cancels a given transition when the
 * observed one ends. Mode 1 tracks the children of a TransitionSet, starting the set on the first
 * child start and ending it when the last child ends. In both modes the listener detaches itself
 * on end.
 */
package transition;

public final class TransitionListener extends TransitionAdapter {
  /**
   * In mode 1 this must be set to a TransitionSet before any callback, since both handlers cast
   * it.
   */
  public Transition mTransition;
  public final int mMode;

  public TransitionListener() {
    this.mMode = 1;
  }

  public TransitionListener(Transition transition) {
    this.mMode = 0;
    this.mTransition = transition;
  }

  @Override
  public void onTransitionStart(Transition transition) {
    switch (this.mMode) {
      case 0:
        break;
      default:
        TransitionSet transitionSet = (TransitionSet) this.mTransition;
        // The mStarted guard makes start() run once, however many children report starting.
        if (transitionSet.mStarted) {
          break;
        }
        transitionSet.start();
        transitionSet.mStarted = true;
        break;
    }
  }

  @Override
  public final void onTransitionEnd(Transition transition) {
    switch (this.mMode) {
      case 0:
        this.mTransition.cancel();
        transition.removeListener(this);
        break;
      default:
        TransitionSet transitionSet = (TransitionSet) this.mTransition;
        // Counts finished children down. With mCurrentListenerCount at 3, the set ends only on the
        // third end, which also clears mStarted for a later run.
        int i = transitionSet.mCurrentListenerCount - 1;
        transitionSet.mCurrentListenerCount = i;
        if (i == 0) {
          transitionSet.mStarted = false;
          transitionSet.end();
        }
        transition.removeListener(this);
        break;
    }
  }
}
