/*
 * Tests the helpers in b_2: field b is expected to equal the platform line separator, and a closes
 * each given Closeable, passing over nulls and a null array and absorbing each IOException so
 * later ones still close.
 */
package org.apache.a.a;

import static org.junit.Assert.assertEquals;

import java.io.Closeable;
import java.io.IOException;

import org.junit.Test;

public class B2Test {

    @Test
    public void lineSeparatorIsReadBackFromTheWriter() {
        assertEquals(System.lineSeparator(), b_2.b);
    }

    @Test
    public void closeSkipsNullsAndSwallowsIOException() {
        int[] closed = {0};
        Closeable failing = () -> {
            closed[0]++;
            throw new IOException("closing");
        };

        b_2.a(failing, null, failing);
        b_2.a((Closeable[]) null);

        assertEquals(2, closed[0]);
    }
}
