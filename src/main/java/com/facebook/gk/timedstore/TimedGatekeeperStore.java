/*
 * Implements TimedStore by passing a "%s.save" or "%s.load" pattern with the store's name to k.a
 * when an operation starts, and calling the no-argument k.a when it ends. Loads also record uptime
 * stamps before and after.
 */
package com.facebook.gk.timedstore;

import android.os.SystemClock;

import com.facebook.b.b.k;
import com.facebook.gk.store.TimedStore;

public class TimedGatekeeperStore implements TimedStore {

  private final String storeName;

  private long loadStartTime;
  private long loadEndTime;
  
  public TimedGatekeeperStore(String storeName) {
    this.storeName = storeName;
  }

  @Override
  public void save() {
    k.a("%s.save", storeName);
  }

  @Override
  public void endSave() {
    k.a();
  }

  @Override
  public void startLoad() {
    loadStartTime = SystemClock.uptimeMillis();
    k.a("%s.load", storeName);
  }

  @Override
  public void endLoad() {
    k.a();
    loadEndTime = SystemClock.uptimeMillis();
  }
}
