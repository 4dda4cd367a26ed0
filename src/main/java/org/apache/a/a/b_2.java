/*
 * Holds the platform file separator and line separator as constants, and closes streams while
 * ignoring any IOException that close raises.
 */
package org.apache.a.a;

import org.apache.commons.io.output.StringBuilderWriter;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

public class b_2 {
    public static final char a = File.separatorChar;
    public static final String b;

    static {
        // Printing an empty line through a PrintWriter captures the system line separator, such as
        // "\n" or "\r\n".
        StringBuilderWriter lineWriter = new StringBuilderWriter(4);
        PrintWriter printWriter = new PrintWriter(lineWriter);
        printWriter.println();
        b = lineWriter.toString();
        printWriter.close();
    }

    /**
     * Null is skipped and an IOException from close is swallowed, so this can be called from
     * cleanup code without its own try block.
     */
    public static void a(Closeable closeable) {
        if(closeable != null) {
            try {
                closeable.close();
            }
            catch(IOException ignored) {
            }
        }
    }

    /**
     * A null array is ignored, and each element is closed in order; null elements are skipped by
     * the single-argument overload.
     */
    public static void a(Closeable... closeables) {
        if(closeables != null) {
            for (Closeable closeable : closeables) {
                a(closeable);
            }
        }
    }
}
