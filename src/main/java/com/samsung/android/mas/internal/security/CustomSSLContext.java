/*
 * Builds and caches a TLS SSLContext whose trust manager accepts certificates chaining to the root
 * CA bundled as a raw resource. getSslContext builds the context on its first call and returns the
 * cached instance afterwards. Both methods are synchronized on the class, so concurrent first
 * calls build it only once. Setup errors are logged rather than thrown, so a caller can get null
 * back.
 */
package com.samsung.android.mas.internal.security;

import android.content.Context;

import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class CustomSSLContext {
    private static SSLContext sslContext = null;

    public static synchronized SSLContext getSslContext(Context context) {
        if (sslContext == null) {
            initSslContext(context);
        }
        return sslContext;
    }

    private static synchronized void initSslContext(Context context) {

        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            // get the RootCA from the raw resources
            InputStream caInput = context.getResources().openRawResource(R.raw.rootcacert);
            Certificate ca = cf.generateCertificate(caInput);

            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty keystore, so the bundled CA under the
            // alias "ca" is its only entry.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);

            // create a TrustManager configured to use the keystore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManager = TrustManagerFactory.getInstance(tmfAlgorithm);
            trustManager.init(keyStore);

            // init our sslContext with the trustManager
            sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // selects the default source of randomness.
            sslContext.init(null, trustManager.getTrustManagers(), null);
            caInput.close();
        } catch (CertificateException | KeyStoreException | NoSuchAlgorithmException |
                KeyManagementException | IOException e) {
            Logger.logException("CustomSSLContext", e);
        } catch (Exception e) {
            Logger.logException("CustomSSLContext", e);
        }

    }
}
