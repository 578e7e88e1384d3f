package com.facebook.acra;

import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An entry operator for a spool. This class allows iteration over the given
 * spool entries.
 */
public final class SpoolFileIterator implements Closeable, Iterator {
    final Spool spool;
    private final SpoolEntry[] entries;
    private int index;
    private SpoolFileLock current;

    /**
     * Construct a new Iterator for the given files.
     */
    SpoolFileIterator(Spool spool, SpoolEntry[] entries) {
        this.spool = spool;
        this.entries = entries;
        this.index = 0;
        this.current = null;
    }

    /**
     * Null means skip: the file is already open elsewhere, invalid, deleted, or empty. Empty files
     * and files that fail to open are deleted.
     */
    private SpoolFileLock openSpoolFile(SpoolEntry entry) {
        File file = entry.file;
        boolean added = false;
        RandomAccessFile raf = null;
        try {
            // Check and mark under one spool lock, so two iterators can never claim the same file.
            synchronized (spool) {
                if (spool.openFiles.contains(file)) {
                    // Already open, skip
                    return null;
                }
                // Mark this as open
                spool.openFiles.add(file);
                added = true;
            }
            raf = new RandomAccessFile(file, "rw");
            if (!spool.isValid(raf)) {
                // Invalid file, close and skip
                return null;
            } else if (!file.exists()) {
                // Deleted file, close and skip
                return null;
            } else if (raf.length() == 0) {
                file.delete();
                return null;
            } else {
                SpoolFileLock lock = new SpoolFileLock(spool, file, raf);
                // The lock now owns the open file and its mark
                raf = null;
                added = false;
                return lock;
            }
        } catch (IOException e) {
            Log.w("Spool", "unexpected failure opening %s: deleting and continuing scan", e);
            file.delete();
            return null;
        } finally {
            // Runs on every path. A stream or mark handed to the lock was nulled above and is left
            // alone, and anything else is released here.
            spool.closeQuietly(raf);
            if (added) {
                synchronized (spool) {
                    spool.openFiles.remove(file);
                }
            }
        }
    }

    /**
     * Skips entries that return null. Stops with a lock in current or with every entry consumed.
     */
    private void advance() {
        while (current == null && index < entries.length) {
            current = openSpoolFile(entries[index++]);
        }
    }

    /**
     * The total number of entries given to the iterator.
     */
    public int size() {
        // Counts every entry given, including those skipped when opened.
        return entries.length;
    }

    /**
     * Get the next file and lock for the iterator.
     */
    public SpoolFileLock nextFile() {
        // current is cleared after hand-off, so each lock is returned once and is then owned by
        // the caller.
        advance();
        if (current == null) {
            throw new NoSuchElementException();
        }
        SpoolFileLock next = current;
        current = null;
        return next;
    }

    /**
     * Closes the iterator and the pending lock, if any.
     */
    @Override
    public void close() {
        // Closes only a lock fetched by hasNext and not yet returned. Locks already returned stay
        // open.
        spool.closeQuietly(current);
    }

    /**
     * Has side effects: it opens and locks the next file, which stays held until nextFile or
     * close.
     */
    @Override
    public boolean hasNext() {
        advance();
        return current != null;
    }

    @Override
    public Object next() {
        return nextFile();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
