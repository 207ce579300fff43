/*
 * Completion callback for cloud calls whose answer nothing waits on, and it reports only errors.
 */
package callbacks;

import com.parse.FunctionCallback;
import com.parse.ParseException;

/**
 * A cloud call whose answer nothing waits for (kind 1: resetNotificationCount from
 * NotificationsFragment). A failure is only printed.
 */
public final class FunctionCallback2 implements FunctionCallback {
    public final int kind;

    public FunctionCallback2(int kind) {
        this.kind = kind;
    }

    @Override
    public void done(Object result, ParseException e) {
        // Only the error decides anything here, so a success ends silently.
        if (e != null) {
            e.printStackTrace();
        }
    }
}
