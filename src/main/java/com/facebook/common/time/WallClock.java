/*
 * SystemWallClock implements it by reading System.currentTimeMillis.
 */
package com.facebook.common.time;

/**
 * Wall-clock time in milliseconds since the epoch.
 */
public interface WallClock {
   long currentTimeMillis();
}
