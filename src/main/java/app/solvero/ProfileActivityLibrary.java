/*
 * Both methods only copy the shared ThreadLocal ColorCache.cache into a local and do nothing more
 * with it, so their only effect is loading ColorCache if it is not yet loaded.
 */
package app.solvero;

import res.ColorCache;

/**
 * androidx.core library code R8 inlined into ProfileActivity, moved here unchanged: the
 * ResourcesCompat class-init reads left by two inlined ResourcesCompat.getDrawable calls (replaced
 * there by ResourcesCompat.getDrawable). The served core jar holds the real code, so this file
 * stays left out of the build.
 */
final class ProfileActivityLibrary {
    void inlinedGetDrawable() {
            ThreadLocal cache = ColorCache.cache;
    }

    void inlinedGetDrawable2() {
            ThreadLocal cache = ColorCache.cache;
    }
}
