/*
 * Task continuation that holds a list and passes it, with the completed task, to EventuallyPin.S
 * when the selector is 0 and to OfflineStore.b otherwise.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.List;

public final class k_2 implements Continuation {
    // Selects the branch taken in then().
    public final int a;
    public final List b;

    public k_2(List list, int id) {
        this.a = id;
        this.b = list;
    }

    @Override
    public final Object then(Task task) {
        if (this.a == 0) {
            return EventuallyPin.S(this.b, task);
        }
        return OfflineStore.b(this.b, task);
    }
}
