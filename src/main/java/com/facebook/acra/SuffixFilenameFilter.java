/*
 * Filename filter that accepts a name when it ends with any of the given suffixes. An empty suffix
 * array accepts nothing, and the directory argument is not consulted.
 */
package com.facebook.acra;

import java.io.File;
import java.io.FilenameFilter;

class SuffixFilenameFilter implements FilenameFilter {

    final ReportDirectory owner;
    final String[] suffixes;

    SuffixFilenameFilter(ReportDirectory owner, String[] suffixes) {
        this.owner = owner;
        this.suffixes = suffixes;
    }

    @Override
    public boolean accept(File dir, String name) {
        for (String s : suffixes) {
            if (name.endsWith(s)) {
                return true;
            }
        }
        return false;
    }
}
