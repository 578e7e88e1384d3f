/*
 * Empty abstract base for location models, with no fields or methods.
 */
package com.sybera.common.model;

public abstract class BaseLocation { }
