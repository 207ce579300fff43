/*
 * Forwards update notifications to the owner: postUpdate wraps this poster in a DispatchRunnable
 * with code 21 and hands it, with the owner's handler, to ConstantsHolder.post.
 */
package app.dispatch3;

import android.os.Handler;

import app.dispatch.DispatchRunnable;
import common.ConstantsHolder;

public final class MainThreadPoster implements ChatListAdapterBase {

    public final SessionManager owner;


    public final EventHolder holder;

    public SessionHandle callback;
    public boolean pending;

    public MainThreadPoster(SessionManager owner, EventHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void postUpdate() {
        Handler handler = owner.handler;
        ConstantsHolder.post(handler, new DispatchRunnable(this, 21));
    }
}
