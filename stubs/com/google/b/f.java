/*
 * Stand-in for Guice's Key under its obfuscated name: a binding key made of a type and an
 * optional qualifier annotation type, equal when both are. (Guice's own Key refuses qualifiers
 * that carry this obfuscated marker instead of its BindingAnnotation.)
 */
package com.google.b;

import java.lang.annotation.Annotation;
import java.util.Objects;

/**
 * Pairs a class with an optional qualifier type; equality compares both by reference, and toString
 * puts "@" and the qualifier first.
 */
public final class f {
  private final Class<?> type;
  private final Class<? extends Annotation> qualifier;

  private f(Class<?> type, Class<? extends Annotation> qualifier) {
    this.type = type;
    this.qualifier = qualifier;
  }

  public static f a(Class<?> type) { return new f(type, null); }

  public static f a(Class<?> type, Class<? extends Annotation> qualifier) { return new f(type, qualifier); }

  @Override
  public boolean equals(Object o) {
    return o instanceof f && ((f) o).type == type && ((f) o).qualifier == qualifier;
  }

  @Override
  public int hashCode() { return Objects.hash(type, qualifier); }

  @Override
  public String toString() {
    return qualifier == null ? type.getName() : "@" + qualifier.getName() + " " + type.getName();
  }
}
