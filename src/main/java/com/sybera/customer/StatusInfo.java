/*
 * A public, mutable holder grouping two int identifiers, for title and icon, with a BaseFragment.
 */
package com.sybera.customer;

import com.sybera.common.BaseFragment;

public class StatusInfo {
    public int titleRes, iconRes;
    public BaseFragment fragment;

    public StatusInfo(int titleRes, int iconRes, BaseFragment fragment) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.fragment = fragment;
    }

}
