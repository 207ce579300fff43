/*
 * Pairs an OfflineObjectStore with an integer kind and, when the antecedent Task finishes, passes
 * both the store and that Task to OfflineObjectStore.d for kind 0 or to OfflineObjectStore.b for
 * any other kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class OfflineStoreContinuation implements Continuation {
    public final OfflineObjectStore store;
    public final int kind;

    public OfflineStoreContinuation(final OfflineObjectStore store, final int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object then(final Task task) {
        switch (this.kind) {
            default: {
                return OfflineObjectStore.b(this.store, task);
            }
            case 0: {
                return OfflineObjectStore.d(this.store, task);
            }
        }
    }
}
