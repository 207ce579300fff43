/*
 * Single-method callback that is handed a Bundle of results.
 */
package app.callbacks;

import android.os.Bundle;

public interface BundleCallback {

    void onResult(Bundle results);
}
