/*
 * Starts MainActivity against a local PartnerServer whose reported app version the test sets, then
 * counts DownloadManager requests to see whether an update download began. Each start is followed
 * by two bounded waits. The first lasts until the server logs one more request to the version
 * path. The second lasts until the download count moves or a short time passes. A server version
 * equal to the installed one must give no download; a different one must give one.
 */
package com.sybera.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;

import com.sybera.customer.CustomerLoginActivityTest;
import com.sybera.customer.MainActivity;
import com.sybera.customer.R;
import com.sybera.customer.service.PartnerSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import standin.PartnerServer;

/** The update check each screen makes at its start, against the stand-in server's version. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {
  private final Application app = RuntimeEnvironment.getApplication();

  private static long versionChecks(PartnerServer server) {
    // Counts every request to the version path so far. The server keeps its whole request log, so
    // callers compare against a count taken earlier.
    return server.requests.stream().filter(r -> r.getPath().equals("/app/version/")).count();
  }

  private int downloadsAfterStartWith(PartnerServer server, String version) throws InterruptedException {
    server.appVersion = version;
    // Taken before the start so the wait below notices the new check even though earlier starts
    // already added to the log.
    long asked = versionChecks(server);
    Robolectric.buildActivity(MainActivity.class).setup();
    // Up to 100 waits of 50 ms, about 5 seconds. The loop ends as soon as the count changes, and
    // falls through without failing if it never does.
    for (int i = 0; i < 100 && versionChecks(server) == asked; i++) {
      Thread.sleep(50);
    }
    ShadowDownloadManager downloads = shadowOf(app.getSystemService(DownloadManager.class));
    int before = downloads.getRequestCount();
    // About 1 second at most, because no download is an expected outcome. The wait only gives a
    // started download time to be recorded.
    for (int i = 0; i < 20 && downloads.getRequestCount() == before; i++) {
      Thread.sleep(50);
    }
    // Returns the total count, not the increase. The second call expecting 1 therefore also shows
    // that the first start queued nothing.
    return downloads.getRequestCount();
  }

  @Test
  public void aNewerServerVersionStartsTheDownloadTheSameDoesNot() throws Exception {
    PartnerServer server = PartnerSession.start(app, false);
    try {
      assertEquals(0, downloadsAfterStartWith(server, VersionUtils.getAppVersion(app)));
      assertEquals(1, downloadsAfterStartWith(server, "1.1"));
      ShadowDownloadManager.ShadowRequest request =
          shadowOf(shadowOf(app.getSystemService(DownloadManager.class)).getRequest(0));
      assertEquals("https://local.sybera.com/app_download/?app_id=" + app.getString(R.string.app_platform_id)
          + "&ref=app_update", request.getUri().toString());
    } finally {
      // Sits in the finally block, so it and server.stop run even when an assertion fails.
      CustomerLoginActivityTest.awaitLoads();
      server.stop();
    }
  }
}
