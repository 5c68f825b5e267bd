/*
 * Holds Glide load-path caching state: an empty LoadPath over Object types, a map from CacheKey to
 * LoadPath, and an atomic CacheKey reference. The class only declares this state and has no
 * methods of its own.
 */
package app.browser.lightning;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ResourceCache {
   /**
    * Its single DecodePath has an empty decoder list and an identity transcoder, so it decodes
    * nothing.
    */
   public static final LoadPath<?, ?, ?> emptyResource =
      new LoadPath<>(
              Object.class,
              Object.class,
              Object.class,
              Collections.singletonList(
                      new DecodePath<>(
                              Object.class,
                              Object.class,
                              Object.class,
                              Collections.emptyList(),
                              new IdentityTranscoder<Object>(),
                              null)),
              null);
   public final AtomicReference<CacheKey> keyRef = new AtomicReference<>();
   public final ArrayMap<CacheKey, LoadPath<?, ?, ?>> resources = new ArrayMap<>();
}
