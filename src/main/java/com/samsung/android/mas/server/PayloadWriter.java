/*
 * Writes a request body through a connection's writer and returns false instead of throwing when
 * the writer cannot be created or written. The signed variant first computes a signature from the
 * payload and sets it on the connection, then opens a writer chosen for that payload.
 */
package com.samsung.android.mas.server;

import com.samsung.android.mas.utils.CursorUtils;
import com.samsung.android.mas.utils.Logger;
import com.samsung.android.mas.utils.SecureStore;

import java.io.IOException;
import java.io.Writer;

public class PayloadWriter {
    private static final String LOG_TAG = "PayloadWriter";

    public static boolean writePayload(SecureHttpConnection connection, String payload) {
        Writer writer = null;
        try {
            writer = connection.createWriter();
            writer.write(payload);
            return true;
        } catch (IOException | PayloadException e) {
            Logger.error(LOG_TAG, e);
            return false;
        } finally {
            CursorUtils.closeQuietly(writer, LOG_TAG);
        }
    }

    public static boolean writeSignedPayload(SecureHttpConnection connection, String payload) {
        Writer writer = null;
        try {
            String signature = SecureStore.getInstance().applyKey(payload);
            // Set before the writer is opened, because request headers can no longer be changed
            // once the output stream is in use.
            connection.setSignature(signature);
            // Passing the payload lets PostConnection choose a gzip writer for long bodies; the
            // signature was computed from the uncompressed text.
            writer = connection.createWriter(payload);
            writer.write(payload);
            return true;
        } catch (IOException | PayloadException e) {
            Logger.error(LOG_TAG, e);
            return false;
        } finally {
            CursorUtils.closeQuietly(writer, LOG_TAG);
        }
    }
}
