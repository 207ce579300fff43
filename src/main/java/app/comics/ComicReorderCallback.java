package app.comics;

import androidx.recyclerview.widget.F_2;
import androidx.recyclerview.widget.z0_2;

public final class ComicReorderCallback extends F_2 {
  public final ComicPagesFragment fragment;

  public ComicReorderCallback(final ComicPagesFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final int d() {
    // drag flags only: up, down, start and end
    return 3342336;
  }

  @Override
  public final void g(final z0_2 source, final z0_2 target) {
    // Remove-then-insert shifts the items in between: [A,B,C] moving 0 to 2 gives [B,C,A]. The
    // lock keeps moves apart from cancel and save copies.
    synchronized (fragment.lock) {
      final int from = source.getBindingAdapterPosition();
      final int to = target.getBindingAdapterPosition();
      fragment.pages.add(to, fragment.pages.remove(from));
      fragment.adapter.notifyItemMoved(from, to);
    }
  }
}
