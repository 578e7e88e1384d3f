/*
 * Lookup table that turns a ConnectStatus into a switch case number.
 */
package com.sybera.customer;

class StatusSwitchMap
{
    // Maps each ConnectStatus ordinal to its switch case index.
    static final int[] $SwitchMap$com$sybera$customer$ConnectStatus = new int[ConnectStatus.values().length];

    /**
     * Entries are 1-based (SUCCESS 1, FAIL 2, PROGRESS 3); an unset slot stays 0. Each
     * NoSuchFieldError is swallowed, so a constant missing from the runtime enum leaves its slot
     * at 0 instead of failing class setup.
     */
    static
    {
        try {
            $SwitchMap$com$sybera$customer$ConnectStatus[ConnectStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sybera$customer$ConnectStatus[ConnectStatus.FAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sybera$customer$ConnectStatus[ConnectStatus.PROGRESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
