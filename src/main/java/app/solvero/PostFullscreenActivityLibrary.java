/*
 * Builds a sliding panel for this screen from params through EmojiLoadCallback.createPanel, gives
 * it a PanelSlideListener built from the same params, and then asks the panel for its default
 * interface, whose result is dropped.
 */
package app.solvero;

import emoji.EmojiLoadCallback;
import slider.PanelSlideListener;
import panel.SlidingPanel;

/**
 * Slidr library code R8 inlined into PostFullscreenActivity, moved here unchanged: the body of
 * Slidr.attach (initSliderPanel, the panel slide listener, getDefaultInterface), replaced there by
 * Slidr.attach(this, params.build()). The served Slidr library holds the real code, so this file
 * stays left out of the build.
 */
final class PostFullscreenActivityLibrary {
    void inlinedSlidrAttach() {
                    SlidingPanel slidingPanel = EmojiLoadCallback.createPanel(this, params);
                    slidingPanel.setOnPanelSlideListener(new PanelSlideListener(this, params));
                    slidingPanel.getDefaultInterface();
    }
}
