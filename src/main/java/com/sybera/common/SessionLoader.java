/*
 * Loads the partner configuration once on a background executor and lets callers wait for it. The
 * constructor resolves its dependencies from the injector and submits a PartnerConfigCallable
 * right away, so sessionFuture is set before either getter can run. startSessionLoad can later
 * replace that future with a fresh load. getSessionOrThrow blocks and rethrows the load's own
 * failure unwrapped, while getSessionOrNull blocks and turns any failure into null.
 */
package com.sybera.common;

import android.annotation.SuppressLint;
import android.content.Context;

import com.sybera.common.graphapi.PartnerConfig;
import com.sybera.common.graphapi.client.GraphApiCaller;
import com.sybera.common.graphapi.client.GraphApiException;
import com.facebook.b.a.a_2;
import com.facebook.f.bl;
import com.facebook.f.bx;
import com.facebook.g.f;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import javax.inject.Singleton;

@Singleton
public class SessionLoader {

  /**
   * Volatile so the unlocked first check in getInstance sees a fully built instance published by
   * another thread.
   */
  private static volatile SessionLoader instance;
  static final Class tag = SessionLoader.class;

  // Read-only
  final GraphApiCaller graphApi;
  private final ExecutorService executor;
  final AppDependencies settings;
  final LocaleManager localeManager;
  final Context context;

  /**
   * Replaced on each startSessionLoad; a getter waits on whichever future it reads at the time of
   * the call.
   */
  private Future sessionFuture;

  /**
   * The instance is created only under the class lock and only when the scope object is non-null.
   * scope.a() runs in finally even if the constructor throws.
   */
  public static final SessionLoader getInstance(bl injector) {
    if (instance == null) {
      synchronized (SessionLoader.class) {
        bx scope = bx.a(instance, injector);
        if (scope != null) {
          try {
            instance = new SessionLoader(injector.d());
          } finally {
            scope.a();
          }
        }
      }
    }
    return instance;
  }

  public static final SessionLoader getInstanceFromProvider(bl injector) {
    return (SessionLoader) f.a(InjectionKeys.sessionLoaderKey, injector);
  }

  public SessionLoader(bl injector) {
    this.graphApi = AppModule.lookupGraphApiClient(injector);
    this.executor = AppModule.getExecutorService(injector);
    this.settings = AppModule.getAppDependencies(injector);
    this.localeManager = LocaleManager.getInstanceFromInjector(injector);
    this.context = com.facebook.f.am.g(injector);
    startSessionLoad();
  }

  public PartnerConfig getSessionOrThrow() {
    try {
      try {
        return (PartnerConfig) sessionFuture.get();
      } catch (ExecutionException e) {
        // Unwrapping means callers see the callable's own exception, such as GraphApiException,
        // rather than the ExecutionException wrapper. An InterruptedException goes out through
        // sneakyThrow unchanged.
        throw e.getCause();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @SuppressLint("LogMethodNoExceptionInCatch")
  public PartnerConfig getSessionOrNull() {
    try {
      return (PartnerConfig) sessionFuture.get();
    } catch (InterruptedException e) {
      a_2.b(tag, "Unexpected exception: %s", new Object[]{e.getMessage(), e});
    } catch (ExecutionException e) {
      if (e.getCause() instanceof GraphApiException) {
        GraphApiException cause = (GraphApiException) e.getCause();
        a_2.b(tag, "ApiException exception: %s", new Object[]{cause.getErrorMessage(), cause});
      } else {
        a_2.b(tag, "Unexpected execution exception: %s", new Object[]{e.getMessage(), e});
      }
    }
    return null;
  }

  public void startSessionLoad() {
    sessionFuture = executor.submit(new PartnerConfigCallable(this));
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable is thrown as is, checked or not. The
    // RuntimeException return type only lets callers write "throw sneakyThrow(t)" so the compiler
    // sees the path end.
    throw (T) thrown;
  }
}
