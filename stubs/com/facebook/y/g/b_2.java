/* Stand-in for the maker's network inspector interceptor (debug tools, obfuscated name com.facebook.y.g.b_2): passes requests through. */
package com.facebook.y.g;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class b_2 implements Interceptor {
  @Override
  public Response intercept(Chain chain) throws IOException {
    return chain.proceed(chain.request());
  }
}
