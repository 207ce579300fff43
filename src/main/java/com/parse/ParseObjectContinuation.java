/*
 * Wraps a ParseObject and an integer kind so that one Continuation class can stand in for nine
 * different follow-up steps on that object. When the antecedent Task completes, then chooses the
 * target by kind and passes it the object and the Task.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class ParseObjectContinuation implements Continuation {
    public final ParseObject object;
    public final int kind;

    public ParseObjectContinuation(final ParseObject object, final int kind) {
        this.kind = kind;
        this.object = object;
    }

    @Override
    public final Object then(final Task task) {
        // Kinds 0 and 1 go to OfflineObjectStore.f and OfflineStore.g, and kinds 2 to 7 go to
        // ParseObject methods. Any other kind, such as 8, reaches ParseObject.n.
        switch (this.kind) {
            default: {
                return ParseObject.n(this.object, task);
            }
            case 7: {
                return ParseObject.R(this.object, task);
            }
            case 6: {
                return ParseObject.F(this.object, task);
            }
            case 5: {
                return ParseObject.p(this.object, task);
            }
            case 4: {
                return ParseObject.d(this.object, task);
            }
            case 3: {
                return ParseObject.J(this.object, task);
            }
            case 2: {
                return ParseObject.m(this.object, task);
            }
            case 1: {
                return OfflineStore.g(this.object, task);
            }
            case 0: {
                return OfflineObjectStore.f(this.object, task);
            }
        }
    }
}
