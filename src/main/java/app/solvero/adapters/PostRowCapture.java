/*
 * Holds one feed row's context together so that a single object can be handed to a dialog or
 * adapter.
 */
package app.solvero.adapters;

import app.solvero.data.Post;

import viewholders.KeypadHolder;

/**
 * A post row of PostAdapter2 as handed on to a dialog or a nested adapter: the adapter, the post
 * and the row holder.
 */
public final class PostRowCapture {
    public final PostAdapter2 adapter;
    public final Post post;
    /**
     * This is the holder of the row at capture time, which later code uses to find the row's
     * position.
     */
    public final KeypadHolder holder;

    public PostRowCapture(PostAdapter2 adapter, Post post, KeypadHolder holder) {
        this.adapter = adapter;
        this.post = post;
        this.holder = holder;
    }
}
