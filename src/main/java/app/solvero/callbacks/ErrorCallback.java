/*
 * Reports a media player error to the user as a notification built from a string resource with the
 * error message formatted in. The stack trace is printed first.
 */
package app.solvero.callbacks;

import android.content.Context;

import app.solvero.PostFullscreenActivity;
import app.solvero.adapters.PostAdapter2;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import notifications.NotificationHelper;

public final class ErrorCallback
implements Player.Listener {
    public final int kind;
    public final Object owner;

    public ErrorCallback(Object object, int n10) {
        this.kind = n10;
        this.owner = object;
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Only kind 0 falls out of the switch to the code below, which casts owner to
        // PostFullscreenActivity. Every other kind casts owner to PostAdapter2 and uses that
        // adapter's activity. owner must match its kind, or the cast throws.
        switch (this.kind) {
            default: {
                error.getMessage();
                error.printStackTrace();
                PostAdapter2 postAdapter2 = (PostAdapter2) this.owner;
                NotificationHelper.from(postAdapter2.activity).show(postAdapter2.activity.getString(2131953256, error.getMessage()), false);
                return;
            }
            case 0: 
        }
        error.getMessage();
        error.printStackTrace();
        Context context = (PostFullscreenActivity) this.owner;
        NotificationHelper.from(context).show(context.getString(2131953256, error.getMessage()), false);
    }
}
