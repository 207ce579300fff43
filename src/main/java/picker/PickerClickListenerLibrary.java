/*
 * Launches tickTask as a job. The empty context is merged through w_2.d, and E_2.a is added only
 * when the check below allows. A new h0_2 is then built on the resulting context and started
 * through S with tickTask. Each call creates a separate job, and the shown code keeps no reference
 * to it after S.
 */
package picker;

import p7.E_2;
import p7.h0_2;
import p7.w_2;

/**
 * kotlinx.coroutines library code R8 inlined into PickerClickListener, moved here unchanged: the
 * body of CoroutineScope.launch (newCoroutineContext, StandaloneCoroutine, start), replaced there
 * by BuildersKt.launch. The served kotlinx-coroutines jar holds the real code, so this file stays
 * left out of the build.
 */
final class PickerClickListenerLibrary {
    void inlinedLaunch() {
                /* Inlined coroutine launch */
                V6.j emptyContext = V6.j.b;
                V6.i_2 tickContext = w_2.d(emptyContext, emptyContext, true);
                w7.d_2 defaultDispatcher = E_2.a;
                // When the merged context has no element keyed by V6.e_2.b and is not already
                // E_2.a, E_2.a is added so the task has a dispatcher.
                V6.i_2 launchContext = tickContext != defaultDispatcher && tickContext.n(V6.e_2.b) == null
                        ? tickContext.m(defaultDispatcher)
                        : tickContext;
                p7.a_2 job = new h0_2(launchContext, true);
                job.S(1, job, tickTask);
    }
}
