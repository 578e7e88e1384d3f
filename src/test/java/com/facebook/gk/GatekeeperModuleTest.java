/*
 * Wires the gatekeeper providers from GatekeeperModule, GkSessionlessModule and StoreModule into
 * one binding table, then tests how a gatekeeper read is resolved and how a change is announced.
 * Reads go through the store from getGatekeeperStore. Values arrive in two ways: a config results
 * array written through the session store, or a named override written through the writer. The
 * same table also supplies a sessionless store with its own values and a main store that accepts
 * listeners. Each test builds a fresh injector from the table.
 */
package com.facebook.gk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.bindings.BindingIds;
import com.facebook.f.ag;
import com.facebook.f.bc;
import com.facebook.f.bl;
import com.facebook.gk.sessionless.GkSessionlessModule;
import com.facebook.gk.sessionless.SessionlessBindings;
import com.facebook.gk.store.GatekeeperStore;
import com.facebook.gk.storebindings.StoreBindings;
import com.facebook.gk.storebindings.StoreModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GatekeeperModuleTest {
  /** The gk part of the program's binding table: each key to the provider of its module. */
  static class Bindings extends ag {
    @Override
    protected void a(Map<Integer, Function<bl, Object>> b) {
      b.put(GatekeeperBindings.storeContextBinding, GatekeeperModule::provideGatekeeperStore);
      // The override, session and writer keys are all served by provideOverrides. The read test
      // depends on writes made through getSessionStore and getWriter reaching the values that the
      // gatekeeper store reads.
      b.put(GatekeeperBindings.overrideBinding, GatekeeperModule::provideOverrides);
      b.put(GatekeeperBindings.sessionBinding, GatekeeperModule::provideOverrides);
      b.put(GatekeeperBindings.writerBinding, GatekeeperModule::provideOverrides);
      b.put(GatekeeperBindings.storeBinding, GatekeeperModule::provideLocalStore);
      b.put(GatekeeperBindings.defaultsBinding, GatekeeperModule::provideDefaults);
      b.put(GatekeeperBindings.configBinding, GatekeeperModule::provideDefaults);
      b.put(SessionlessBindings.storeContextBinding, GkSessionlessModule::provideStore);
      b.put(SessionlessBindings.storeBinding, GkSessionlessModule::provideLocalStore);
      b.put(SessionlessBindings.defaultsBinding, GkSessionlessModule::provideDefaultSource);
      b.put(StoreBindings.storeBinding, StoreModule::provideMainStore);
      // The key built from Executor and StoreExecutor is bound to an executor that runs each task
      // at once on the calling thread. Writes and listener calls have therefore finished before
      // the next assertion runs.
      b.put(BindingIds.idFor(com.google.b.f.a(Executor.class, com.facebook.common.executors.StoreExecutor.class)),
          injector -> (Executor) Runnable::run);
    }
  }

  private static bl injector() {
    return bc.a(RuntimeEnvironment.getApplication(), List.of(new Bindings()));
  }

  @Test
  public void readGivesOverrideElseConfigValueElseDefault() {
    bl injector = injector();
    GatekeeperStore store = GatekeeperModule.getGatekeeperStore(injector);
    // Nothing has been written yet, so the read gives back the default that was passed in.
    assertTrue(store.get(GatekeeperIds.SERVICES, true));

    // As ConfigFetcher.applyGatekeepers writes the config's gk_results.
    boolean[] gkResults = new boolean[GatekeeperModule.getConfig(injector).a()];
    // Every slot except NETWORK_MONITORING stays false. SERVICES therefore gets a config value of
    // false, which outranks the default true passed to the read below.
    gkResults[GatekeeperIds.NETWORK_MONITORING] = true;
    GatekeeperModule.getSessionStore(injector).a().a(gkResults).a();
    assertFalse(store.get(GatekeeperIds.SERVICES, true));
    // The config value written above is visible by name through getOverrides. This ties that name
    // string to the NETWORK_MONITORING index.
    assertTrue(GatekeeperModule.getOverrides(injector).a("xwf_customer_app_network_monitoring_enabled").b(false));

    // As the debug screen's toggle writes an override.
    GatekeeperModule.getWriter(injector).b().b("xwf_app_enable_process_wifi_binding", true).a(true);
    // With a default of false, the read returns true only because the override outranks the config
    // value false written earlier.
    assertTrue(store.get(GatekeeperIds.SERVICES, false));

    // The sessionless store keeps its own values.
    assertFalse(GkSessionlessModule.getStore(injector).get(GatekeeperIds.NETWORK_MONITORING, false));
  }

  @Test
  public void storeModuleListenerHearsItsGatekeeperChange() {
    bl injector = injector();
    List<Integer> heard = new ArrayList<>();
    // The listener is registered for the single index VIRTUAL_LIGHTHOUSE_SHOW and records every
    // index it is called with.
    StoreModule.getStore(injector).addListener((store, index) -> heard.add(index), GkConstants.VIRTUAL_LIGHTHOUSE_SHOW);
    // The current value is read first so that the write below stores its opposite. That makes the
    // write a real change whatever the starting value is.
    boolean on = GatekeeperModule.getGatekeeperStore(injector).get(GkConstants.VIRTUAL_LIGHTHOUSE_SHOW, false);
    GatekeeperModule.getWriter(injector).b().b("virtual_lighthouse_xwf_show", !on).a(true);
    // Exactly one call, for that index, is expected. Because the store executor runs tasks inline,
    // that call has already happened.
    assertEquals(List.of(GkConstants.VIRTUAL_LIGHTHOUSE_SHOW), heard);
  }
}
