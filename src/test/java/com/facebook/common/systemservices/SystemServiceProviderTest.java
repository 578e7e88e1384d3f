/*
 * Registers one binding, APP_COMPONENTS, whose provider calls
 * SystemServiceProvider.getSystemServiceCache on the object it is handed. The test then checks
 * that the cache lookup, the package name and the Wi-Fi manager obtained through the injector
 * match what the Robolectric application gives directly.
 */
package com.facebook.common.systemservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.facebook.f.ag;
import com.facebook.f.bc;
import com.facebook.f.bl;
import com.facebook.inject.Injector;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemServiceProviderTest {
  @Test
  public void servicesComeFromTheApplicationThroughCacheOrKey() {
    Context app = RuntimeEnvironment.getApplication();
    bc injector = bc.a(app, List.of(new ag() {
      @Override
      protected void a(Map<Integer, Function<bl, Object>> bindings) {
        // The provider receives a bl and casts it to Injector. The binding works only if the
        // object passed in also implements Injector; otherwise the cast throws ClassCastException.
        bindings.put(SystemServiceKeys.APP_COMPONENTS,
            i -> SystemServiceProvider.getSystemServiceCache((Injector) i));
      }
    }));
    assertSame(ApplicationComponents.getInstance(app), SystemServiceProvider.lookupSystemServiceCache(injector));
    assertEquals("com.sybera.customer", SystemServiceProvider.getPackageName(injector));
    assertSame(app.getSystemService(Context.WIFI_SERVICE), SystemServiceProvider.getWifiManagerFrom(injector));
  }
}
