/*
 * Carries an OfflineStore, a ParseObject, a class-name string and a ParseSQLiteDatabase into a
 * continuation. Once the antecedent Task completes, it calls OfflineQueryLogic.j for kind 0 or
 * OfflineStore.e0 for any other kind, with the same four values and the Task in the same order.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class OfflineStoreQueryContinuation implements Continuation {
    public final String className;
    public final ParseSQLiteDatabase db;
    public final OfflineStore store;
    public final ParseObject object;
    public final int kind;

    public OfflineStoreQueryContinuation(final OfflineStore store, final ParseObject object, final String className, final ParseSQLiteDatabase db, final int kind) {
        this.kind = kind;
        this.store = store;
        this.object = object;
        this.className = className;
        this.db = db;
    }

    @Override
    public final Object then(final Task task) {
        switch (this.kind) {
            default: {
                return OfflineStore.e0(this.store, this.object, this.className, this.db, task);
            }
            case 0: {
                return OfflineQueryLogic.j(this.store, this.object, this.className, this.db, task);
            }
        }
    }
}
