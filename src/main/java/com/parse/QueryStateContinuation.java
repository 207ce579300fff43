/*
 * Binds a ParseQuery, its State and a TaskCompletionSource to a continuation. When the antecedent
 * Task completes, it calls ParseQuery.a for kind 0 or ParseQuery.i for any other kind, passing all
 * three and the Task.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

public final class QueryStateContinuation implements Continuation {
    public final TaskCompletionSource source;
    public final ParseQuery.State state;
    public final ParseQuery query;
    public final int kind;

    public QueryStateContinuation(final ParseQuery query, final ParseQuery.State state, final TaskCompletionSource source, final int kind) {
        this.kind = kind;
        this.query = query;
        this.state = state;
        this.source = source;
    }

    @Override
    public final Object then(final Task task) {
        switch (this.kind) {
            default: {
                return ParseQuery.i(this.query, this.state, this.source, task);
            }
            case 0: {
                return ParseQuery.a(this.query, this.state, this.source, task);
            }
        }
    }
}
