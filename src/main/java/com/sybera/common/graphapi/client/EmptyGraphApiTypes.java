/*
 * Declares an empty, package-private class with no fields or methods.
 */
package com.sybera.common.graphapi.client;

class EmptyGraphApiTypes {
}
