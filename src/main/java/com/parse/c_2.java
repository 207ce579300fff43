/*
 * Task continuation that binds a CachedCurrentInstallationController to one of three static
 * methods on that class, each given the controller and the completed task.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class c_2 implements Continuation {
    // Selects the branch taken in then().
    public final int a;
    public final CachedCurrentInstallationController b;

    public c_2(CachedCurrentInstallationController installationController, int id) {
        this.a = id;
        this.b = installationController;
    }

    @Override
    public final Object then(Task task) {
        if (this.a == 0) {
            return CachedCurrentInstallationController.e(this.b, task);
        }
        // Once id 0 has been handled, every id other than 1, such as 2 or -1, goes to f; only
        // exactly 1 reaches c.
        if (this.a != 1) {
            return CachedCurrentInstallationController.f(this.b, task);
        }
        return CachedCurrentInstallationController.c(this.b, task);
    }
}
