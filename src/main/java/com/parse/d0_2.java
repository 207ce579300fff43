/*
 * Task continuation that hands a ParseObject, a string and the completed task to ParseObject.u,
 * ParseObject.x or ParseObject.P according to its selector.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class d0_2 implements Continuation {
    // Selects the branch taken in then().
    public final int a;
    public final ParseObject b;
    public final String c;

    public d0_2(ParseObject object, String value, int id) {
        this.a = id;
        this.b = object;
        this.c = value;
    }

    @Override
    public final Object then(Task task) {
        if (this.a == 0) {
            return ParseObject.u(this.b, this.c, task);
        }
        // Id 0 already took u above; here id 1 skips down to x, and any other id, such as 2 or -1,
        // goes to P.
        if (this.a != 1) {
            return ParseObject.P(this.b, this.c, task);
        }
        return ParseObject.x(this.b, this.c, task);
    }
}
