/*
 * Captures an OfflineStore, a pattern object, a string and a ParseSQLiteDatabase for a
 * continuation that calls OfflineQueryLogic.e or OfflineQueryLogic.a once the antecedent Task
 * completes. The constructors differ only in parameter order, and that order fixes the kind: the
 * pattern-first form sets 0 and the store-first form sets 1.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class OfflineQueryContinuation implements Continuation {
    public final ParseSQLiteDatabase db;
    public final String object;
    public final Object pattern;
    public final OfflineStore store;
    public final int kind;

    public OfflineQueryContinuation(final Object pattern, final OfflineStore store, final ParseSQLiteDatabase db, final String object) {
        this.kind = 0;
        this.pattern = pattern;
        this.store = store;
        this.db = db;
        this.object = object;
    }

    public OfflineQueryContinuation(final OfflineStore store, final Object pattern, final String object, final ParseSQLiteDatabase db) {
        this.kind = 1;
        this.store = store;
        this.pattern = pattern;
        this.object = object;
        this.db = db;
    }

    @Override
    public final Object then(final Task task) {
        // Kind 1 falls to the default branch and reaches a, and both calls get the same arguments
        // in the same order.
        switch (this.kind) {
            default: {
                return OfflineQueryLogic.a(this.store, this.pattern, this.object, this.db, task);
            }
            case 0: {
                return OfflineQueryLogic.e(this.store, this.pattern, this.object, this.db, task);
            }
        }
    }
}
