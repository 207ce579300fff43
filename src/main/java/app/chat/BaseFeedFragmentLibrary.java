/*
 * Sets a lifecycle "called" flag in three hook bodies and reads a static ThreadLocal from
 * ResourceHelper in a fourth. None of the methods takes arguments or returns a value.
 */
package app.chat;

import res.ResourceHelper;

/**
 * androidx library code R8 inlined into BaseFeedFragment, moved here unchanged: Fragment's
 * lifecycle bodies (the mCalled flag write of onDestroyView, onPause and onConfigurationChanged;
 * replaced there by super.onDestroyView(), super.onPause() and super.onConfigurationChanged(newConfig)),
 * and the ResourcesCompat class-init read left by the inlined ResourcesCompat.getDrawable (replaced
 * there by ResourcesCompat.getDrawable). The served jars hold the real code, so this file stays
 * left out of the build.
 */
final class BaseFeedFragmentLibrary {
    void inlinedFragmentOnDestroyView() {
        super.mCalled = true;
    }

    void inlinedFragmentOnPause() {
        super.mCalled = true;
    }

    void inlinedGetDrawable() {
        // Only the read matters: touching the static field makes the JVM initialize ResourceHelper
        // if that has not happened yet.
        final ThreadLocal cache = ResourceHelper.cache;
    }

    void inlinedFragmentOnConfigurationChanged() {
        super.mCalled = true;
    }
}
