/*
 * Handles a long press on a message row by either opening the MessageAdapter's post menu or, for
 * kind 1, building a PopupMenu anchored on the row's root layout. The popup shows one menu group
 * and hides two others. Its selections go to PostMenuItemClickListener kind 1, which acts only on
 * the delete item. Every long press is consumed, even when no popup is shown.
 */
package app.solvero.adapters;

import android.os.Build;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import app.solvero.data.Message;
import app.solvero.views.PressedConstraintLayout;

import base.HostActivity;


import ads2.ParseHelper;

import viewholders.CardSlotHolder;
import viewholders.ConstraintHolder;

/**
 * Long-click listener. Kind 1 shows the message actions popup to the sender or a moderator; other kinds open the post menu.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final MessageAdapter owner;
    public final Message item;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    /**
     * The three-argument form fixes kind to 1, the popup path.
     */
    public ItemLongClickListener(MessageAdapter owner, RecyclerView.ViewHolder holder, Message item) {
        this.kind = 1;
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) { default:
            owner.showPostMenu(view, item, holder);
            break;
        case 1:
            // Kind 1 needs a ConstraintHolder whose root is a PressedConstraintLayout, since both
            // casts are unchecked.
            PressedConstraintLayout pressedConstraintLayout = (PressedConstraintLayout) ((ConstraintHolder) holder).constraint.root;
            holder.getBindingAdapterPosition();
            Message message = item;
            if (ParseHelper.isCurrentUser(message.sender.objectId) || owner.roleChecker.isModerator()) {
                // Card slot holders anchor the popup with a different gravity from all other
                // holders.
                int gravity = holder instanceof CardSlotHolder ? 8388613 : 8388611;
                HostActivity activity = owner.activity;
                PopupMenu popupMenu = new PopupMenu(activity, pressedConstraintLayout, gravity);
                popupMenu.getMenuInflater().inflate(2131689496, popupMenu.getMenu());
                popupMenu.getMenu().setGroupVisible(2131362427, false);
                popupMenu.getMenu().setGroupVisible(2131362425, true);
                popupMenu.getMenu().setGroupVisible(2131362431, false);
                popupMenu.setOnMenuItemClickListener(new PostMenuItemClickListener(owner, message, 1));
                // The setForceShowIcon call is made only on API 29 and above.
                if (Build.VERSION.SDK_INT >= 29) {
                    // PopupMenu.setForceShowIcon was added in API level 29, so older devices skip
                    // it and show the menu without forced icons.
                    popupMenu.setForceShowIcon(true);
                }
                popupMenu.show();
            }
            break;
        }
        return true;
    }

    public ItemLongClickListener(MessageAdapter owner, Message item, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }
}
