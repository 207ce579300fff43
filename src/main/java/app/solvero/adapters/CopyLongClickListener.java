/*
 * Puts a chat message's display text on the clipboard through DialogHelper, using the owning
 * MessageAdapter's activity as context; every kind takes the same path.
 */
package app.solvero.adapters;

import android.view.View;

import app.solvero.data.Message;

import dialogs.DialogHelper;

/**
 * Copies the message text on long click.
 */
public final class CopyLongClickListener implements View.OnLongClickListener {
    public final MessageAdapter owner;
    public final Message item;
    public final int kind;

    public CopyLongClickListener(MessageAdapter owner, Message item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) { default:
            DialogHelper.copyText(owner.activity, item.getDisplayText());
            break;
        case 0:
            DialogHelper.copyText(owner.activity, item.getDisplayText());
            break;
        }
        // Returning true consumes the long press, so the view does not also report a click when
        // the finger lifts.
        return true;
    }
}
