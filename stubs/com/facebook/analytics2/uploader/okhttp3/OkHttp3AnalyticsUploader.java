/*
 * Stand-in for the maker's analytics2 OkHttp 3 uploader: posts each batch as form fields
 * "message" (the batch JSON) and "access_token" d() to the URL e(), with User-Agent c(), through
 * the client b(). The response body is read (and so closed); a status other than 2xx fails the
 * upload.
 */
package com.facebook.analytics2.uploader.okhttp3;

import a.ak;
import a.ap;
import a.at;
import a.ao;
import a.x;
import android.content.Context;

import com.facebook.analytics2.logger.BatchUploader;

import java.io.IOException;

public abstract class OkHttp3AnalyticsUploader implements BatchUploader {
  protected OkHttp3AnalyticsUploader(Context context) {
  }

  protected abstract ak b();

  protected abstract String c();

  protected abstract String d();

  protected abstract String e();

  @Override
  public void upload(String batch) throws IOException {
    ap request = new ao()
        .a(e())
        .a("User-Agent", c())
        .a(new x().a("message", batch).a("access_token", d()).a())
        .b();
    at response = b().a(request).a();
    response.g().e();
    if (response.b() / 100 != 2) {
      throw new IOException("Upload failed with HTTP " + response.b());
    }
  }
}
