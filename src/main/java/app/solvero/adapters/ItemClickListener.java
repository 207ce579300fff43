/*
 * Opens the MessageAdapter's post menu for a message row. Kinds 0 and 2 first read the caption of
 * a CardSlotHolder or a CardContentHolder respectively, so the holder passed in must be of that
 * type or the cast fails.
 */
package app.solvero.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.solvero.data.Message;

import viewholders.CardContentHolder;
import viewholders.CardSlotHolder;

/**
 * Opens the post menu on click. Kinds 0 and 2 ignore the click while the message text has a selection.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final MessageAdapter owner;
    public final Message item;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public ItemClickListener(MessageAdapter owner, RecyclerView.ViewHolder holder, Message item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) { default:
            owner.showPostMenu(view, item, holder);
            break;
        case 1:
            owner.showPostMenu(view, item, holder);
            break;
        case 2:
            // Both ends must be -1, which TextView returns when nothing is selected; a selection
            // of any length keeps the menu closed.
            if (((TextView) ((CardContentHolder) holder).cardContent.caption).getSelectionStart() == -1 && ((TextView) ((CardContentHolder) holder).cardContent.caption).getSelectionEnd() == -1) {
                owner.showPostMenu(view, item, holder);
            }
            break;
        case 0:
            if (((TextView) ((CardSlotHolder) holder).cardSlot.caption).getSelectionStart() == -1 && ((TextView) ((CardSlotHolder) holder).cardSlot.caption).getSelectionEnd() == -1) {
                owner.showPostMenu(view, item, holder);
            }
            break;
        }
    }

    /**
     * Sets the same fields as the other constructor with item and holder swapped in the parameter
     * list; kind is taken as given here too.
     */
    public ItemClickListener(MessageAdapter owner, Message item, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }
}
