/*
 * Constants for network monitoring: an off switch and the locale codes it supports.
 */
package com.sybera.network_monitoring;

public class NetworkMonitoringConfig {
	public static final boolean enabled = false;

	public static final String[] supportedLocales = new String[]{
			"bn", "en", "en_GB", "gu", "hi", "in", "iw", "sw"
	};
}
