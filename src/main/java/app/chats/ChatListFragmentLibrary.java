package app.chats;


/**
 * androidx.fragment library code R8 inlined into ChatListFragment, moved here unchanged: the bodies
 * of Fragment.onResume and Fragment.onPause (the called-flag write), replaced there by
 * super.onResume() and super.onPause(). The served fragment jar holds the real code, so this file
 * stays left out of the build.
 */
final class ChatListFragmentLibrary {
    boolean resumed;

    void inlinedFragmentOnResume() {
        this.resumed = true;
    }

    void inlinedFragmentOnPause() {
        this.resumed = true;
    }
}
