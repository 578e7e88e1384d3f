/*
 * Checks that the object from LazySecureRandom.create(injector) answers nextInt with the result of
 * the SecureRandom bound under RandomProviderIds.secureRandomId.
 */
package com.facebook.common.random;

import static org.junit.Assert.assertEquals;

import com.facebook.f.ag;
import com.facebook.f.bc;
import com.facebook.f.bl;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LazySecureRandomTest {
  @Test
  public void callsGoToTheBoundSecureRandom() {
    // nextInt(n) always returns n - 1, so the call with 10 must give 9. Getting 9 shows the call
    // reached this instance and not a real generator.
    SecureRandom bound = new SecureRandom() {
      @Override
      public int nextInt(int n) {
        return n - 1;
      }
    };
    bc injector = bc.a(RuntimeEnvironment.getApplication(), List.of(new ag() {
      @Override
      protected void a(Map<Integer, Function<bl, Object>> bindings) {
        bindings.put(RandomProviderIds.secureRandomId, i -> bound);
      }
    }));
    assertEquals(9, LazySecureRandom.create(injector).nextInt(10));
  }
}
