/*
 * Task continuation that forwards a ParseObject, a ParseOperationSet and the completed task to
 * ParseObject.i when the selector is 0 and to ParseObject.l otherwise.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class e0_2 implements Continuation {
    // Selects the branch taken in then().
    public final int a;
    public final ParseObject b;
    public final ParseOperationSet c;

    /**
     * Any nonzero id, not only 1, selects l.
     */
    public e0_2(ParseObject object, ParseOperationSet operationSet, int id) {
        this.a = id;
        this.b = object;
        this.c = operationSet;
    }

    @Override
    public final Object then(Task task) {
        if (this.a == 0) {
            return ParseObject.i(this.b, this.c, task);
        }
        return ParseObject.l(this.b, this.c, task);
    }
}
