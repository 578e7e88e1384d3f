/*
 * Shell application that names the real application class as a string and reports whether it is
 * enabled from ShellConfig.enabled.
 */
package com.sybera.customer.shell;

import com.facebook.f.ab;

public class CustomerApplicationShell extends com.facebook.v.a.b.a_2 implements ab {

	private static final String sApp 
			= "com.sybera.customer.CustomerApplication";

	@Override
	public Object a() {
		return a;
	}

	@Override
	protected String b() {
		return sApp;
	}

	@Override
	protected boolean c() {
		return ShellConfig.enabled;
	}
}
