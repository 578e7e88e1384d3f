/*
 * Binding ids for the clock types, each fixed at class initialization. Each is a precomputed
 * constant when BindingConfig.PRECOMPUTED_IDS is set, and comes from BindingIds.idFor otherwise.
 * Bare types and type-plus-qualifier pairs form distinct keys. Clock alone gives clockId. Clock
 * with ElapsedAwakeTimeSinceBoot or ElapsedRealtimeSinceBoot gives the two elapsed ids. WallClock
 * with SystemTimeQualifier gives wallClockId.
 */
package com.facebook.common.time;

import com.facebook.bindings.BindingConfig;
import com.facebook.bindings.BindingIds;
import com.google.b.f;

import java.util.GregorianCalendar;

public final class TimeClockIds {
   public static final int awakeTimeClockId = BindingConfig.PRECOMPUTED_IDS?BindingIds.AWAKE_CLOCK:BindingIds.idFor(f.a(AwakeClock.class));
   public static final int awakeTimeSinceBootClockId = BindingConfig.PRECOMPUTED_IDS?BindingIds.AWAKE_TIME_SINCE_BOOT_CLOCK:BindingIds.idFor(f.a(AwakeTimeSinceBootClock.class));
   public static final int clockId = BindingConfig.PRECOMPUTED_IDS?BindingIds.CLOCK:BindingIds.idFor(f.a(Clock.class));
   /**
    * Keyed by the bare WallClock type; TimeModule.getWallClock resolves through this id, not
    * through wallClockId.
    */
   public static final int clockInterfaceId = BindingConfig.PRECOMPUTED_IDS?BindingIds.WALL_CLOCK:BindingIds.idFor(f.a(WallClock.class));
   public static final int elapsedAwakeClockId = BindingConfig.PRECOMPUTED_IDS?BindingIds.ELAPSED_AWAKE_CLOCK:BindingIds.idFor(f.a(Clock.class, ElapsedAwakeTimeSinceBoot.class));
   public static final int elapsedRealtimeClockId = BindingConfig.PRECOMPUTED_IDS?BindingIds.ELAPSED_REALTIME_CLOCK:BindingIds.idFor(f.a(Clock.class, ElapsedRealtimeSinceBoot.class));
   public static final int gregorianCalendarId = BindingConfig.PRECOMPUTED_IDS?BindingIds.GREGORIAN_CALENDAR:BindingIds.idFor(f.a(GregorianCalendar.class));
   public static final int realtimeSinceBootClockId = BindingConfig.PRECOMPUTED_IDS?BindingIds.REALTIME_SINCE_BOOT_CLOCK:BindingIds.idFor(f.a(RealtimeSinceBootClock.class));
   public static final int systemClockId = BindingConfig.PRECOMPUTED_IDS?BindingIds.SYSTEM_CLOCK:BindingIds.idFor(f.a(SystemWallClock.class));
   public static final int wallClockId = BindingConfig.PRECOMPUTED_IDS?BindingIds.SYSTEM_TIME_WALL_CLOCK:BindingIds.idFor(f.a(WallClock.class, SystemTimeQualifier.class));
}
