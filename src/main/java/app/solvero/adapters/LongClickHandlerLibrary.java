/*
 * Opens the popup of interaction through its MenuPopupHelper. It checks the showing state and then
 * the anchor before asking the helper to show anything.
 */
package app.solvero.adapters;

import menu.MenuPopupHelper;

/**
 * appcompat library code R8 inlined into LongClickHandler, moved here unchanged: the body of
 * PopupMenu.show (MenuPopupHelper.show / tryShow), replaced there by interaction.show(). The
 * served appcompat jar holds the real code, so this file stays left out of the build.
 */
final class LongClickHandlerLibrary {
    void inlinedPopupMenuShow() {
				final MenuPopupHelper popupHelper = (MenuPopupHelper) interaction.popupHelper;

				// A popup that is already showing is left alone. Without an anchor the helper
				// throws before anything is shown.
				if (!popupHelper.isShowing()) {

					if (popupHelper.anchorView == null) {

						throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");

					}

					// This is reached only with the popup closed and an anchor set. All four
					// arguments are zero or false.
					popupHelper.showPopup(0, 0, false, false);

				}
    }
}
