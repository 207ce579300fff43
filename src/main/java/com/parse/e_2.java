/*
 * Task continuation that carries a CachedCurrentUserController and a boolean into one of three
 * static methods on that class, together with the completed task.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class e_2 implements Continuation {
    // Selects the branch taken in then().
    public final int a;
    public final CachedCurrentUserController b;
    public final boolean c;

    /**
     * The boolean passes through unchanged to whichever method the id selects: 0 goes to i, 1 to c
     * and any other value to l.
     */
    public e_2(CachedCurrentUserController userController, boolean newUser, int id) {
        this.a = id;
        this.b = userController;
        this.c = newUser;
    }

    @Override
    public final Object then(Task task) {
        if (this.a == 0) {
            return CachedCurrentUserController.i(this.b, this.c, task);
        }
        if (this.a != 1) {
            return CachedCurrentUserController.l(this.b, this.c, task);
        }
        return CachedCurrentUserController.c(this.b, this.c, task);
    }
}
