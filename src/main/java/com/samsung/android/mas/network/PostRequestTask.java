/*
 * Sets up a POST: the connection is opened first, then configureConnection builds the subclass
 * payload, signs it and writes it gzip-compressed as UTF-8. Setup fails, returning false, when
 * opening fails, the payload is null, no AdIdentity exists or writing throws an IOException.
 */
package com.samsung.android.mas.network;

import android.content.Context;

import com.samsung.android.mas.internal.AdConfigManager;
import com.samsung.android.mas.internal.util.DebugLog;
import com.samsung.android.mas.internal.util.Logger;
import com.samsung.android.mas.internal.util.security.AdIdentity;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.zip.GZIPOutputStream;

public abstract class PostRequestTask<T> extends HttpRequestTask<T> {

    @Override
    protected boolean setupConnection(Context context) {
        // configureConnection, and so buildPayload, runs only after openConnection succeeds, since
        // && stops at the first false.
        if (openConnection(context, "POST") &&
                configureConnection(context)) {
            return true;
        } else
            return false;
    }

    protected boolean configureConnection(Context context) {
        String requestPayload = buildPayload(context);
        if (requestPayload == null) {
            Logger.error(logTag, "Payload is null");
            return false;
        }

        DebugLog.debugLog(logTag, "Payload : " + requestPayload);

        OutputStreamWriter writer = null;
        try {
            AdIdentity identity = AdConfigManager.getInstance().getAdIdentity();
            if (identity == null) {
                Logger.error(logTag, "Ad identity is null");
                return false;
            }
            // The signature covers the uncompressed payload text, and both headers are set before
            // getOutputStream, because request properties cannot be changed once the connection is
            // under way.
            String hash = identity.sign(requestPayload);
            connection.setRequestProperty("x-mas-signature", hash);

            // compress the payload
            Logger.debug(logTag, "Playload compression On");
            connection.setRequestProperty("Content-Encoding", "gzip");
            writer = new OutputStreamWriter(new GZIPOutputStream(connection.getOutputStream()), Charset.forName("utf-8"));

            writer.write(requestPayload);
            DebugLog.debugLog(logTag, "Wrote payload to the connection");
            return true;
        } catch (IOException e) {
            Logger.logException(logTag, e);
        } finally {
            // Closing the writer also closes the gzip stream, which writes its trailer, so the
            // compressed body is complete only after this close.
            closeQuietly(writer);
        }
        return false;
    }

    protected void closeQuietly(OutputStreamWriter stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Logger.logException(logTag, e);
            }
        }
    }

    protected abstract String buildPayload(Context context);


}
