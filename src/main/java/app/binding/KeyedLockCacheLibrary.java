/*
 * Plays one of two roles, chosen by the constructor's kind. With kind 8, cache maps CacheKey to a
 * hex string and lockPool hands out digest holders; getSafeKey uses this role. With any other
 * kind, cache maps a safe key to a HeldLock and lockPool is a SettingsStore whose queue holds
 * spare locks; release uses this role. Both fields are typed Object and cast at each use, so
 * calling the method of the other role fails with ClassCastException.
 */
package app.binding;

import java.util.ArrayDeque;
import java.util.HashMap;
import settings.SettingsStore;
import model.Identifiable;
import data.BlockedTagDao;
import key.CacheKey;
import diskcache.DigestHolder;
import diskcache.HeldLock;
import util.BoundedCache;
import util.Checks;
import util.HexUtil;
import pool.ObjectPools;


/**
 * The library parts of KeyedLockCache, moved here unchanged: Glide's SafeKeyGenerator (the kind 8
 * constructor and getSafeKey) and DiskCacheWriteLocker (the other kinds and release). R8 merged
 * them into the app's view binding of recycler_item_layout; the served library holds the real
 * code, so this file stays left out of the build.
 */
final class KeyedLockCacheLibrary {
    /**
     * The two roles lock differently: getSafeKey locks the cache object itself, while release
     * locks this instance. They never mix, because an instance plays only one role.
     */
    public final Object cache;
    public final Object lockPool;

    /**
     * Returns the hex-encoded digest of the key, computing it with a pooled digest on a cache miss.
     */
    public String getSafeKey(CacheKey key) {
        String safeKey;
        // The cache is guarded by its own monitor. On a miss, two threads may both compute the
        // same key's digest, and the later put stores an equal value.
        synchronized ((BoundedCache) this.cache) {
            safeKey = (String) ((BoundedCache) this.cache).get(key);
        }
        if (safeKey == null) {
            // On a miss, a holder is taken from the pool, so concurrent misses each work on their
            // own MessageDigest instead of sharing one.
            DigestHolder holder = (DigestHolder) ((BlockedTagDao) this.lockPool).acquire();
            try {
                // The key writes its bytes into the digest. The following digest call returns the
                // hash and resets the MessageDigest, leaving the holder ready for its next user.
                key.updateDigest(holder.messageDigest);
                // The finally block returns the holder to the pool even when updating or digesting
                // throws.
                byte[] bytes = holder.messageDigest.digest();
                char[] buffer = HexUtil.HEX_BUFFER;
                // the output buffer is shared, so encoding must be serialized
                synchronized (buffer) {
                    // Byte i fills chars 2i and 2i+1, high nibble first. For example, 0xA7 writes
                    // digits[10] and then digits[7].
                    for (int i = 0; i < bytes.length; i++) {
                        byte value = bytes[i];
                        int index = i * 2;
                        char[] digits = HexUtil.HEX_DIGITS;
                        buffer[index] = digits[(value & 0xff) >>> 4];
                        buffer[index + 1] = digits[value & 0xf];
                    }
                    // The string takes the whole buffer, so the buffer length must be exactly
                    // twice the digest length.
                    safeKey = new String(buffer);
                }
            } finally {
                ((BlockedTagDao) this.lockPool).release(holder);
            }
        }
        // This also runs on a cache hit, re-inserting the same value.
        synchronized ((BoundedCache) this.cache) {
            ((BoundedCache) this.cache).put(key, safeKey);
            return safeKey;
        }
    }

    /**
     * Releases one hold on the lock for the key; the last release removes the lock and returns it to the pool.
     */
    public void release(String safeKey) {
        HeldLock writeLock;
        synchronized (this) {
            // The map is guarded by this object's monitor. A key with no entry fails here.
            Object lock = ((HashMap) cache).get(safeKey);
            Checks.checkNotNull(lock, "Argument must not be null");
            writeLock = (HeldLock) lock;
            // interestedThreads counts the holds on this lock. For example, with 2 holds the first
            // release leaves 1 and keeps the entry; the second reaches 0 and removes it.
            int interested = writeLock.interestedThreads;
            // A count below 1 means there are more releases than holds.
            if (interested < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + writeLock.interestedThreads);
            }
            if ((writeLock.interestedThreads = interested - 1) == 0) {
                // The removed entry is compared with the lock just decremented; if they differ,
                // the map held another lock under the same key.
                HeldLock removed = (HeldLock) ((HashMap) cache).remove(safeKey);
                if (!removed.equals(writeLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                // The spare-lock queue has its own monitor, taken inside this object's monitor, so
                // the two locks are always acquired in that order.
                SettingsStore pool = (SettingsStore) this.lockPool;
                synchronized ((ArrayDeque) pool.queue) {
                    // At most 10 removed locks are kept for reuse; any extra are dropped.
                    if (((ArrayDeque) pool.queue).size() < 10) {
                        ((ArrayDeque) pool.queue).offer(removed);
                    }
                }
            }
        }
        // The unlock happens after the monitor is left, so it never runs while the map is held.
        writeLock.lock.unlock();
    }

    /**
     * Kind 8 builds the digest cache; any other kind builds the lock map.
     */
    public KeyedLockCacheLibrary(int kind) {
        // Only 8 selects the digest role; every other value, including 0 or a negative number,
        // gives the lock-map role.
        switch (kind) {
            case 8:
                cache = new BoundedCache(1000L);
                lockPool = ObjectPools.threadSafePool(10, new Identifiable(3));
                return;
            default:
                cache = new HashMap<>();
                lockPool = new SettingsStore(9);
                return;
        }
    }
}
