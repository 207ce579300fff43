package app.solvero.callbacks;

import androidx.activity.result.ActivityResultCallback;

/**
 * Receives the result of an activity started for a result; the value is the ActivityResult, or
 * what the launch contract returns.
 */
public interface ChatHostCallbacks extends ActivityResultCallback {
}
