/*
 * Holds one static y_2 default built once at class load with Object.class as its first three
 * arguments, a single j entry holding an empty list and d_2(0), and nulls elsewhere; each instance
 * also owns its own e_2 and an AtomicReference that starts out holding null.
 */
package app.text;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import I3.d_2;

import u.e_2;

import w3.j;
import w3.y_2;

public final class DefaultConfig {

    public static final y_2 defaultDescriptor;
    public final e_2 objectMap = new e_2();
    public final AtomicReference cachedValue = new AtomicReference();

    static {
        Class<Object> obj = Object.class;
        defaultDescriptor = new y_2(
                obj,
                obj,
                obj,
                Collections.singletonList(
                        new j(
                                obj,
                                obj,
                                obj,
                                Collections.emptyList(),
                                new d_2(0),
                                null
                        )
                ),
                null
        );
    }
}
