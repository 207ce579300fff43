/*
 * Callable that runs FileObjectStore.a on its store for selector 0 and FileObjectStore.b for any
 * other selector, returning that method's result from call().
 */
package com.parse;

import java.util.concurrent.Callable;

public final class l_2 implements Callable {
    // Selects the branch taken in call().
    public final int a;
    public final FileObjectStore b;

    public l_2(FileObjectStore store, int id) {
        this.a = id;
        this.b = store;
    }

    @Override
    public final Object call() {
        // The test is inverted: nonzero ids take this branch.
        if (this.a != 0) {
            return FileObjectStore.b(this.b);
        }
        return FileObjectStore.a(this.b);
    }
}
