/*
 * Keeps a single static instance, created when the class is initialized.
 */
package com.facebook.acra;

class ReporterHolder {
    public static final ai instance = new ai();
}
