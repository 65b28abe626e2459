/*
 * Implements X509TrustManager with client and server checks that return without throwing, so no
 * chain is rejected, and with no accepted issuers reported.
 */
package app.ui.translate;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * A trust manager that accepts every certificate chain. HttpJsonClient keeps one in its
 * trustAllCerts field; its connections use the platform's default trust managers.
 */
public class TrustAllManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // A new empty array is returned, not null.
        return new X509Certificate[0];
    }
}
