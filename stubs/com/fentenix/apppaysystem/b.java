/*
 * Stand-in for the pay SDK's stream helper under its shrunk name (com.fentenix.apppaysystem.b); not
 * in the tree and not served. a() closes a reader or stream and ignores a failure to close.
 */
package com.fentenix.apppaysystem;

import java.io.Closeable;
import java.io.IOException;

public final class b {
    private b() {
    }

    public static void a(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
