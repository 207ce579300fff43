/*
 * Comparator whose selector picks how to order: Lock objects through LockSet.a for selector 0, or
 * File objects through ParseKeyValueCache.a for any other selector. The compared elements must
 * match the chosen type or the cast fails.
 */
package com.parse;

import java.io.File;
import java.util.Comparator;
import java.util.concurrent.locks.Lock;

public final class n_2 implements Comparator {
    // Selects the branch taken in compare().
    public final int b;

    public n_2(int id) {
        this.b = id;
    }

    @Override
    public final int compare(Object first, Object second) {
        if (this.b != 0) {
            return ParseKeyValueCache.a((File) first, (File) second);
        }
        return LockSet.a((Lock) first, (Lock) second);
    }
}
