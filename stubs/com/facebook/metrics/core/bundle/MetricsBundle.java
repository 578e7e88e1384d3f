/*
 * Stand-in for the maker's metrics framework MetricsBundle (obfuscated n.a.b.a_2): one snapshot
 * per metric class; contains() tells whether that metric holds a reading.
 */
package com.facebook.metrics.core.bundle;

import com.facebook.metrics.core.api.Snapshot;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MetricsBundle extends Snapshot<MetricsBundle> {
  final Map<Class<? extends Snapshot>, Snapshot> snapshots = new LinkedHashMap<>();
  final Set<Class<? extends Snapshot>> present = new HashSet<>();

  public boolean contains(Class<? extends Snapshot> type) {
    return present.contains(type);
  }

  public Snapshot get(Class type) {
    return snapshots.get(type);
  }

  @Override
  public MetricsBundle copyFrom(MetricsBundle other) {
    present.clear();
    for (Class<? extends Snapshot> type : other.present) {
      snapshots.get(type).copyFrom(other.snapshots.get(type));
      present.add(type);
    }
    return this;
  }

  @Override
  public MetricsBundle difference(MetricsBundle previous, MetricsBundle out) {
    if (out == null) {
      out = new MetricsBundle();
      for (Map.Entry<Class<? extends Snapshot>, Snapshot> entry : snapshots.entrySet()) {
        out.snapshots.put(entry.getKey(), entry.getValue().difference(null, null));
      }
    }
    out.present.clear();
    for (Class<? extends Snapshot> type : present) {
      Snapshot before = previous != null && previous.contains(type) ? previous.get(type) : null;
      snapshots.get(type).difference(before, out.snapshots.get(type));
      out.present.add(type);
    }
    return out;
  }

  @Override
  public String toString() {
    StringBuilder text = new StringBuilder("MetricsBundle{");
    for (Class<? extends Snapshot> type : snapshots.keySet()) {
      if (present.contains(type)) {
        text.append(snapshots.get(type)).append(' ');
      }
    }
    return text.append('}').toString();
  }
}
