/*
 * Provides the event bus that the injector hands out under sessionlessEventBusKey, built from the
 * sessionless gatekeeper store. getInstance builds it under a class lock with a null check outside
 * the lock. getCached instead returns whatever f.a yields for that key.
 */
package com.sybera.common.events2;

import com.sybera.common.InjectionKeys;
import com.facebook.f.bl;
import com.facebook.f.bx;
import com.facebook.g.f;
import com.facebook.gk.sessionless.GkSessionlessModule;
import com.facebook.gk.store.j;

import javax.inject.Singleton;

/**
 * Lazily built process-wide instance; the volatile field lets a finished instance be seen by
 * threads that skip the lock.
 */
@Singleton
public class SessionlessEventBus extends com.facebook.content.a.b_2 {
	private static volatile SessionlessEventBus instance;

	public SessionlessEventBus() {
		super();
	}

	public SessionlessEventBus(@com.facebook.gk.sessionless.Sessionless j gkStore) {
		// The superclass receives what the store's a returns for b_2.a and false.
		super(gkStore.a(com.facebook.content.a.b_2.a, false));
	}

	public static final SessionlessEventBus getInstance(bl injector) {
		if (instance == null) {
			synchronized (SessionlessEventBus.class) {
				bx scope = bx.a(instance, injector);
				// When this returns null nothing is built, and getInstance returns null. a() runs
				// in finally, even if construction throws.
				if (scope != null) {
					try {
						bl scopedInjector = injector.d();
						// Assigned only after the constructor returns; if construction throws,
						// instance stays null and a later call tries again.
						instance = new SessionlessEventBus(
								GkSessionlessModule.getStore(scopedInjector));
					} finally {
						scope.a();
					}
				}
			}
		}
		return instance;
	}

	/**
	 * The cast throws ClassCastException if the object stored under sessionlessEventBusKey is another
	 * type.
	 */
	public static final SessionlessEventBus getCached(bl injector) {
		// Unlike getInstance, this builds nothing itself; it passes the same key and injector to
		// f.a and casts the result.
		return ((SessionlessEventBus) f.a(
				InjectionKeys.sessionlessEventBusKey, injector));
	}
}
