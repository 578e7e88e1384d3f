/*
 * Callback with a start hook and a handler for short signal numbers.
 */
package com.facebook.acra;

public interface SignalListener {
    void onStart();

    void onSignal(short sig);
}
