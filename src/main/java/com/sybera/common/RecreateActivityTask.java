/*
 * Runnable posted to the UI thread that recreates the subscriber's activity, so its UI is rebuilt.
 */
package com.sybera.common;

class RecreateActivityTask implements Runnable {
  final LocaleChangedSubscriber owner;

  RecreateActivityTask(LocaleChangedSubscriber owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    com.facebook.b.a.a_2.b(LocaleAwareActivity.TAG, "Recreating activity");
    owner.activity.recreate();
  }
}
