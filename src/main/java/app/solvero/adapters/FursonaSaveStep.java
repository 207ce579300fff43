/*
 * Continues a fursona save after its cover upload by calling back into FursonaAdapter2.save.
 */
package app.solvero.adapters;

import app.solvero.data.Post2;
import navigation.NavigationCallback;
import viewholders.RelativeCardHolder;

/**
 * Runs once the new cover file of a fursona has been uploaded: the save then goes on with the
 * uploaded file.
 */
public final class FursonaSaveStep implements NavigationCallback {
    public final FursonaAdapter2 adapter;
    public final RelativeCardHolder holder;
    public final Post2 post;

    /**
     * The holder and post are captured when the upload starts, and onComplete passes exactly these
     * to save.
     */
    public FursonaSaveStep(FursonaAdapter2 adapter, RelativeCardHolder holder, Post2 post) {
        this.adapter = adapter;
        this.holder = holder;
        this.post = post;
    }

    @Override
    public final void onComplete() {
        adapter.save(holder, post);
    }
}
