/*
 * Task continuation that holds only a ParseOperationSet. then() passes it with the completed task
 * to ParseObject.k for selector 0 and to ParseObject.N for every other selector.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class f0_2 implements Continuation {
    // Selects the branch taken in then().
    public final int a;
    public final ParseOperationSet b;

    public f0_2(ParseOperationSet operationSet, int id) {
        this.a = id;
        this.b = operationSet;
    }

    @Override
    public final Object then(Task task) {
        if (this.a == 0) {
            return ParseObject.k(this.b, task);
        }
        return ParseObject.N(this.b, task);
    }
}
