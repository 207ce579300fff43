/*
 * One method that builds a differ around this object. It creates two helper objects from this,
 * makes sure a shared two-thread executor exists, and passes that executor and updateCallback into
 * the differ. Only after that does it add observer to the differ's set.
 */
package ui.photos;

import androidx.recyclerview.widget.N_2;
import androidx.recyclerview.widget.g;
import storage.BlockedPostDao;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * androidx.recyclerview library code R8 inlined into PhotoGridAdapter, moved here unchanged: the
 * ListAdapter(DiffUtil.ItemCallback) constructor (AdapterListUpdateCallback, the
 * AsyncDifferConfig.Builder's shared diff executor, the AsyncListDiffer and its list listener),
 * replaced there by new AsyncListDiffer(new AdapterListUpdateCallback(this),
 * new AsyncDifferConfig.Builder(diffCallback).build()). The served recyclerview jar holds the
 * real code, so this file stays left out of the build.
 */
final class PhotoGridAdapterLibrary {
    void inlinedListAdapterConstructor() {
      N_2 observer = new N_2(this);
      Object mainThreadExecutor = g.h;
      androidx.recyclerview.widget.c_2 updateCallback = new androidx.recyclerview.widget.c_2(this);
      // The diff executor is shared and created lazily under its lock.
      synchronized(androidx.recyclerview.widget.d_2.a) {
         // All adapters share the same two-thread pool. It is created on first use and never shut
         // down here.
         if (androidx.recyclerview.widget.d_2.b == null) {
            androidx.recyclerview.widget.d_2.b = Executors.newFixedThreadPool(2);
         }
      }

      // Read after the synchronized block; the field is non-null by then, because this thread
      // either saw it set inside the lock or set it there.
      ExecutorService diffExecutor = androidx.recyclerview.widget.d_2.b;
      BlockedPostDao config = new BlockedPostDao(diffExecutor);
      this.differ = new g(updateCallback, config);
      // The observer is added only after the differ exists, because it goes into the differ's
      // listener set.
      this.differ.d.add(observer);
    }
}
