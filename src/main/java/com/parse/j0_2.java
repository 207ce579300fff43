/*
 * Task continuation that binds a ParsePinningEventuallyQueue to one of five static methods on that
 * class, each given the queue and the completed task.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class j0_2 implements Continuation {
    // Selects the branch taken in then().
    public final int a;
    public final ParsePinningEventuallyQueue b;

    public j0_2(ParsePinningEventuallyQueue queue, int id) {
        this.a = id;
        this.b = queue;
    }

    @Override
    public final Object then(Task task) {
        // Mapping: 0 goes to a, 1 to o, 2 to m and 3 to r; the method letters do not follow the id
        // order.
        switch (this.a) {
            case 0:
                return ParsePinningEventuallyQueue.a(this.b, task);
            case 1:
                return ParsePinningEventuallyQueue.o(this.b, task);
            case 2:
                return ParsePinningEventuallyQueue.m(this.b, task);
            case 3:
                return ParsePinningEventuallyQueue.r(this.b, task);
            // Ids 4 and above, and negatives, call h.
            default:
                return ParsePinningEventuallyQueue.h(this.b, task);
        }
    }
}
