/*
 * Opens a popup menu through the MenuPopupHelper held by popupMenu. It asks the helper to show
 * only after checking whether it is already showing and whether it has an anchor.
 */
package app.solvero.adapters;

import menu.MenuPopupHelper;

/**
 * appcompat library code R8 inlined into CommentClickListener, moved here unchanged: the body of
 * PopupMenu.show (MenuPopupHelper.show / tryShow), replaced there by popupMenu.show(). The served
 * appcompat jar holds the real code, so this file stays left out of the build.
 */
final class CommentClickListenerLibrary {
    void inlinedPopupMenuShow() {
                final MenuPopupHelper popupHelper = (MenuPopupHelper)popupMenu.popupHelper;
                boolean showing = popupHelper.isShowing();
                // A click while the menu is already open does nothing, so the menu is never shown
                // twice.
                if (!showing) {
                    // The popup is positioned against an anchor view. Without one this throws
                    // instead of showing nothing.
                    if (popupHelper.anchor != null) {
                        // This is reached only with the popup closed and an anchor set. All four
                        // arguments are zero or false.
                        popupHelper.show(0, 0, false, false);
                    } else {
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                }
    }
}
