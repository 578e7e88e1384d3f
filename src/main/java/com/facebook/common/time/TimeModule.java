/*
 * Gives clock objects to the injection framework. Four getters lazily fill volatile static caches
 * from the matching provide methods, each under its own class lock and a ScopeGuard. The
 * elapsed-realtime Clock and the WallClock come from InjectionLookup by TimeClockIds ids instead
 * and bypass these caches. Once a cache field is set, later calls return it without locking.
 */
package com.facebook.common.time;

import com.facebook.bindings.InjectionLookup;
import com.facebook.injection.InjectionContext;
import com.facebook.injection.InjectionModule;
import com.facebook.injection.ModuleBase;
import com.facebook.injection.ScopeGuard;

@InjectionModule
public class TimeModule extends ModuleBase {
   private static volatile AwakeTimeSinceBootClock awakeTimeSinceBootClock;
   private static volatile AwakeClock awakeClock;
   private static volatile RealtimeSinceBootClock realtimeSinceBootClock;
   private static volatile SystemWallClock systemClock;

   /**
    * Builds a new AwakeClock on every call. The one shared instance comes from getAwakeClock,
    * which calls this once and keeps the result.
    */
   @javax.inject.Singleton
   public static AwakeClock provideAwakeClock() {
      return new AwakeClock();
   }

   /**
    * Unlike provideAwakeClock, this and the next two providers return the clock classes' own
    * static instances rather than constructing new ones.
    */
   @javax.inject.Singleton
   public static AwakeTimeSinceBootClock provideAwakeTimeSinceBootClock() {
      return AwakeTimeSinceBootClock.get();
   }

   @javax.inject.Singleton
   public static RealtimeSinceBootClock provideRealtimeSinceBootClock() {
      return RealtimeSinceBootClock.get();
   }

   @javax.inject.Singleton
   public static SystemWallClock provideSystemClock() {
      return SystemWallClock.getInstance();
   }

   public static final AwakeClock getAwakeClock(InjectionContext context) {
      // Double-checked init: the unlocked test avoids the lock after the first fill, and volatile
      // publishes the built object. Under the lock ScopeGuard.enter receives the current field
      // value. When it returns null, no provider runs and the field's current value is returned.
      // The scope is exited in finally even if the provider throws.
      if(awakeClock == null) {
         synchronized(AwakeClock.class) {
            ScopeGuard scope = ScopeGuard.enter(awakeClock, context);
            if(scope != null) {
               try {
                  context.getScopedContext();
                  awakeClock = provideAwakeClock();
               } finally {
                  scope.exit();
               }
            }
         }
      }

      return awakeClock;
   }

   public static final AwakeTimeSinceBootClock getAwakeTimeSinceBootClock(InjectionContext context) {
      // Same pattern, locking AwakeTimeSinceBootClock.class. Each getter locks a different class,
      // so filling one cache never waits on another.
      if(awakeTimeSinceBootClock == null) {
         synchronized(AwakeTimeSinceBootClock.class) {
            ScopeGuard scope = ScopeGuard.enter(awakeTimeSinceBootClock, context);
            if(scope != null) {
               try {
                  context.getScopedContext();
                  awakeTimeSinceBootClock = provideAwakeTimeSinceBootClock();
               } finally {
                  scope.exit();
               }
            }
         }
      }

      return awakeTimeSinceBootClock;
   }

   /**
    * Registry lookup by elapsedRealtimeClockId, the key of Clock qualified by
    * ElapsedRealtimeSinceBoot; nothing is cached in this module.
    */
   public static final Clock getElapsedRealtimeClock(InjectionContext context) {
      return (Clock)InjectionLookup.get(TimeClockIds.elapsedRealtimeClockId, context);
   }

   public static final RealtimeSinceBootClock getRealtimeSinceBootClock(InjectionContext context) {
      if(realtimeSinceBootClock == null) {
         synchronized(RealtimeSinceBootClock.class) {
            ScopeGuard scope = ScopeGuard.enter(realtimeSinceBootClock, context);
            if(scope != null) {
               try {
                  context.getScopedContext();
                  realtimeSinceBootClock = provideRealtimeSinceBootClock();
               } finally {
                  scope.exit();
               }
            }
         }
      }

      return realtimeSinceBootClock;
   }

   /**
    * Looks up by clockInterfaceId, the bare WallClock key, not by wallClockId with
    * SystemTimeQualifier.
    */
   public static final WallClock getWallClock(InjectionContext context) {
      return (WallClock)InjectionLookup.get(TimeClockIds.clockInterfaceId, context);
   }

   /**
    * Locks on SystemWallClock.class, a monitor shared with any other code that synchronizes on that
    * class.
    */
   public static final SystemWallClock getSystemClock(InjectionContext context) {
      // If provideSystemClock throws, systemClock stays null and the next call tries again.
      if(systemClock == null) {
         synchronized(SystemWallClock.class) {
            ScopeGuard scope = ScopeGuard.enter(systemClock, context);
            if(scope != null) {
               try {
                  context.getScopedContext();
                  systemClock = provideSystemClock();
               } finally {
                  scope.exit();
               }
            }
         }
      }

      return systemClock;
   }
}
