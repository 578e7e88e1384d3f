package com.facebook.z;

/**
 * Single-method callback used for results, booleans and errors alike.
 */
public interface StackSampler<T> {
  void onResult(T result);
}
