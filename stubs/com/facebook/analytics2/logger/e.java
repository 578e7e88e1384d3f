/* Stand-in for the maker's analytics2 logger builder (obfuscated e): a(...) sets each part, a() builds the logger f. */
package com.facebook.analytics2.logger;

import android.content.Context;

public class e {
  private final Context context;
  private g policy;
  private dc user;
  private cl app;
  private dj device;
  private Class<? extends BatchUploader> uploaderClass;
  private b_2 scheduler;

  public e(Context context) {
    this.context = context.getApplicationContext();
  }

  public e a(g policy) { this.policy = policy; return this; }

  public e a(dc user) { this.user = user; return this; }

  public e a(cl app) { this.app = app; return this; }

  public e a(dj device) { this.device = device; return this; }

  public e a(Class<? extends BatchUploader> uploaderClass) { this.uploaderClass = uploaderClass; return this; }

  public e a(b_2 scheduler) { this.scheduler = scheduler; return this; }

  public f a() {
    return new f(context, policy, user, app, device, uploaderClass, scheduler);
  }
}
