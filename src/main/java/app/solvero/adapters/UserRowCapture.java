/*
 * Holds a user row's adapter, holder and user until a menu item acts on them.
 */
package app.solvero.adapters;

import app.solvero.data.ChatUser;

import viewholders.ToggleHolder;

/**
 * What a user-row menu needs once an item is picked: the list adapter (a ConfirmingAdapter or a
 * TimeAgoAdapter), the row holder and the row's user. Built by the adapters' long-press menus and
 * read by ComicActionListener, AccountDeleteDialogListener and DeleteAccountCallback.
 */
public final class UserRowCapture {
    /**
     * The field is typed Object so it can hold either adapter kind, and readers cast it to the
     * kind they expect.
     */
    public final Object adapter;
    public final ToggleHolder toggle;
    public final ChatUser user;

    public UserRowCapture(Object adapter, ToggleHolder toggle, ChatUser user) {
        this.adapter = adapter;
        this.toggle = toggle;
        this.user = user;
    }
}
