package app.solvero.adapters;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import binding.ExpandableTextBinding;
import viewholders.KeypadHolder;

/**
 * Toggles the body text between two lines and its full length. When collapsed is true, the text
 * expands once and cannot be collapsed again.
 */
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
        // The collapse button's visibility is the state: visible means the text is currently
        // collapsed.
        if (cardView.keypad.collapseButton.getVisibility() == View.VISIBLE) {
            cardView.keypad.bodyText.setMaxLines(Integer.MAX_VALUE);
            ((ExpandableTextBinding) cardView.keypad)
                    .expandIcon.setVisibility(collapsed ? View.GONE : View.VISIBLE);
            ((ExpandableTextBinding) cardView.keypad)
                    .expandIcon.setRotation(180);
            ((ExpandableTextBinding) cardView.keypad)
                    .collapseButton.setVisibility(View.GONE);
            // Selection and link handling are turned on only while expanded.
            if (selectable) {
                (cardView.keypad).bodyText.setTextIsSelectable(true);
                (cardView.keypad).bodyText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else if (!collapsed) {
            (cardView.keypad).bodyText.setMaxLines(2);
            (cardView.keypad).expandIcon.setRotation(0);
            (cardView.keypad).expandIcon.setVisibility(View.VISIBLE);
            (cardView.keypad).collapseButton.setVisibility(View.VISIBLE);
            TextView textView = cardView.keypad.bodyText;
            // setTextIsSelectable(false) also clears clickability, so setClickable(true)
            // afterwards keeps taps reaching the view.
            textView.setTextIsSelectable(false);
            // Drops link handling, so taps on the collapsed text are not taken as link clicks.
            textView.setMovementMethod(null);
            textView.setClickable(true);
        }
    }
}
