/*
 * Declares an empty public class with no fields or methods.
 */
package com.facebook.common.executors;

public class EmptyHelper {
}
