/*
 * Holds one method that sets the mCalled flag to true, the only state it touches.
 */
package app.solvero.search;


/**
 * androidx.fragment library code R8 inlined into ContentFilterFragment, moved here unchanged: the
 * body of Fragment.onDestroyView (the mCalled flag write). The served fragment jar holds the real
 * code, so this file stays left out of the build.
 */
final class ContentFilterFragmentLibrary {
    void inlinedFragmentOnDestroyView() {
        mCalled = true;
    }
}
