/*
 * Holds one static, insertion-ordered map of entries that any code can reach.
 */
package cache.registry;

import java.util.LinkedHashMap;

public abstract class CacheRegistry {
    public static final LinkedHashMap entries = new LinkedHashMap<>();
}
