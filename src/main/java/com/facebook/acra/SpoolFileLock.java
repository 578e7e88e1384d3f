/*
 * Holds an opened spool file and its RandomAccessFile; close releases both by removing the file
 * from the spool's openFiles set and closing the handle quietly.
 */
package com.facebook.acra;

import java.io.Closeable;
import java.io.File;
import java.io.RandomAccessFile;

/**
 * Locked access to a spool entry.
 */
public final class SpoolFileLock implements Closeable {
    public final File file;
    public final RandomAccessFile randomAccessFile;
    final Spool spool;

    /**
     * Locked access to a spool entry.
     */
    SpoolFileLock(Spool spool, File spoolFile,
                  RandomAccessFile randomAccessFile) {
        this.spool = spool;
        this.file = spoolFile;
        this.randomAccessFile = randomAccessFile;
    }

    @Override
    public void close() {
        // Synchronizing on spool matches the lock SpoolFileIterator holds when adding to
        // openFiles, keeping the set consistent.
        synchronized (spool) {
            spool.openFiles.remove(file);
        }
        spool.closeQuietly(randomAccessFile);
    }
}
