package com.sybera.common;

/**
 * Has no fields or methods. Instances carry no state.
 */
class EmptyHolder {
}
