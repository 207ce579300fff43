/*
 * Filename filter that defers each accept decision to ParseKeyValueCache.b, giving it the
 * directory, the name fixed at construction and the candidate file name.
 */
package com.parse;

import java.io.File;
import java.io.FilenameFilter;

public final class c0_2 implements FilenameFilter {
    public final String a;

    public c0_2(String name) {
        this.a = name;
    }

    @Override
    public final boolean accept(File file, String fileName) {
        return ParseKeyValueCache.b(file, this.a, fileName);
    }
}
