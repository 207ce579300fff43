/*
 * Holds one method that only raises the mCalled flag. Nothing else of the destroy-view step is
 * done here, and no other state is touched.
 */
package app.admin;


/**
 * androidx.fragment library code R8 inlined into CleanupFragment, moved here unchanged: the body
 * of Fragment.onDestroyView (the mCalled flag write). The served fragment jar holds the real code,
 * so this file stays left out of the build.
 */
final class CleanupFragmentLibrary {
    void inlinedFragmentOnDestroyView() {
        // Marks the lifecycle call as handled, as super.onDestroyView() would, so the framework's
        // check that super was called still passes.
        this.mCalled = true;
    }
}
