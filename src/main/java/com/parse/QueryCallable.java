/*
 * Packages a query object, a ParseQuery.State and a source value as a Callable whose call runs one
 * of three static query methods with them. The CacheQueryController constructor fixes kind 2,
 * which takes the default branch to CacheQueryController.c with a String source.
 */
package com.parse;

import com.parse.boltsinternal.TaskCompletionSource;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final Object query;
    public final Object source;
    public final ParseQuery.State state;
    public final int kind;

    public QueryCallable(final CacheQueryController query, final ParseQuery.State state, final String source) {
        this.kind = 2;
        this.query = query;
        this.source = source;
        this.state = state;
    }

    /**
     * Kind here is expected to be 0 or 1, since any other value takes the default branch, which
     * casts query to CacheQueryController.
     */
    public QueryCallable(final ParseQuery query, final ParseQuery.State state, final TaskCompletionSource source, final int kind) {
        this.kind = kind;
        this.query = query;
        this.state = state;
        this.source = source;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            default: {
                return CacheQueryController.c((CacheQueryController) this.query, this.state, (String) this.source);
            }
            case 0: {
                return ParseQuery.d((ParseQuery) this.query, this.state, (TaskCompletionSource) this.source);
            }
            case 1: {
                return ParseQuery.f((ParseQuery) this.query, this.state, (TaskCompletionSource) this.source);
            }
        }
    }
}
