/*
 * Builds https URIs for partner hosts under sybera.com, rewriting them for a sandbox subdomain
 * when one is configured, and pulls partner identity out of hosts and cookie strings. A cookie
 * header is first split into a name/value map. That map is then searched for the partner, either
 * under its plain name or under a %...%name key whose value ends in :ccg:cookie:. The class also
 * appends the device phone number to a query string and saves the partner host in PrefsStore. All
 * methods are static, and the only state they touch is that preference.
 */
package com.sybera.common;

import android.content.Context;
import android.net.Uri;
import android.support.v4.util.Pair;

import com.facebook.b.a.a_2;
import com.google.common.base.Strings;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PartnerUriUtil {

  private static final Class tag = PartnerUriUtil.class;

  /**
   * Group 1 is the text after the final percent sign, so the key "%x%acme" yields "acme".
   */
  private static final Pattern partnerKeyPattern = Pattern.compile("^%.+%(.+)$");
  /**
   * Strips a trailing ":ccg:cookie:" marker, so "abc:ccg:cookie:" yields "abc".
   */
  private static final Pattern cookieValuePattern = Pattern.compile("^(.+):ccg:cookie:$");

  public static Uri buildUri(String host, String path, String queryParam) {
    return buildUriForHost(host, path, queryParam, Config.SANDBOX_SUFFIX);
  }

  public static Uri buildUriForHost(String host, String path, String queryParam, String sandboxSuffix) {
    Uri.Builder builder = new Uri.Builder().scheme("https")
        .authority(withPartnerSubdomain(host, sandboxSuffix))
        .path(path);
    if (queryParam != null) {
      builder.encodedQuery(queryParam);
    }
    return builder.build();
  }

  static Pair lookupPartnerEntry(Map cookies, String partnerName) {
    String value = (String) cookies.get(partnerName);
    // An exact key match wins; the %...% keys are scanned only when there is no entry under
    // partnerName itself.
    return value != null ? new Pair(partnerName, value) : findCookieEntry(cookies, partnerName);
  }

  public static String toPartnerHost(String shortName) {
    return shortName + ".sybera.com";
  }

  static String withPartnerSubdomain(String host, String sandboxSuffix) {
    if (sandboxSuffix != null) {
      if (host.contains("-sybera-com")) {
        a_2.c(tag, "NOTE - Tokenizer doesnt support sandboxes.");
      }
      // The rewrite assumes host ends in sybera.com and replaces those last 10 characters. For
      // example, "acme.sybera.com" with suffix "shanghai" becomes "acme.shanghai.sybera.com".
      host =
          host.substring(0, host.length() - "sybera.com".length()) + sandboxSuffix
              + ".sybera.com";
    }
    return host;
  }

  static void storePartnerHost(Context context, Uri uri) {
    String partnerHost = uri.getHost();
    if (Strings.isNullOrEmpty(partnerHost)) {
      a_2.b(tag, "can't write null host for uri %s", new Object[]{uri});
    } else {
      // Undoes the sandbox rewrite before saving, so "acme.shanghai.sybera.com" is stored as
      // "acme.sybera.com" and buildUri can apply the suffix again later.
      if (Config.SANDBOX_SUFFIX != null && partnerHost.contains(Config.SANDBOX_SUFFIX)) {
        partnerHost = partnerHost.replace(Config.SANDBOX_SUFFIX + ".", "");
      }
      PrefsStore.putString(context, PrefsStore.KEY_PARTNER_HOST, partnerHost);
    }
  }

  public static boolean isSybeRaUri(Uri uri) {
    return hostMatches(uri, "sybera.com");
  }

  private static boolean hostMatches(Uri uri, String host) {
    // Accepts the domain itself or any subdomain; the leading dot keeps "notsybera.com" from
    // matching "sybera.com".
    return uri.getHost() != null && (uri.getHost().equals(host) || uri.getHost()
        .endsWith("." + host));
  }

  public static Uri buildUriNoQuery(String host, String path) {
    return buildUri(host, path, null);
  }

  static Pair findCookieEntry(Map cookies, String partnerName) {
    // Returns the first match in the map's iteration order. For a HashMap from parseCookieString
    // that order is undefined, so when several keys match, which one is returned is not fixed.
    for (Map.Entry entry : (Set<Map.Entry>) cookies.entrySet()) {
      Matcher matcher = partnerKeyPattern.matcher((CharSequence) entry.getKey());
      if (matcher.matches() && partnerName.equals(matcher.group(1))) {
        Matcher cookieMatcher = cookieValuePattern.matcher((CharSequence) entry.getValue());
        if (cookieMatcher.matches()) {
          a_2.b(tag, "getCookie (cookie= key=[%s])", matcher.group(1));
          // The pair holds the partner name and the cookie value with its marker removed.
          return new Pair(matcher.group(1), cookieMatcher.group(1));
        }
      }
    }
    return null;
  }

  static String buildPhoneQuery(String telephonyMobileNumberQuery, String mobileNumber, String qs) {
    if (Strings.isNullOrEmpty(mobileNumber) || Strings.isNullOrEmpty(telephonyMobileNumberQuery)) {
      // With no parameter name or no number, qs passes through unchanged, and it may be null.
      return qs;
    }
    // Example: name "m", number "+919812345678", qs "a=1" gives "a=1&m=9812345678". Any other "+"
    // becomes %2B, so "+44123" is sent as "%2B44123".
    String query = telephonyMobileNumberQuery + '=' + mobileNumber.replace("+91", "").replace("+", "%2B");
    if (!Strings.isNullOrEmpty(qs)) {
      query = qs + '&' + query;
    }
    return query;
  }

  public static Map parseCookieString(String cookieStringRaw) {
    Map parsed = new HashMap();
    // Null input yields an empty map, never null.
    if (cookieStringRaw != null) {
      for (String pair : cookieStringRaw.split(";")) {
        // a pair will either be e.g. session-id=1234 or an attribute like HttpOnly
        String[] kvSplit = pair.split("=", 2);
        // .. so just remember pairs in a map
        if (kvSplit.length > 1) {
          // Splitting at the first "=" only means "a=b=c" maps a to "b=c". Both sides are trimmed,
          // and a repeated name keeps its last value.
          parsed.put(kvSplit[0].trim(), kvSplit[1].trim());
        }
      }
    }
    return parsed;
  }

  public static Pair findCookieFor(String totalCookieString,
      String partnerShortName) {
    return lookupPartnerEntry(parseCookieString(totalCookieString), partnerShortName);
  }

  public static String extractPartnerName(String host) {
    // Transform 'partner.sybera.com' to 'partner'
    String leftSide = firstLabel(host);
    // The first label can carry a whole domain escaped into one label. For
    // "acme-sybera-com.example.net" the label "acme-sybera-com" unescapes to "acme.sybera.com",
    // whose first label "acme" is returned.
    if (leftSide.endsWith("-sybera-com")) {
      // rather than 'foo-sybera-com', return 'foo' from 'foo-.someotherdomain-sybera-com'
      leftSide = unescapeHyphens(leftSide);
      leftSide = firstLabel(leftSide);
    }
    return leftSide;
  }

  static String unescapeHyphens(String string) {
    // "--" is parked as "*" so it survives the "-" to "." pass and comes back as one "-", so
    // "a--b-c" becomes "a-b.c". Any "*" already in the input also ends up as "-".
    return string
        .replace("--", "*")
        .replace("-", ".")
        .replace("*", "-");
  }

  static String firstLabel(String string) {
    // Splits on a literal dot; an empty string or one starting with "." yields "".
    return string.split("\\.")[0];
  }
}
