package com.facebook.acra;

import java.io.File;

/**
 * Entry of a Spool with its name and size.
 */
public final class SpoolEntry {
    /**
     * The name of the entry. (Does not change)
     */
    public final String name;
    /**
     * The size of the entry (At time of entry creation)
     */
    public final long size;
    /**
     * Backing file. size is not updated if the file later changes.
     */
    final File file;

    public SpoolEntry(String name, long size, File file) {
        this.name = name;
        this.size = size;
        this.file = file;
    }
}
