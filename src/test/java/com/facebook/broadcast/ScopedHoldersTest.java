/*
 * Builds an injector for the test application from an empty list. It checks that
 * CrossProcessBroadcastManager.get returns one instance per injector and that both managers' names
 * come from the application package.
 */
package com.facebook.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.facebook.f.bc;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScopedHoldersTest {
  @Test
  public void oneHolderPerScopeNamedAfterThePackage() {
    bc injector = bc.a(RuntimeEnvironment.getApplication(), List.of());
    CrossProcessBroadcastManager manager = CrossProcessBroadcastManager.get(injector);
    assertSame(manager, CrossProcessBroadcastManager.get(injector));
    // The cross-process name is the package plus .permission.CROSS_PROCESS_BROADCAST_MANAGER,
    // while the local manager's name is the package alone.
    assertEquals("com.sybera.customer.permission.CROSS_PROCESS_BROADCAST_MANAGER", manager.name);
    assertEquals("com.sybera.customer", BroadcastManagerProvider.get(injector).name);
  }
}
