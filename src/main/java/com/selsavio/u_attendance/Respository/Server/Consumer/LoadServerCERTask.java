/*
 * Runs a one-off TLS handshake on a background thread to capture the server's leaf certificate.
 * Back on the main thread, it either rebuilds WebServiceConsumer or reports failure over EventBus.
 * doInBackground returns true only after the preference commit, and any exception, from a missing
 * server address to a failed handshake, becomes false.
 */
package com.selsavio.u_attendance.Respository.Server.Consumer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

import com.selsavio.u_attendance.Application.App;
import com.selsavio.u_attendance.EventBus.ErrorGetCertificate;
import com.selsavio.u_attendance.EventBus.FinishGetCertificate;
import com.selsavio.u_attendance.Utilities.SharedPreferenceHelper;

import org.greenrobot.eventbus.EventBus;

import java.net.URL;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Takes the certificate that the server at server_url presents and stores it under ysPREF /
 * cerkek, where the socket factory trusts it. Then the consumer is rebuilt on the stored server,
 * path and certificate, and FinishGetCertificate, or ErrorGetCertificate on failure, is posted.
 */
public class LoadServerCERTask extends AsyncTask<String, Void, Boolean> {

    @Override
    protected Boolean doInBackground(String... params) {
        // Uses the static application context, so it must be set before the task executes, and no
        // activity is held.
        Context context = App.applicationContext;
        try {
            // With no server saved, the empty default makes new URL throw MalformedURLException,
            // which ends as ErrorGetCertificate.
            URL url = new URL(SharedPreferenceHelper.getString(context, WebServiceConsumer.Keys.SERVER_KEY.value, ""));
            // Accepts any chain on this one connection, which only reads the certificate.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{new X509TrustManager() {
                @SuppressLint("TrustAllX509TrustManager")
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @SuppressLint("TrustAllX509TrustManager")
                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }}, null);
            // A port of -1 means the URL named none, so the scheme's default is used, 443 for
            // https or 80 for http.
            SSLSocket socket = (SSLSocket) sslContext.getSocketFactory().createSocket(url.getHost(), url.getPort() == -1 ? url.getDefaultPort() : url.getPort());
            try {
                socket.startHandshake();
                // Index 0 of the peer chain is the server's own certificate; getEncoded gives its
                // DER bytes.
                byte[] certificate = socket.getSession().getPeerCertificates()[0].getEncoded();
                // commit writes synchronously, so the certificate is stored before onPostExecute
                // rebuilds the consumer.
                context.getSharedPreferences("ysPREF", Context.MODE_PRIVATE).edit()
                        .putString("cerkek", Base64.encodeToString(certificate, Base64.NO_WRAP)).commit();
            } finally {
                // Closing in finally frees the socket even when the handshake or the read fails.
                socket.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean stored) {
        // Never null, because doInBackground returns only true or false.
        if (stored) {
            // The consumer is rebuilt first and the event goes out after, so subscribers to
            // FinishGetCertificate run after initialize has been called.
            WebServiceConsumer.instance.initialize();
            EventBus.getDefault().post(new FinishGetCertificate());
        } else {
            EventBus.getDefault().post(new ErrorGetCertificate());
        }
    }
}
