/*
 * Wraps one ActivityResultLauncher so that each launch can carry its own callback. The constructor
 * registers the contract with a ForwardingListener that refers back to this object, and launch
 * stores the callback before it starts the request. Build it before the caller reaches the STARTED
 * state, as registerForActivityResult requires.
 */
package app.solvero.callbacks;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

import ads2.ForwardingListener;

/**
 * The activity-result launcher of a BaseAppCompatActivity: one launcher registered when the
 * activity is built, and a callback given with each launch that receives the result.
 */
public final class ResultLauncher {
    public final ActivityResultLauncher launcher;
    /** The callback of the latest launch; ForwardingListener.onActivityResult passes the result to it. */
    public ActivityResultCallback callback;

    public ResultLauncher(ActivityResultCaller caller, ActivityResultContract contract) {
        // ForwardingListener's result method reads no kind.
        this.launcher = caller.registerForActivityResult(contract, new ForwardingListener(this, 0));
    }

    public final void launch(Object input, ActivityResultCallback callback, ActivityOptionsCompat options) {
        // Stored before launching so that the result path finds it. A second launch before the
        // first result arrives replaces it, and the first result then goes to the newer callback.
        this.callback = callback;
        this.launcher.launch(input, options);
    }
}
