/*
 * Holds one method whose only step reads the ThreadLocal ColorCache.typedValue into a local; it
 * returns nothing and changes no state.
 */
package app.solvero.callbacks;

import res.ColorCache;

/**
 * androidx.core library code R8 inlined into ProfileBindTask, moved here unchanged: the
 * ResourcesCompat class-init read left by the inlined ResourcesCompat.getDrawable (replaced there
 * by ResourcesCompat.getDrawable). The served core jar holds the real code, so this file stays left
 * out of the build.
 */
final class ProfileBindTaskLibrary {
    void inlinedGetDrawable() {
                        ThreadLocal typedValue = ColorCache.typedValue;
    }
}
