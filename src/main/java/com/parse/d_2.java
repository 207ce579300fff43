/*
 * Task continuation that pairs a CachedCurrentInstallationController with a ParseInstallation and
 * forwards both, with the completed task, to the static b, a or d method of that controller class.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class d_2 implements Continuation {
    // Selects the branch taken in then().
    public final int a;
    public final CachedCurrentInstallationController b;
    public final ParseInstallation c;

    public d_2(CachedCurrentInstallationController installationController, ParseInstallation installation, int id) {
        this.a = id;
        this.b = installationController;
        this.c = installation;
    }

    @Override
    public final Object then(Task task) {
        // Mapping: 0 goes to b, 1 to a and anything else to d; the method letters do not follow
        // the id order.
        if (this.a == 0) {
            return CachedCurrentInstallationController.b(this.b, this.c, task);
        }
        // Because this is an inequality test, ids 2 and above and all negatives reach d.
        if (this.a != 1) {
            return CachedCurrentInstallationController.d(this.b, this.c, task);
        }
        return CachedCurrentInstallationController.a(this.b, this.c, task);
    }
}
