/*
 * Forwards a dialog button click to one of three static ib$h methods chosen by mode (0 to a, 1 to
 * b, any other value to c). It passes along the JsResult held since construction, together with
 * the dialog and the clicked button index.
 */
package app.dispatch2;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.ib$h;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int mode;
    public final JsResult result;

    public DialogClickHandler(JsResult result, int mode) {
        this.mode = mode;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i10) {
        switch (this.mode) {
            case 0:
                ib$h.a(result, dialogInterface, i10);
                return;
            case 1:
                ib$h.b(result, dialogInterface, i10);
                return;
            default:
                ib$h.c(result, dialogInterface, i10);
                return;
        }
    }
}
