/*
 * Each run on the main thread advances a counter wrapping through 0..9.
 */
package com.facebook.acra;

public class TickCounter
  implements Runnable {
  private volatile int tick = 0;

  public synchronized int getTick() {
    return tick;
  }

  @Override
  public synchronized void run() {
    tick = ((tick + 1) % 10);
  }
}
