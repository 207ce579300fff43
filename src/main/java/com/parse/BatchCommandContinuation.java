/*
 * Holds a batch list and an integer kind, then forwards both with the completed Task to
 * ParseRESTObjectBatchCommand.f.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.ArrayList;
import java.util.List;

public final class BatchCommandContinuation implements Continuation {
    public final List batch;
    public final int kind;

    public BatchCommandContinuation(final int kind, final ArrayList batch) {
        this.kind = kind;
        this.batch = batch;
    }

    @Override
    public final Object then(final Task task) {
        // The cast cannot fail, since the only constructor stores an ArrayList.
        return ParseRESTObjectBatchCommand.f(this.kind, (ArrayList)this.batch, task);
    }
}
