/*
 * Stand-in for the maker's analytics2 OkHttp 3 uploader: posts each batch as form fields
 * "message" (the batch JSON) and "access_token" d() to the URL e(), with User-Agent c(), through
 * the client b(). The response body is read (and so closed); a status other than 2xx fails the
 * upload.
 */
package com.facebook.analytics2.uploader.okhttp3;

import android.content.Context;

import com.facebook.analytics2.logger.BatchUploader;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class OkHttp3AnalyticsUploader implements BatchUploader {
  protected OkHttp3AnalyticsUploader(Context context) {
  }

  protected abstract OkHttpClient b();

  protected abstract String c();

  protected abstract String d();

  protected abstract String e();

  @Override
  public void upload(String batch) throws IOException {
    Request request = new Request.Builder()
        .url(e())
        .header("User-Agent", c())
        .post(new FormBody.Builder().add("message", batch).add("access_token", d()).build())
        .build();
    Response response = b().newCall(request).execute();
    response.body().string();
    if (response.code() / 100 != 2) {
      throw new IOException("Upload failed with HTTP " + response.code());
    }
  }
}
