/*
 * Used as a raw type in this package, so the receiving side casts whatever value it gets.
 */
package com.facebook.z;

/**
 * Single-method callback used for results, booleans and errors alike.
 */
public interface ResultCallback<T> {
  void onResult(T result);
}
