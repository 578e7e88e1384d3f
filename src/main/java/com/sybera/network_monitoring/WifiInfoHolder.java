/*
 * Event that wraps the WifiInfo the test service posts before each run.
 */
package com.sybera.network_monitoring;

import android.net.wifi.WifiInfo;

public class WifiInfoHolder {
	
	private WifiInfo wifiInfo;
	
	public WifiInfoHolder(WifiInfo wifiInfo) {
		this.wifiInfo = wifiInfo;
	}
}
