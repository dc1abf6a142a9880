/*
 * A close helper for finally blocks that accepts null.
 */
package com.melverio.api.promptclient.util;

import java.io.Closeable;

public class IOUtil {

    /**
     * Closes the stream, if any, ignoring errors.
     */
    public static void closeQuiet(Closeable c) {
        if (c == null) {
            return;
        }
        // Catching Exception also swallows runtime errors from close, not just IOException.
        try {
            c.close();
        } catch (Exception e) {
            // nothing to do
        }
    }
}
