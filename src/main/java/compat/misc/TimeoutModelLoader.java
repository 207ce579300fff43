/*
 * Turns an ImageUrl into a load entry whose fetcher carries a timeout read from the load options.
 * When a UrlCache is present, equal URLs are first mapped onto one cached ImageUrl instance, using
 * pooled CacheKey objects for the lookup.
 */
package compat.misc;

import caches.LruStore;

import com.bumptech.glide.load.data.k_2;

import java.util.ArrayDeque;

import loading.LoadOption;
import loading.LoadOptions;

import model.CacheKey;
import model.ImageUrl;
import model.LoadEntry;
import model.ResourceLoader;
import model.UrlLruCache;

import urlcache.UrlCache;

public final class TimeoutModelLoader implements ResourceLoader {
   public static final LoadOption timeoutOption;
   public final UrlCache delegate;

   static {
      // Created with 2500 and a fixed key string. buildLoadData reads the timeout through this
      // option.
      timeoutOption = LoadOption.create(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
   }

   public TimeoutModelLoader(UrlCache delegate) {
      this.delegate = delegate;
   }

   @Override
   public final boolean handles(Object model) {
      // Accepts every model. A model that is not an ImageUrl fails on this cast with
      // ClassCastException.
      ImageUrl url = (ImageUrl)model;
      return true;
   }

   @Override
   public final LoadEntry buildLoadData(Object model, int width, int height, LoadOptions options) {
      ImageUrl url = (ImageUrl)model;
      UrlCache cache = this.delegate;
      if (cache != null) {
         CacheKey key = CacheKey.obtain(url);
         LruStore entries = (UrlLruCache)cache.entries;
         // The lookup key goes back to the pool right after get, so a miss obtains a second key
         // for put, since the first may already be reused. On a hit the cached instance replaces
         // url.
         Object cached = entries.get(key);
         // The lookup key goes back to the shared pool.
         ArrayDeque pool = CacheKey.pool;
         synchronized(pool) {
            pool.offer(key);
         }

         ImageUrl cachedUrl = (ImageUrl)cached;
         if (cachedUrl == null) {
            entries.put(CacheKey.obtain(url), url);
         } else {
            url = cachedUrl;
         }
      }

      // The unboxed value becomes the fetcher's timeout. The final url serves both as the entry's
      // key and as the fetcher's source.
      int timeout = (Integer)options.get(timeoutOption);
      return new LoadEntry(url, new k_2(url, timeout));
   }
}
