/* Stand-in for the support library's SimpleArrayMap: hands on to android.util.ArrayMap. */
package android.support.v4.util;

import android.util.ArrayMap;

public class SimpleArrayMap<K, V> {
  private final ArrayMap<K, V> map = new ArrayMap<>();

  public V put(K key, V value) {
    return map.put(key, value);
  }

  public V get(Object key) {
    return map.get(key);
  }

  public int size() {
    return map.size();
  }

  public K keyAt(int index) {
    return map.keyAt(index);
  }
}
