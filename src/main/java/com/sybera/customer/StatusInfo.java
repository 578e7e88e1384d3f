package com.sybera.customer;

import com.sybera.common.BaseFragment;

/**
 * Holds two resource ids and a fragment; all fields are public and mutable.
 */
public class StatusInfo {
    public int titleRes, messageRes;
    public BaseFragment listener;

    public StatusInfo(int titleRes, int messageRes, BaseFragment listener) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.listener = listener;
    }

}
