/*
 * Tells DiffUtil how to compare photo picker items: identity by itemId, content by equals, and a
 * "selected" payload when only the selection flag differs.
 */
package diffing;

import androidx.recyclerview.widget.DiffUtil;

import ui.photos.SelectableImage;

/**
 * Item diff of the photo picker grid (kind 3, the only kind used). Items match by id; a change of
 * the selection alone is sent as a payload, so only the check box is rebound.
 */
public final class DiffCallback extends DiffUtil.ItemCallback {
    public final int kind;

    public DiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return ((SelectableImage) oldItem).itemId == ((SelectableImage) newItem).itemId;
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public Object getChangePayload(Object oldItem, Object newItem) {
        // Returns null when the flag is unchanged, and DiffUtil then falls back to a full rebind
        // for any other content change.
        return ((SelectableImage) oldItem).selected != ((SelectableImage) newItem).selected ? "selected" : null;
    }
}
