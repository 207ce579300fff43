/*
 * Carries one progress snapshot into a Runnable. The Runnable sets the activity's progress bar and
 * fills its text view with a string resource built from the integer progress and the two amounts.
 */
package app.solvero.callbacks;

import android.widget.ProgressBar;
import android.widget.TextView;

import app.solvero.PostFullscreenActivity;

public final class ProgressTextRunnable
implements Runnable {
    public final PostFullscreenActivity activity;
    /**
     * progress goes both to the bar and to the first format argument. current and total are the
     * second and third arguments, each formatted with the activity's decimalFormat.
     */
    public final int progress;
    public final double current;
    public final double total;

    public ProgressTextRunnable(PostFullscreenActivity postFullscreenActivity, int n10, double d10, double d11) {
        this.activity = postFullscreenActivity;
        this.progress = n10;
        this.current = d10;
        this.total = d11;
    }

    @Override
    public final void run() {
        PostFullscreenActivity postFullscreenActivity = this.activity;
        ((ProgressBar) postFullscreenActivity.views.progressBar).setProgress(this.progress, false);
        ((TextView) postFullscreenActivity.views.textView).setText(postFullscreenActivity.getString(2131952821, new Object[]{Integer.valueOf(this.progress), postFullscreenActivity.decimalFormat.format(this.current), postFullscreenActivity.decimalFormat.format(this.total)}));
    }
}
