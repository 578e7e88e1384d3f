/*
 * Keeps one process-wide instance, made on the first getInstance call from the caller's
 * application context. That call also fetches the LocalBroadcastManager for that context. Every
 * cache starts empty.
 */
package com.facebook.common.systemservices;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.Map;

/**
 * Application-wide singleton created from the application context.
 */
public class ApplicationComponents {
  private static ApplicationComponents instance;
  private static final Object instanceLock = new Object();

  private final Map serviceCache = Maps.newHashMap();
  private final Map receiverCache = Maps.newHashMap();
  private final Multimap registeredKeys = HashMultimap.create();
  private final Map listenerCache = Maps.newHashMap();
  private final Context appContext;
  private final LocalBroadcastManager broadcastManager;

  ApplicationComponents(Context appContext) {
    this.appContext = appContext;
    this.broadcastManager = LocalBroadcastManager.getInstance(appContext);
  }

  public static ApplicationComponents getInstance(Context context) {
    // The check and the create sit under one lock, so concurrent first calls build only one
    // instance.
    synchronized (instanceLock) {
      if (instance == null) {
        // Only the application context is kept, never an Activity that was passed in, and later
        // calls return this instance whatever context they pass.
        instance = new ApplicationComponents(context.getApplicationContext());
      }

      return instance;
    }
  }

}
