/*
 * Executor whose mode field picks what execute does with each task: 0 runs it inline on the
 * calling thread, 1 drops it, and any other value passes it to p.a_2.z().e.f.
 */
package ads;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
   public final int mode;

   public DirectExecutor(int mode) {
      this.mode = mode;
   }

   private final void discard(Runnable r) {
   }

   @Override
   public final void execute(Runnable r) {
      switch(this.mode) {
      case 0:
         r.run();
         return;
      case 1:
         // Mode 1 drops the task.
         break;
      default:
         p.a_2.z().e.f.execute(r);
         break;
      }
   }
}
