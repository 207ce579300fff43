/*
 * Subclass of the AppCompat alert builder whose overridden setters call the parent and then return
 * this narrower type. A chain of setTitle, setMessage and setView therefore keeps the AlertBuilder
 * type without casts.
 */
package alerts;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** The app's alert dialog builder: the setters callers chain return this type. */
public class AlertBuilder extends AlertDialog.Builder {
    public AlertBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public AlertBuilder setMessage(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public AlertBuilder setView(View view) {
        super.setView(view);
        return this;
    }
}
