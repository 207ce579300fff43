/*
 * Handles a tap on one poll option. The checked array and the one-element count array are shared
 * by every option listener of the same poll card. In a multiple-choice poll the tap toggles the
 * option. In a single-choice poll it selects the option after clearing any earlier choice, and
 * tapping the option already chosen does nothing. The card's action button is enabled only while
 * at least one option is selected, and every tap is ignored while the post's refreshing flag is
 * set.
 */
package app.solvero.adapters;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.solvero.data.PollPost;
import viewholders.CodeInputHolder;

public final class PollOptionListener implements View.OnClickListener {

    public final PostAdapter2 host;
    public final PollPost post;
    public final boolean[] checked;
    public final int index;
    public final CompoundButton button;
    /**
     * A one-element array, so every listener of the card updates the same total of selected
     * options.
     */
    public final int[] count;
    public final List buttons;
    public final CodeInputHolder holder;

    public PollOptionListener(PostAdapter2 host, PollPost post, boolean[] checked, int index, CompoundButton button, int[] count, ArrayList buttons, CodeInputHolder holder) {
        this.host = host;
        this.post = post;
        this.checked = checked;
        this.index = index;
        this.button = button;
        this.count = count;
        this.buttons = buttons;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (!post.refreshing.get()) {
            if (post.multipleChoice) {
                final boolean state = !checked[index];
                button.setChecked(state);
                checked[index] = state;
                // For example, two checked options give count 2; unchecking one brings it to 1,
                // and the button stays enabled.
                count[0] += state ? 1 : -1;
            } else if (!checked[index]) {
                // Single choice: clear any previous selection first
                if (count[0] > 0) {
                    // The count is reset before the new choice is added, so a single-choice poll
                    // ends with a count of exactly 1.
                    count[0] = 0;
                    Arrays.fill(checked, false);
                    // Every option button of the card is unchecked, including this one, which is
                    // checked again just below.
                    for (Object btn : buttons) {
                        ((CompoundButton) btn).setChecked(false);
                    }
                }
                button.setChecked(true);
                checked[index] = true;
                count[0]++;
            }
            ((MaterialButton) holder.codeInput.actionButton).setEnabled(count[0] > 0 ? true : false);
        }
    }
}
