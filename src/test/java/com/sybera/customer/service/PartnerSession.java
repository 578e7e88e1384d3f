/*
 * Starts a PartnerServer on port 443 and points PrefsStore at it. The partner host key is always
 * written, and the session cookie from server.openSession(PHONE) only when loggedIn. Callers get
 * the running server back and must stop it.
 */
package com.sybera.customer.service;

import android.content.Context;

import com.sybera.common.PrefsStore;

import standin.PartnerServer;

/** Points the app at a stand-in partner server, logged in as PHONE or not. */
public final class PartnerSession {
  public static final String PHONE = "+2348000000001";

  private PartnerSession() {}

  public static PartnerServer start(Context context, boolean loggedIn) throws Exception {
    PartnerServer server = new PartnerServer();
    server.start(443);
    PrefsStore.putString(context, PrefsStore.KEY_PARTNER_HOST, PartnerServer.PARTNER_HOST);
    if (loggedIn) {
      PrefsStore.putString(context, PrefsStore.KEY_SESSION_COOKIE, server.openSession(PHONE));
    }
    return server;
  }
}
