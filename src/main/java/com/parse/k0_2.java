/*
 * Task continuation that hands a ParsePinningEventuallyQueue, an EventuallyPin and the completed
 * task to the queue class's static d method for selector 0, and to p for any other selector.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class k0_2 implements Continuation {
    // Selects the branch taken in then().
    public final int a;
    public final ParsePinningEventuallyQueue b;
    public final EventuallyPin c;

    public k0_2(ParsePinningEventuallyQueue queue, EventuallyPin pin, int id) {
        this.a = id;
        this.b = queue;
        this.c = pin;
    }

    @Override
    public final Object then(Task task) {
        if (this.a == 0) {
            return ParsePinningEventuallyQueue.d(this.b, this.c, task);
        }
        return ParsePinningEventuallyQueue.p(this.b, this.c, task);
    }
}
