/*
 * Starts animated transitions on a view hierarchy for its next layout change.
 * beginDelayedTransition records the scene root as pending, pauses transitions already running on
 * it, prepares animators, and hands the work to a TransitionPreDrawListener attached to the root.
 * getRunningTransitions supplies the per-thread map of running transitions keyed by scene root.
 */
package transition;

import android.view.ViewGroup;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import app.solvero.R;

import util.ErrorLogger;
import collection.ObjectMap;

public abstract class TransitionManager {
  /**
   * Used when the caller passes no transition: a Fade(2), then ChangeBounds, then Fade(1), with
   * mPlayTogether left false once setup ends.
   */
  public static final TransitionSet sDefaultTransition;
  public static final ThreadLocal sRunningTransitions = new ThreadLocal();
  /**
   * Scene roots with a transition already requested; a second request for the same root is
   * ignored.
   */
  public static final ArrayList sPendingTransitions = new ArrayList();

  static {
    TransitionSet transitionSet = new TransitionSet();
    transitionSet.mTransitions = new ArrayList();
    transitionSet.mPlayTogether = true;
    transitionSet.mStarted = false;
    transitionSet.mFlags = 0;
    transitionSet.mPlayTogether = false;
    transitionSet.addTransition(new Fade(2));
    transitionSet.addTransition(new ChangeBounds());
    transitionSet.addTransition(new Fade(1));
    sDefaultTransition = transitionSet;
  }

  public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) {
    ArrayList arrayList = sPendingTransitions;
    if (arrayList.contains(sceneRoot) || !sceneRoot.isLaidOut()) {
      return;
    }
    arrayList.add(sceneRoot);
    if (transition == null) {
      transition = sDefaultTransition;
    }
    // The work proceeds on the result of clone(), not on the passed or default transition.
    Transition clone = transition.clone();
    ArrayList arrayList2 =
        (ArrayList) getRunningTransitions().getOrDefault(sceneRoot, null);
    // Each transition already running on this root is paused before the new animators are created.
    if (arrayList2 != null && arrayList2.size() > 0) {
      Iterator it = arrayList2.iterator();
      while (it.hasNext()) {
        ((Transition) it.next()).pause(sceneRoot);
      }
    }
    clone.createAnimators(sceneRoot, true);
    ErrorLogger.release(sceneRoot.getTag(R.id.transition_current_scene));
    sceneRoot.setTag(R.id.transition_current_scene, null);
    // The clone and the root are stored on the listener, which receives both attach-state and
    // pre-draw events for that root.
    TransitionPreDrawListener transitionPreDrawListener = new TransitionPreDrawListener();
    transitionPreDrawListener.transition = clone;
    transitionPreDrawListener.sceneRoot = sceneRoot;
    sceneRoot.addOnAttachStateChangeListener(transitionPreDrawListener);
    sceneRoot.getViewTreeObserver().addOnPreDrawListener(transitionPreDrawListener);
  }

  public static ObjectMap getRunningTransitions() {
    ThreadLocal threadLocal = sRunningTransitions;
    // The map is held only weakly per thread. If it was collected or never made, a fresh empty map
    // replaces it, so entries survive only while something else references the map.
    Reference weakReference = (WeakReference) threadLocal.get();
    if (weakReference != null) {
      ObjectMap objectMap = (ObjectMap) weakReference.get();
      if (objectMap != null) {
        return objectMap;
      }
    }
    ObjectMap objectMap2 = new ObjectMap();
    threadLocal.set(new WeakReference(objectMap2));
    return objectMap2;
  }
}
