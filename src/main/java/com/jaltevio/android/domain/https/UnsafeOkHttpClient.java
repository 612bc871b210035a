/*
 * Returns a new OkHttpClient with OkHttp's default settings. An SSL context is initialised first,
 * and any exception from that setup is rethrown as a RuntimeException wrapping the cause.
 */
package com.jaltevio.android.domain.https;

import android.util.Log;

import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class UnsafeOkHttpClient {

    public static OkHttpClient getUnsafeOkHttpClient() {
        try {
            // Create a trust manager that does not validate certificate chains
            final TrustManager[] trustAllCerts = new TrustManager[] {new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    throw new UnsupportedOperationException("checkClientTrusted with Socket");
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    Log.i("OkHttpClient", "OkHttpClient");
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    throw new UnsupportedOperationException("getAcceptedIssuers");
                }
            }
            };

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new SecureRandom());

            // The socket factory is created but not applied to the client
            sslContext.getSocketFactory();

            // A fresh client is built on each call, so every caller gets its own connection pool
            // and no interceptors.
            OkHttpClient okHttpClient = new OkHttpClient();
            return okHttpClient;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


}
