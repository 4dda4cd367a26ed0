package org.apache.a.a.b;

import org.apache.commons.io.output.StringBuilderWriter;

/** Stand-in for commons-io's StringBuilderWriter: a Writer whose text is read back with toString(). */
public class a_2 extends StringBuilderWriter {

    public a_2(int capacity) {
        super(capacity);
    }
}
