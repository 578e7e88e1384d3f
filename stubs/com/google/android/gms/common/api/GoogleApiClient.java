/*
 * Stand-in for Google Play services' GoogleApiClient: connect() always succeeds, and the
 * connection callbacks run on the main thread, as Play services runs them.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
  public interface ConnectionCallbacks {
    void onConnected(android.os.Bundle connectionHint);

    void onConnectionSuspended(int cause);
  }

  public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
  }

  public static final class Builder {
    private final Context context;
    private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
    private final List<Api> apis = new ArrayList<>();

    public Builder(Context context) { this.context = context; }

    public Builder addApi(Api api) { apis.add(api); return this; }

    public Builder addConnectionCallbacks(ConnectionCallbacks listener) { callbacks.add(listener); return this; }

    /**
     * The listener is dropped and never called, whereas Play services calls it when a connection
     * fails.
     */
    public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) { return this; }

    public GoogleApiClient build() {
      if (apis.isEmpty()) {
        throw new IllegalArgumentException("must call addApi() to add at least one API");
      }
      return new GoogleApiClient(context, callbacks);
    }
  }

  private final Context context;
  private final List<ConnectionCallbacks> callbacks;
  private volatile boolean connecting;
  private volatile boolean connected;

  GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
    this.context = context;
    this.callbacks = callbacks;
  }

  public Context getContext() { return context; }

  public void connect() {
    if (connected || connecting) {
      return;
    }
    connecting = true;
    new Handler(Looper.getMainLooper()).post(() -> {
      connecting = false;
      connected = true;
      for (ConnectionCallbacks callback : callbacks) {
        callback.onConnected(null);
      }
    });
  }

  public boolean isConnected() { return connected; }

  public boolean isConnecting() { return connecting; }
}
