/*
 * Pairs a TaskCompletionSource with an integer kind and, when the antecedent Task completes,
 * passes both the source and that Task to ParseRequest.e for kind 0 or ParseObject.D for any other
 * kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

public final class RequestContinuation implements Continuation {
    public final TaskCompletionSource tcs;
    public final int kind;

    public RequestContinuation(final TaskCompletionSource tcs, final int kind) {
        this.kind = kind;
        this.tcs = tcs;
    }

    @Override
    public final Object then(final Task task) {
        switch (this.kind) {
            default: {
                return ParseObject.D(this.tcs, task);
            }
            case 0: {
                return ParseRequest.e(this.tcs, task);
            }
        }
    }
}
