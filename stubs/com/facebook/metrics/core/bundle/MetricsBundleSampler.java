/*
 * Stand-in for the maker's metrics framework bundle sampler (obfuscated n.a.b.c, built by
 * n.a.b.b_2 = Builder): reads every registered metric into one MetricsBundle; a metric whose
 * sampler fails is left out of that reading.
 */
package com.facebook.metrics.core.bundle;

import com.facebook.metrics.core.api.Sampler;
import com.facebook.metrics.core.api.Snapshot;

import java.util.LinkedHashMap;
import java.util.Map;

public class MetricsBundleSampler extends Sampler<MetricsBundle> {
  private final Map<Class<? extends Snapshot>, Sampler> samplers;

  MetricsBundleSampler(Map<Class<? extends Snapshot>, Sampler> samplers) {
    this.samplers = samplers;
  }

  @Override
  public boolean captureSnapshot(MetricsBundle bundle) {
    bundle.present.clear();
    for (Map.Entry<Class<? extends Snapshot>, Sampler> entry : samplers.entrySet()) {
      if (entry.getValue().captureSnapshot(bundle.get(entry.getKey()))) {
        bundle.present.add(entry.getKey());
      }
    }
    return !bundle.present.isEmpty();
  }

  @Override
  public MetricsBundle newSnapshot() {
    MetricsBundle bundle = new MetricsBundle();
    for (Map.Entry<Class<? extends Snapshot>, Sampler> entry : samplers.entrySet()) {
      bundle.snapshots.put(entry.getKey(), (Snapshot) entry.getValue().newSnapshot());
    }
    return bundle;
  }

  public static class Builder {
    private final Map<Class<? extends Snapshot>, Sampler> samplers = new LinkedHashMap<>();

    public <T extends Snapshot<T>> Builder add(Class<T> type, Sampler<T> sampler) {
      samplers.put(type, sampler);
      return this;
    }

    public MetricsBundleSampler build() {
      return new MetricsBundleSampler(new LinkedHashMap<>(samplers));
    }
  }
}
