/*
 * A plain holder: the context is fixed at construction, and cancelled starts false and can be set
 * by anyone holding the object.
 */
package quota;

import android.content.Context;

/** An upload-quota lookup whose answer is shown in a text view unless it was cancelled first. */
public final class QuotaRequest {
    public final Context context;
    public boolean cancelled;

    public QuotaRequest(Context context) {
        this.context = context;
    }
}
