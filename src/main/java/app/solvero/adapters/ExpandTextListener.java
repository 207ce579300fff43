/*
 * Toggles a post card's description between a two-line preview and its full text when the card is
 * tapped. The visibility of the rank view serves as the state. When it is visible, the card is
 * collapsed and the tap expands it. When it is hidden, the tap collapses the card, but only if
 * collapsed is false. The selectable flag makes the expanded text selectable and its links
 * tappable.
 */
package app.solvero.adapters;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import app.binding.PostRowBinding;
import viewholders.KeypadHolder;

public final class ExpandTextListener implements View.OnClickListener {

    public final KeypadHolder card;
    public final boolean collapsed;
    public final boolean selectable;

    public ExpandTextListener(KeypadHolder card, boolean collapse, boolean focusable) {
        this.card = card;
        collapsed = collapse;
        selectable = focusable;
    }

    @Override
    public final void onClick(View v) {
        KeypadHolder cardView = card;
        // No separate flag is kept, so rank and details views must be toggled together in both
        // branches for this test to stay correct.
        if (cardView.keypad.rankView.getVisibility() == View.VISIBLE) {
            // Integer.MAX_VALUE removes the line cap so the whole description shows.
            cardView.keypad.descriptionText.setMaxLines(Integer.MAX_VALUE);
            ((PostRowBinding) cardView.keypad)
                    .detailsView.setVisibility(collapsed ? View.GONE : View.VISIBLE);
            ((PostRowBinding) cardView.keypad)
                    .detailsView.setRotation(180);
            ((PostRowBinding) cardView.keypad)
                    .rankView.setVisibility(View.GONE);
            // Text selection and link handling are turned on only when the listener was built with
            // selectable set.
            if (selectable) {
                (cardView.keypad).descriptionText.setTextIsSelectable(true);
                (cardView.keypad).descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else if (!collapsed) {
            (cardView.keypad).descriptionText.setMaxLines(2);
            (cardView.keypad).detailsView.setRotation(0);
            (cardView.keypad).detailsView.setVisibility(View.VISIBLE);
            (cardView.keypad).rankView.setVisibility(View.VISIBLE);
            // The collapse branch undoes everything the expand branch did, including the selection
            // and link handling.
            TextView textView = cardView.keypad.descriptionText;
            textView.setTextIsSelectable(false);
            textView.setMovementMethod(null);
            // setTextIsSelectable(false) also clears the view's clickable state, so clickable is
            // set again afterwards so that taps on the text still reach its listener.
            textView.setClickable(true);
        }
    }
}
