/* Stand-in for the maker's map engine unit of work (com.facebook.android.maps.core.Task). */
package com.facebook.android.maps.core;

public abstract class Task implements Runnable {
  @Override
  public abstract void run();
}
