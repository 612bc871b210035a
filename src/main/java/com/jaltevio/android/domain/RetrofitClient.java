/*
 * Builds a single Retrofit instance when the class loads, aimed at HOST_NAME with an OkHttp client
 * that logs headers and a Gson converter, and hands out service proxies through
 * getInstance().create(...). The static block runs after HOST_NAME's initializer because it comes
 * later in the file, so the host is already set when createRetrofit reads it; placed above it,
 * baseUrl would receive null. If construction throws, the stack trace is printed and getInstance
 * returns null. The two SSL helpers build their own TLS setups, apart from the shared client.
 */
package com.jaltevio.android.domain;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.inject.Singleton;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private Retrofit retrofit;
    /**
     * Set once by the static block below; it stays null if createRetrofit throws.
     */
    private static RetrofitClient instance = null;
    // the backend's base URL; the setting jaltevio.host points the app at another server (the stand-in)
    public  static String HOST_NAME = System.getProperty("jaltevio.host", "https://api.powerhub.example:8443/");

    static {
        try {
            // Runs during class initialization; an exception here is only printed, so callers of
            // getInstance must cope with a null result.
            instance = new RetrofitClient();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the eagerly built instance without retrying; despite its throws clause, nothing in
     * the body throws.
     */
    public static RetrofitClient getInstance() throws Exception {
        return instance;
    }

    /**
     * Each call builds a fresh Retrofit and OkHttp client from the current HOST_NAME, while the
     * shared instance keeps HOST_NAME as it was at class load.
     */
    public RetrofitClient() throws Exception {
        createRetrofit();
    }

    @Singleton
    private void createRetrofit() throws Exception {
        //HttpLoggingInterceptor  拦截所有请求和返回信息
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // HEADERS logs request and response lines and headers but not bodies, so form fields and
        // JSON payloads stay out of the log.
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();

        // Retrofit requires the base URL to end in '/', and the services' relative paths such as
        // common/identifyCode.do resolve beneath it, so HOST_NAME plus that path gives the full
        // request URL.
        retrofit = new Retrofit.Builder()
                .baseUrl(HOST_NAME)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Returns a Retrofit proxy for a service interface; the result type is an unchecked cast
     * inferred from the assignment, so CommonService s = getInstance().create(CommonService.class)
     * works, while assigning to a mismatched type fails with ClassCastException at the call site.
     */
    public <T> T create(Class<?> service) {
        return (T) retrofit.create(service);
    }

    public static OkHttpClient getUnsafeOkHttpClient() {
        try {
            // Server certificates are checked by the platform's default trust manager
            TrustManagerFactory defaultFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            defaultFactory.init((KeyStore) null);
            // Takes the first manager from the platform default factory, initialised with a null
            // KeyStore so that it uses the system trust store; the wrapper below delegates server
            // checks to it.
            final X509TrustManager defaultTrustManager = (X509TrustManager) defaultFactory.getTrustManagers()[0];

            final TrustManager[] trustManagers = new TrustManager[]{
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                            throw new UnsupportedOperationException("checkClientTrusted with SSLEngine");
                        }

                        @Override
                        public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                            defaultTrustManager.checkServerTrusted(chain, authType);
                        }

                        @Override
                        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                            // Advertises no accepted issuers, while server chains are still judged
                            // by the default manager above.
                            return new X509Certificate[0];
                        }
                    }
            };

            // Install the trust manager
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());

            // Create an ssl socket factory with this trust manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            // Only the socket factory is changed from OkHttp's defaults; no logging interceptor is
            // attached to this client.
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            builder.sslSocketFactory(sslSocketFactory);

            OkHttpClient okHttpClient = builder.build();
            return okHttpClient;
        } catch (Exception e) {
            // Any failure in trust-manager or context setup is rethrown unchecked, wrapping the
            // original cause.
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a TLS context whose trust managers come from the PKCS12 keystore bundled as a raw
     * resource, so the certificates in that store decide which servers are trusted;
     * LinkApplication must already be running to reach the resources.
     */
    private SSLContext getSSLConfig() throws Exception {
        try {
            KeyStore serverKeyStore = KeyStore.getInstance("PKCS12");
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());

            // the keystore's password is the setting jaltevio.keystore.password, not part of the code
            char[] password = System.getProperty("jaltevio.keystore.password", "").toCharArray();
            serverKeyStore.load(LinkApplication.getInstance().getResources().openRawResource(R.raw.keys), password);
            kmf.init(serverKeyStore,password);

            //获取默认的TrustManagerFactory
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            if(tmf != null){
                tmf.init(serverKeyStore);
            }

            SSLContext sslContext = SSLContext.getInstance("TLS");
            //TrustManagerFactory: 必须传入 serverKeyStore
            //KeyManagerFactory: 传入 clientKeyStore(双向), 单向可以传入null, 还是传入serverKeyStore比较方便
            if(sslContext != null && tmf != null && tmf.getTrustManagers() != null)
            {
                sslContext.init(null ,tmf.getTrustManagers(), null);
            }
            return sslContext;

        } catch (Exception e) {
            // Any failure in loading or initialisation surfaces as an unchecked RuntimeException.
            throw  new RuntimeException();
        }

    }

}
