/*
 * Same role as SpoolFileLock, but close can throw: it unmarks the file in the spool's openFiles
 * set, then closes the RandomAccessFile, letting any IOException reach the caller.
 */
package com.facebook.acra;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Stream access to a spool entry.
 */
public final class SpoolFileStreamLock implements Closeable {
    public final File file;
    public final RandomAccessFile randomAccessFile;
    final Spool spool;

    /**
     * Constructor.
     */
    SpoolFileStreamLock(Spool spool, File spoolFile,
                        RandomAccessFile spoolFileStream) {
        this.spool = spool;
        this.file = spoolFile;
        this.randomAccessFile = spoolFileStream;
    }

    @Override
    public void close() throws IOException {
        // The file is unmarked before the handle is closed, so the mark is cleared even if close
        // throws.
        synchronized (spool) {
            spool.openFiles.remove(file);
        }
        randomAccessFile.close();
    }
}
