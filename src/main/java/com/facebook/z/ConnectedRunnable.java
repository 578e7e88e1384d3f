/*
 * Reports success to the owning ConnectCheck's callback when run.
 */
package com.facebook.z;

class ConnectedRunnable implements Runnable {
  final ConnectCheck owner;

  ConnectedRunnable(ConnectCheck owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.callback.onResult(true);
  }
}
