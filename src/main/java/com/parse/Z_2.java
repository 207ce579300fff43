/*
 * Task continuation that forwards an installation, a string and a captured task, plus the
 * completed task, to ParseInstallation.V or ParseInstallation.T according to its selector.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class Z_2 implements Continuation {
    // Selects the branch taken in then().
    public final int a;
    public final ParseInstallation b;
    public final String c;
    public final Task d;

    /**
     * Id 0 picks V; every other value, negatives included, picks T.
     */
    public Z_2(ParseInstallation installation, String value, Task task, int id) {
        this.a = id;
        this.b = installation;
        this.c = value;
        this.d = task;
    }

    @Override
    public final Object then(Task task) {
        if (this.a == 0) {
            return ParseInstallation.V(this.b, this.c, this.d, task);
        }
        return ParseInstallation.T(this.b, this.c, this.d, task);
    }
}
