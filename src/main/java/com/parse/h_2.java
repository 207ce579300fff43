/*
 * Task continuation that hands a CachedCurrentUserController and the completed task to its static
 * m method for selector 0 and to its a method otherwise.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class h_2 implements Continuation {
    // Selects the branch taken in then().
    public final int a;
    public final CachedCurrentUserController b;

    public h_2(CachedCurrentUserController userController, int id) {
        this.a = id;
        this.b = userController;
    }

    @Override
    public final Object then(Task task) {
        if (this.a == 0) {
            return CachedCurrentUserController.m(this.b, task);
        }
        return CachedCurrentUserController.a(this.b, task);
    }
}
