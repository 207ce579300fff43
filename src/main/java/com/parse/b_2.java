/*
 * Task continuation that passes a CacheQueryController.CommandDelegate and the completed task to
 * one of two static CacheQueryController methods.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class b_2 implements Continuation {
    // Selects the branch taken in then().
    public final int a;
    public final CacheQueryController.CommandDelegate b;

    public b_2(CacheQueryController.CommandDelegate delegate, int id) {
        this.a = id;
        this.b = delegate;
    }

    @Override
    public final Object then(Task task) {
        // The test is inverted: any nonzero id calls b here, and only id 0 reaches d below.
        if (this.a != 0) {
            return CacheQueryController.b(this.b, task);
        }
        return CacheQueryController.d(this.b, task);
    }
}
