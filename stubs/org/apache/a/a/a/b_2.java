package org.apache.a.a.a;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.util.Comparator;

/** Stand-in for commons-io's last-modified comparators. */
public class b_2 {

    /** Newest first. */
    public static final Comparator<File> b = LastModifiedFileComparator.LASTMODIFIED_REVERSE;
}
