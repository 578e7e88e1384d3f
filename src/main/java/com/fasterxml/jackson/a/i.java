/*
 * An exception subtype of m, built from a message, an h value and an optional cause.
 */
package com.fasterxml.jackson.a;

@SuppressWarnings("serial")
public class i extends m {

	public i(String message, h source) {
		super(message, source);
	}
	
	public i(String message, h loc, Throwable problem) {
		super(message, loc, problem);
	}

}
