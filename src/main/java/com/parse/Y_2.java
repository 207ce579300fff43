/*
 * Wraps a ParseFile, a captured task, a key and a progress callback as a task continuation. When
 * the preceding task completes, then() passes all four values plus that completed task to
 * ParseFile.f or ParseFile.g. Which constructor built the instance decides the target.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class Y_2 implements Continuation {
    // Selects the branch taken in then().
    public final int a;
    public final ParseFile b;
    public final Task c;
    public final String d;
    public final ProgressCallback e;

    /**
     * This parameter order sets the selector to 1, so then() calls ParseFile.g.
     */
    public Y_2(ParseFile file, Task task, String key, ProgressCallback progressCallback) {
        this.a = 1;
        this.b = file;
        this.c = task;
        this.d = key;
        this.e = progressCallback;
    }

    /**
     * These are the same four values in a different order; this order sets the selector to 0 and
     * routes then() to ParseFile.f, so swapping argument order changes the callee.
     */
    public Y_2(ParseFile file, String key, ProgressCallback progressCallback, Task task) {
        this.a = 0;
        this.b = file;
        this.d = key;
        this.e = progressCallback;
        this.c = task;
    }

    @Override
    public final Object then(Task task) {
        if (this.a == 0) {
            return ParseFile.f(this.b, this.e, this.c, task, this.d);
        }
        return ParseFile.g(this.b, this.e, this.c, task, this.d);
    }
}
