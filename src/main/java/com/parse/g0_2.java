/*
 * Task continuation that holds an AtomicBoolean shared by reference with whoever built it. Then()
 * hands that flag and the completed task to ParseObject.o or ParseObject.Q, so any change made
 * there is seen through the same flag elsewhere.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.concurrent.atomic.AtomicBoolean;

public final class g0_2 implements Continuation {
    // Selects the branch taken in then().
    public final int a;
    public final AtomicBoolean b;

    /**
     * Id 0 selects o and any other id selects Q.
     */
    public g0_2(AtomicBoolean batchDone, int id) {
        this.a = id;
        this.b = batchDone;
    }

    @Override
    public final Object then(Task task) {
        if (this.a == 0) {
            return ParseObject.o(this.b, task);
        }
        return ParseObject.Q(this.b, task);
    }
}
