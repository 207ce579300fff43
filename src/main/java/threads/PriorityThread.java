/*
 * Runs one of three bodies, chosen by the constructor used: the ThreadGroup constructor sets mode
 * 0, the name-only one mode 1, and the Runnable one mode 2. Mode 0 drops to the lowest priority
 * and waits until interrupted; mode 1 loops over values taken from c_2.b() under the d_2.h lock;
 * mode 2 sets priority 9 and runs the given Runnable.
 */
package threads;

import android.os.Process;

import N7.d_2;

import java.util.concurrent.locks.ReentrantLock;

public final class PriorityThread extends Thread {

    public final int mode;

    public PriorityThread(final ThreadGroup threadGroup, final String name) {
        super(threadGroup, name);
        this.mode = 0;
    }

    public PriorityThread(final String name) {
        super(name);
        this.mode = 1;
    }

    public PriorityThread(final Runnable runnable) {
        super(runnable);
        this.mode = 2;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // parks the thread at the lowest priority until it is interrupted
                Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
                synchronized(this) {
                    try {
                        while (true) {
                            this.wait();
                        }
                    } catch (InterruptedException e) { }
                }
                break;
            case 1:
                ReentrantLock wait_lock;
                d_2 operation;
                while (true) {
                    try {
                        // Each pass takes d_2.h before calling c_2.b(). Getting the value held in
                        // d_2.l clears that field and ends the loop, the only way out, and the
                        // finally releases the lock on that exit too.
                        wait_lock = d_2.h;
                        wait_lock.lock();
                        try {
                            operation = com.bumptech.glide.c_2.b();
                            if (operation == d_2.l) {
                                d_2.l = null;
                                break;
                            }
                        } finally {
                            wait_lock.unlock();
                        }
                        // k() runs after the lock is released, so the lock isn't held during the
                        // call; an InterruptedException moves on to the next pass instead of
                        // ending the thread.
                        if (operation != null) {
                            operation.k();
                        }
                    } catch (InterruptedException e) {
                    }
                }
                break;
            default:
                // The priority is set from inside the new thread, so it applies to this thread
                // alone, before the Runnable starts.
                Process.setThreadPriority(9);
                super.run();
                break;
        }
    }
}
