package app.dispatch;

import android.widget.TextView;

import app.solvero.UploadActivity;

import java.util.ArrayList;

/**
 * Runs one of several deferred tasks that take an int value, chosen by kind. The library cases R8
 * merged in here are kept in MultiTaskRunnableLibrary, outside the build.
 */
public final class MultiTaskRunnable
implements Runnable {
    public final int kind;
    public final int value;
    public final Object target;

    public MultiTaskRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 9: {
                Object[] args = new Object[2];
                int count = this.value;
                UploadActivity activity = (UploadActivity)this.target;
                ArrayList list = activity.mediaItems;
                // Adding 0.0 forces floating-point division; integer division would give 0 until
                // every item is done. For example, 3 of 12 items gives 25. An empty list makes the
                // quotient NaN or infinite, which the int cast turns into 0 or Integer.MAX_VALUE.
                activity.updateProgress((int)(count / (list.size() + 0.0) * 100.0));
                TextView view = activity.binding.labelText;
                args[0] = count;
                args[1] = list.size();
                view.setText(activity.getString(2131953186, args));
                return;
            }
        }
    }
}
