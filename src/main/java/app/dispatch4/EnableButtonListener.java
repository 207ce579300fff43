/*
 * Dialog button listener that re-enables one MaterialButton. Every mode runs the same
 * setEnabled(true), so the value only tells apart call sites, such as DialogActionListener's 1 and
 * UploadCallback's 2.
 */
package app.dispatch4;

import android.content.DialogInterface;

import com.google.android.material.button.MaterialButton;

public final class EnableButtonListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MaterialButton button;

    public EnableButtonListener(MaterialButton button, int mode) {
        this.mode = mode;
        this.button = button;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                button.setEnabled(true);
                return;
            case 1:
                button.setEnabled(true);
                return;
            default:
                button.setEnabled(true);
                return;
        }
    }
}
