/*
 * Task continuation that carries only a ParseInstallation. then() hands it and the completed task
 * to ParseInstallation.U when the selector is 0, and to ParseInstallation.S otherwise.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class a0_2 implements Continuation {
    // Selects the branch taken in then().
    public final int a;
    public final ParseInstallation b;

    public a0_2(ParseInstallation installation, int id) {
        this.a = id;
        this.b = installation;
    }

    @Override
    public final Object then(Task task) {
        if (this.a == 0) {
            return ParseInstallation.U(this.b, task);
        }
        return ParseInstallation.S(this.b, task);
    }
}
