/*
 * Task continuation that binds a ParseUser to one of nine follow-up steps, each given the user and
 * the completed task. Eight of the targets are static ParseUser or CachedCurrentUserController
 * methods.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class f_2 implements Continuation {
    // Selects the branch taken in then().
    public final int a;
    public final ParseUser b;

    public f_2(ParseUser user, int id) {
        this.a = id;
        this.b = user;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            // Case 0 is the only branch outside ParseUser and routes to
            // CachedCurrentUserController.h.
            case 0:
                return CachedCurrentUserController.h(this.b, task);
            case 1:
                return ParseUser.e0(this.b, task);
            case 2:
                return ParseUser.c0(this.b, task);
            case 3:
                return ParseUser.Z(this.b, task);
            // Unlike every other case, this calls an instance method on the captured user and
            // passes the completed task as its argument.
            case 4:
                return this.b.signUpAsync(task);
            case 5:
                return ParseUser.a0(this.b, task);
            case 6:
                return ParseUser.d0(this.b, task);
            case 7:
                return ParseUser.f0(this.b, task);
            // Ids 8 and above, and negatives, call ParseUser.b0.
            default:
                return ParseUser.b0(this.b, task);
        }
    }
}
