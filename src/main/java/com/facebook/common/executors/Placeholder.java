package com.facebook.common.executors;

/**
 * Class with no members, fields or behaviour.
 */
public class Placeholder {
}
