/*
 * Handles the answer to a hide confirmation for a grid long press by removing the captured post
 * row from its adapter.
 */
package callbacks;

import app.solvero.adapters.GestureHandler;
import app.solvero.adapters.MultiTypeAdapter;
import app.solvero.adapters.PostRowCapture;

/**
 * Kind 23: the answer of DialogHelper.showOptions for a long press in a multi-image post's grid.
 * target is the grid's GestureHandler; once the hide is confirmed, the post is hidden and its feed
 * row removed, as ConfirmClickListener does for the other posts.
 */
public final class ActionCallback implements actions.ActionCallback {
    public final Object target;
    public final int kind;

    public ActionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean success, boolean checked) {
        // The row is reached through the grid handler's adapter, and a target of any other type
        // throws ClassCastException.
        PostRowCapture capture = (PostRowCapture) ((MultiTypeAdapter) ((GestureHandler) target).adapter).items;
        // Nothing is removed when the answer was not a success or when no row was captured.
        if (success && capture != null) {
            capture.adapter.dismissItemAndRemove(capture.holder, capture.post);
        }
    }
}
