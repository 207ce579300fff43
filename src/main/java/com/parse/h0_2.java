/*
 * Task continuation that carries a string key and a list into one of three static ParseObject
 * methods along with the completed task.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.ArrayList;
import java.util.List;

public final class h0_2 implements Continuation {
    // Selects the branch taken in then().
    public final int a;
    public final String b;
    public final List c;

    /**
     * This two-argument form fixes the selector at 1, so then() calls ParseObject.v.
     */
    public h0_2(String key, List objects) {
        this.a = 1;
        this.b = key;
        this.c = objects;
    }

    /**
     * This form takes the selector explicitly; id 0 needs the list to be an ArrayList because
     * then() casts it for ParseObject.C.
     */
    public h0_2(List objects, int id, String key) {
        this.c = objects;
        this.a = id;
        this.b = key;
    }

    @Override
    public final Object then(Task task) {
        if (this.a == 0) {
            return ParseObject.C((ArrayList) this.c, this.b, task);
        }
        // Ids other than 0 and 1 go to ParseObject.t; C takes the list first, while t and v take
        // the key first.
        if (this.a != 1) {
            return ParseObject.t(this.b, this.c, task);
        }
        return ParseObject.v(this.b, this.c, task);
    }
}
