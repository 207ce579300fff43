/*
 * Drag-to-reorder support for a list of MediaItem shown by a ChatListAdapterBase. onMove changes
 * the storage order by removing the dragged item and inserting it at the target index. It then
 * tells the adapter about the move and rebinds the affected range. Swipes are accepted by the
 * callback but change nothing.
 */
package app.solvero.adapters;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.solvero.data.MediaItem;

public final class ItemMoveCallback extends ItemTouchHelper.Callback {
    public final ChatListAdapterBase adapter;
    public final List<MediaItem> items; 

    public ItemMoveCallback(ChatListAdapterBase adapter, ArrayList<MediaItem> items) {
        super();
        this.adapter = adapter;
        this.items = items;
    }

    @Override public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return 3342336;
    }

    @Override public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int draggedIndex1 = source.getBindingAdapterPosition();
        int targetIndex1 = target.getBindingAdapterPosition();
        var list1 = items;
        // Removing first shifts later indexes, which is why inserting at targetIndex1 lands the
        // item exactly at the target position in both directions.
        var removed1 = list1.remove(draggedIndex1);
        list1.add(targetIndex1, removed1);
        var adapter = this.adapter;
        adapter.notifyItemMoved(draggedIndex1, targetIndex1);
        // Rebind every row between the two positions
        int minPosition = Math.min(draggedIndex1, targetIndex1);
        // For example, dragging from 5 to 2 gives minPosition 2 and itemCount 5 + 1 - 2 = 4, so
        // rows 2 to 5 are rebound with a TRUE payload.
        int itemCount = Math.max(draggedIndex1, targetIndex1) + 1 - minPosition;
        adapter.notifyItemRangeChanged(minPosition, itemCount, Boolean.TRUE);
        return true;
    }

    /**
     * Empty body, so a swipe never alters the list or the adapter.
     */
    @Override public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
