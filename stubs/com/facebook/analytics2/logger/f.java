/*
 * Stand-in for the maker's analytics2 logger (obfuscated f, built by e): events are sampled by
 * the policy; logged events are batched and the scheduler hands each batch, as JSON with the app
 * id, device id and user id, to an instance of the configured uploader class (made once, with the
 * application context). A batch whose upload fails is dropped.
 */
package com.facebook.analytics2.logger;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class f extends AnalyticsLogger {
  private final Context context;
  private final g policy;
  private final dc user;
  private final cl app;
  private final dj device;
  private final Class<? extends BatchUploader> uploaderClass;
  private final b_2 scheduler;
  private final List<JSONObject> pending = new ArrayList<>();
  private BatchUploader uploader;

  f(Context context, g policy, dc user, cl app, dj device,
      Class<? extends BatchUploader> uploaderClass, b_2 scheduler) {
    this.context = context;
    this.policy = policy;
    this.user = user;
    this.app = app;
    this.device = device;
    this.uploaderClass = uploaderClass;
    this.scheduler = scheduler;
  }

  public bc a(c config) {
    return newEvent(config);
  }

  @Override
  public bc newEvent(EventConfig config) {
    return new bc(this, config, policy.a());
  }

  void enqueue(EventBuilder event) {
    JSONObject json;
    try {
      json = event.toJson();
    } catch (JSONException e) {
      Log.w("analytics2", "Event not logged", e);
      return;
    }
    synchronized (pending) {
      pending.add(json);
      if (pending.size() == 1) {
        scheduler.schedule(this::upload);
      }
    }
  }

  private void upload() {
    JSONArray data;
    synchronized (pending) {
      data = new JSONArray(pending);
      pending.clear();
    }
    try {
      JSONObject batch = new JSONObject()
          .put("app_id", JSONObject.wrap(app.appId))
          .put("app_package", app.packageName)
          .put("device_id", JSONObject.wrap(device.deviceId()))
          .put("uid", JSONObject.wrap(user.b()))
          .put("data", data);
      if (uploader == null) {
        uploader = uploaderClass.getConstructor(Context.class).newInstance(context);
      }
      uploader.upload(batch.toString());
    } catch (Exception e) {
      Log.w("analytics2", "Batch of " + data.length() + " events dropped", e);
    }
  }
}
