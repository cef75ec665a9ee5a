/*
 * Provides the SSLContext used for server connections and caches it for the process. On Android 14
 * (API 34) and later it is the platform default; on older versions it is a TLS context that trusts
 * only the two CA certificates bundled as raw resources. When the mock context is enabled it is
 * returned instead and is never cached.
 */
package com.samsung.android.mas.server;

import android.content.Context;
import android.os.Build;

import com.samsung.android.mas.R;
import com.samsung.android.mas.testhelper.MockSslContext;
import com.samsung.android.mas.utils.Logger;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class SslContextManager {
    private static SSLContext instance;

    private static SSLContext buildSslContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return getDefaultSslContext();
        } else {
            return loadCustomSslContext(context);
        }
    }

    public static SSLContext getDefaultSslContext() {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getDefault();
        } catch (NoSuchAlgorithmException e) {
            Logger.error("SSLContextManager", e);
        }
        return sslContext;
    }

    private static SSLContext loadCustomSslContext(Context context) {
        SSLContext sslContext = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            InputStream isRootCA = context.getResources().openRawResource(R.raw.rootcacertsecigo2031);
            InputStream isSectigo = context.getResources().openRawResource(R.raw.sectigocachain);

            Certificate ca = cf.generateCertificate(isRootCA);
            Certificate sectigo = cf.generateCertificate(isSectigo);

            isRootCA.close();
            isSectigo.close();

            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null initializes an empty key store, which must happen before entries
            // can be added.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);
            keyStore.setCertificateEntry("sectigo", sectigo);

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);

            sslContext = SSLContext.getInstance("TLS");
            // No client key managers and the default randomness; only the custom trust managers
            // are installed.
            sslContext.init(null, tmf.getTrustManagers(), null);
        } catch (Exception e) {
            Logger.error("SSLContextManager", e);
        }
        return sslContext;
    }

    public synchronized static SSLContext getSslContext(Context context) {
        if (MockSslContext.isMockEnabled()) {
            return MockSslContext.getSslContext();
        }
        // A null result from a failed build is not kept, so the next call tries again;
        // synchronized ensures only one thread builds the cached instance.
        if (instance == null) {
            instance = buildSslContext(context);
        }

        return instance;
    }
}
