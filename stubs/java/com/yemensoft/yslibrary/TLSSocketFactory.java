// Stand-in for TLSSocketFactory of the outside "yslibrary", which no package registry serves.
// It trusts exactly the server certificate the app stored earlier in SharedPreferences
// ("ysPREF", key "cerkek", Base64 of the DER-encoded X.509 certificate) and exposes an
// SSLSocketFactory and X509TrustManager built over it for OkHttp.
package com.yemensoft.yslibrary;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TLSSocketFactory {

    /** Socket factory of a TLS context that trusts only the stored certificate. */
    public SSLSocketFactory delegate;

    private final X509TrustManager trustManager;

    /**
     * Throws CertificateException when no certificate is stored or it does not parse.
     */
    public TLSSocketFactory(Context context) throws GeneralSecurityException, IOException {
        String stored = context.getSharedPreferences("ysPREF", Context.MODE_PRIVATE)
                .getString("cerkek", "");
        if (stored == null || stored.isEmpty()) {
            throw new CertificateException("No server certificate stored");
        }
        byte[] der = Base64.decode(stored, Base64.NO_WRAP);
        Certificate certificate = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(der));

        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null, null);
        keyStore.setCertificateEntry("server", certificate);

        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        X509TrustManager found = null;
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        if (found == null) {
            throw new GeneralSecurityException("No X509TrustManager available");
        }
        trustManager = found;

        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{trustManager}, null);
        delegate = sslContext.getSocketFactory();
    }

    /** The trust manager behind {@link #delegate}. */
    public X509TrustManager loadTrustManager() {
        return trustManager;
    }
}
