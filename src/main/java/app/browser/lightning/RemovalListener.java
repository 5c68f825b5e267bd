/*
 * A single callback that receives a cache RemovalNotification typed by key and value.
 */
package app.browser.lightning;

import com.google.common.cache.RemovalNotification;

public interface RemovalListener<K, V> {

  void onRemoval(RemovalNotification<K, V> notification);
}
