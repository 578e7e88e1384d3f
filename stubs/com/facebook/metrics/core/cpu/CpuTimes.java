/*
 * Stand-in for the maker's metrics framework CpuTimes: seconds each CPU core spent at each
 * frequency (time in state), core -> frequency (kHz) -> seconds. toJson() is null when empty.
 */
package com.facebook.metrics.core.cpu;

import com.facebook.metrics.core.api.Snapshot;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CpuTimes extends Snapshot<CpuTimes> {
  final Map<Integer, Map<Long, Long>> secondsByCore = new TreeMap<>();

  @Override
  public CpuTimes copyFrom(CpuTimes other) {
    secondsByCore.clear();
    for (Map.Entry<Integer, Map<Long, Long>> core : other.secondsByCore.entrySet()) {
      secondsByCore.put(core.getKey(), new TreeMap<>(core.getValue()));
    }
    return this;
  }

  @Override
  public CpuTimes difference(CpuTimes previous, CpuTimes out) {
    if (out == null) {
      out = new CpuTimes();
    }
    if (previous == null) {
      return out.copyFrom(this);
    }
    Map<Integer, Map<Long, Long>> result = new TreeMap<>();
    for (Map.Entry<Integer, Map<Long, Long>> core : secondsByCore.entrySet()) {
      Map<Long, Long> before = previous.secondsByCore.get(core.getKey());
      Map<Long, Long> delta = new TreeMap<>();
      for (Map.Entry<Long, Long> state : core.getValue().entrySet()) {
        Long was = before == null ? null : before.get(state.getKey());
        long seconds = state.getValue() - (was == null ? 0 : was);
        if (seconds != 0) {
          delta.put(state.getKey(), seconds);
        }
      }
      if (!delta.isEmpty()) {
        result.put(core.getKey(), delta);
      }
    }
    out.secondsByCore.clear();
    out.secondsByCore.putAll(result);
    return out;
  }

  public JSONObject toJson() {
    if (secondsByCore.isEmpty()) {
      return null;
    }
    try {
      JSONObject json = new JSONObject();
      for (Map.Entry<Integer, Map<Long, Long>> core : secondsByCore.entrySet()) {
        JSONObject states = new JSONObject();
        for (Map.Entry<Long, Long> state : core.getValue().entrySet()) {
          states.put(String.valueOf(state.getKey()), state.getValue());
        }
        json.put(String.valueOf(core.getKey()), states);
      }
      return json;
    } catch (JSONException e) {
      return null;
    }
  }

  @Override
  public String toString() {
    return "CpuTimes" + secondsByCore;
  }
}
