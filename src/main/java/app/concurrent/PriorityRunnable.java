/*
 * Wraps a Runnable and uses priority to choose how it runs on the current thread. 0 resets the
 * thread to default priority first, 1 runs it unchanged, 2 runs it while catching any Exception
 * (Errors still propagate), and every other value lowers the thread to background priority first.
 */
package app.concurrent;

import E5.b_2;

import android.os.Process;

public final class PriorityRunnable implements Runnable {
    public final Runnable task;
    // Selects how the wrapped task is run.
    public final int priority;

    public PriorityRunnable(Runnable runnable, int priority) {
        this.priority = priority;
        this.task = runnable;
    }

    @Override
    public final void run() {
        switch (priority) {
            case 0:
                Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
                task.run();
                return;
            case 1:
                task.run();
                return;
            case 2:
                try {
                    task.run();
                    return;
                } catch (Exception e) {
                    // The caught exception is not rethrown, and only the tag "Executor" is passed
                    // on, not the exception.
                    b_2.n("Executor");
                    return;
                }
            default:
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                task.run();
        }
    }

    @Override
    public String toString() {
        return switch (priority) {
            case 1 -> task.toString();
            default -> super.toString();
        };
    }
}
