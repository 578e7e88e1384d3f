/*
 * Two callbacks that an info pane's owner implements: one for the navigate action and one for
 * dismissal.
 */
package com.sybera.customer.map;

public interface InfoPaneClickListener {

    public void onNavigateClick();
    public void onDismiss();
}
