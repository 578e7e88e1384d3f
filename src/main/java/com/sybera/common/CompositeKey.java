/*
 * Joins the subclass namespace and suffix with "|", e.g. "net" and "x" give "net|x".
 */
package com.sybera.common;

public abstract class CompositeKey {
    public abstract String getNamespace();
    protected abstract String getSuffix();

    public String getCompositeKey() {
        return getNamespace() + "|" + getSuffix();
    }
}
