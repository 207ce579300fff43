/*
 * Lets the user drag comic pages into a new order while the fragment's reorder mode has this
 * callback attached. Each move is applied directly to the fragment's pages list and reported to
 * the adapter.
 */
package app.comics;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class ComicReorderCallback extends ItemTouchHelper.Callback {
  public final ComicPagesFragment fragment;

  public ComicReorderCallback(final ComicPagesFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
    // drag flags only: up, down, start and end
    return 3342336;
  }

  @Override
  public final boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder source, final RecyclerView.ViewHolder target) {
    // The lock is shared with cancel and the reorder reply; for example, moving from 0 to 2 in A,
    // B, C removes A, then inserts it at 2, giving B, C, A.
    synchronized (fragment.lock) {
      final int from = source.getBindingAdapterPosition();
      final int to = target.getBindingAdapterPosition();
      fragment.pages.add(to, fragment.pages.remove(from));
      fragment.adapter.notifyItemMoved(from, to);
    }
    return true;
  }

  /**
   * Left empty; the movement flags above allow dragging only.
   */
  @Override
  public final void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
  }
}
