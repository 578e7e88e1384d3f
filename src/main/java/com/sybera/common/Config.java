/*
 * Compile-time switches: FB_ONLY gates SystemUtil's debug toasts, SUPPORTED_LOCALES lists locale
 * tags, and a null SANDBOX_SUFFIX leaves PartnerUriUtil's hosts unrewritten.
 */
package com.sybera.common;

public class Config {

  public static final boolean FB_ONLY = false;
  public static final String[] SUPPORTED_LOCALES = new String[]{
      "bn",
      "en",
      "en_GB",
      "gu",
      "hi",
      "in",
      "iw",
      "sw"
  };

  // Set this when debugging sandbox sub-domains.
  // e.g. Make it 'shanghai' to allow the subdomain 'shanghai.sybera.com'
  // <-- use this to switch environments!
  public static final String SANDBOX_SUFFIX = null;
}
