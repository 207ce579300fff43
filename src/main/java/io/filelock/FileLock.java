/*
 * Serializes work on a named resource within the process and, if asked, across processes. The
 * constructor shares one ReentrantLock per name through a static map, so every instance with the
 * same name contends on the same lock. lock takes that lock and may then hold an exclusive OS lock
 * on a "<name>.lck" file. unlock closes the file channel before releasing the thread lock, and it
 * must run on the thread that locked, as ReentrantLock requires.
 */
package io.filelock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class FileLock {

    public final Lock threadLock;

    public final File fileLockFile;

    /**
     * Channel that holds the file lock; null when no file lock was obtained.
     */
    public FileChannel channel;

    public final boolean fileLockingEnabled;

    /**
     * Maps each name to its ReentrantLock. Access is guarded by synchronizing on the map, and the
     * shown code never removes entries.
     */
    public static final HashMap LOCK_MAP = new HashMap();

    public FileLock(String str, File file, boolean z) {
        this.fileLockingEnabled = z;
        if (file != null) {
            this.fileLockFile = new File(file, str.concat(".lck"));
        } else {
            this.fileLockFile = null;
        }
        HashMap map = LOCK_MAP;
        synchronized (map) {
            Object objPut = map.get(str);
            if (objPut == null) {
                objPut = new ReentrantLock();
                map.put(str, objPut);
            }
            this.threadLock = (Lock) objPut;
        }
    }

    public final void lock(boolean shouldLockFile) {
        // The thread lock is taken first and stays held even when the file lock later fails.
        this.threadLock.lock();
        if (!shouldLockFile) {
            return;
        }
        File file = this.fileLockFile;
        try {
            if (file == null) {
                throw new IOException("No lock directory was provided.");
            }
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            FileChannel channel = fileOutputStream.getChannel();
            // Blocks until no other process holds a lock on the file; closing the channel in
            // unlock releases it.
            channel.lock();
            this.channel = channel;
            return;
        } catch (IOException unused) {
            // Any IO failure, including a missing lock directory, leaves only the thread lock
            // held, with channel null.
            this.channel = null;
        }
    }

    public final void unlock() {
        try {
            FileChannel fileChannel = this.channel;
            if (fileChannel != null) {
                fileChannel.close();
            }
        } catch (IOException unused) {
        }
        // The thread lock is released even if closing the channel threw.
        this.threadLock.unlock();
    }
}
