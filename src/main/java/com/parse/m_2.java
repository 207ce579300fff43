/*
 * Callable that stores an untyped target and argument and, by selector, casts them for
 * FileObjectStore.c, ParseCurrentConfigController.b or ParseFile.e.
 */
package com.parse;

import java.util.concurrent.Callable;

public final class m_2 implements Callable {
    // Selects the branch taken in call().
    public final int a;
    public final Object b;
    public final Object c;

    public m_2(Object target, int id, Object argument) {
        this.a = id;
        this.b = target;
        this.c = argument;
    }

    @Override
    public final Object call() {
        switch (this.a) {
            case 0:
                return FileObjectStore.c((FileObjectStore) this.b, (ParseObject) this.c);
            case 1:
                return ParseCurrentConfigController.b((ParseCurrentConfigController) this.b, (ParseConfig) this.c);
            default:
                // Ids 2 and above, and negatives, expect a ProgressCallback target and an Integer
                // argument; a null argument passes the Integer cast.
                return ParseFile.e((ProgressCallback) this.b, (Integer) this.c);
        }
    }
}
