/* Stand-in for the support library's SimpleArrayMap (obfuscated android.support.v4.e.s): hands on to android.util.ArrayMap; b(i) is keyAt. */
package android.support.v4.e;

import android.util.ArrayMap;

public class s<K, V> {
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

  public K b(int index) {
    return map.keyAt(index);
  }
}
