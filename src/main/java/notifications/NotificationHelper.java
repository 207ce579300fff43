/*
 * Wraps Toast behind a small factory: from builds a helper around a context, and show displays one
 * message.
 */
package notifications;

import android.content.Context;
import android.widget.Toast;

/** Shows short messages as toasts. */
public final class NotificationHelper {
    private final Context context;

    private NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Allocates a new helper on every call; nothing is cached.
     */
    public static NotificationHelper from(Context context) {
        return new NotificationHelper(context);
    }

    /** Long shows the message for the long toast duration. */
    public final void show(String message, boolean longDuration) {
        Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
