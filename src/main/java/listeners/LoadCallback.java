/*
 * Success and failure hooks; the failure hook receives the Parse SDK exception.
 */
package listeners;

import com.parse.ParseException;

/**
 * Told how the content-list fetch of LauncherActivity.fetchConfig ended (FindResultCallback).
 */
public interface LoadCallback {
    void onLoaded();

    void onError(ParseException e);
}
