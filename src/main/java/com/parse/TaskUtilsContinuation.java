/*
 * Carries arguments for one of two completion steps and, when the antecedent Task finishes,
 * forwards them with that Task. The constructor taking a TaskCompletionSource and a ParseCallback2
 * sets kind 0 and feeds ParseTaskUtils.b; the one taking a String and a List sets kind 1 and feeds
 * ParseObject.A.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.List;

public final class TaskUtilsContinuation implements Continuation {
    /**
     * The flag goes in first position to ParseTaskUtils.b but third to ParseObject.A.
     */
    public final boolean isError;
    public final Object arg1;
    public final Object arg2;
    public final int kind;

    public TaskUtilsContinuation(final boolean isError, final TaskCompletionSource arg1, final ParseCallback2 arg2) {
        this.kind = 0;
        this.isError = isError;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public TaskUtilsContinuation(final String arg1, final List arg2, final boolean isError) {
        this.kind = 1;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.isError = isError;
    }

    @Override
    public final Object then(final Task task) {
        switch (this.kind) {
            default: {
                return ParseObject.A((String)this.arg1, (List)this.arg2, this.isError, task);
            }
            case 0: {
                return ParseTaskUtils.b(this.isError, (TaskCompletionSource)this.arg1, (ParseCallback2)this.arg2, task);
            }
        }
    }
}
