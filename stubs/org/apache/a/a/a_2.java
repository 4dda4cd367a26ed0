package org.apache.a.a;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/** Stand-in for commons-io's file utilities: hands on to FileUtils. */
public class a_2 {

    /** Copies the file into the folder, making the folder. */
    public static void a(File file, File dir) throws IOException {
        FileUtils.copyFileToDirectory(file, dir);
    }
}
