/*
 * Keeps the context and dependencies it is given, and overrides b() to always return the fixed
 * string "0".
 */
package com.sybera.customer.logging;

import android.content.Context;

import com.sybera.common.AppDependencies;
import com.facebook.analytics2.logger.dc;

public class LoggingContext extends dc {
  private Context context;
  private AppDependencies config;
  public LoggingContext(Context context, AppDependencies config) {
    this.context = context;
    this.config = config;
  }

    @Override
    protected String b() {
        return "0";
    }
}
