/*
 * Task continuation that pairs a CachedCurrentUserController with the user being saved. Then()
 * sends both, with the completed task, to f, j, e or n on that controller class, chosen by
 * selector.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class g implements Continuation {
    // Selects the branch taken in then().
    public final int a;
    public final CachedCurrentUserController b;
    public final ParseUser c;

    public g(CachedCurrentUserController userController, ParseUser userForSave, int id) {
        this.a = id;
        this.b = userController;
        this.c = userForSave;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return CachedCurrentUserController.f(this.b, this.c, task);
            case 1:
                return CachedCurrentUserController.j(this.b, this.c, task);
            case 2:
                return CachedCurrentUserController.e(this.b, this.c, task);
            // Ids 3 and above, and negatives, reach n.
            default:
                return CachedCurrentUserController.n(this.b, this.c, task);
        }
    }
}
