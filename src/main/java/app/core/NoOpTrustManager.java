/*
 * Checks client and server certificate chains by delegating to the platform's default
 * X509TrustManager, which is looked up on the first check and then cached in a field.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/*
 * Checks certificates with the platform's default trust manager.
 */
public final class NoOpTrustManager implements X509TrustManager {
    private X509TrustManager platformTrustManager;

    private X509TrustManager platform() throws CertificateException {
        if (platformTrustManager == null) {
            try {
                // Calling init with a null KeyStore makes the factory use the system default trust
                // store.
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                // The first X509TrustManager the factory returns is used, and any others are
                // ignored.
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        platformTrustManager = (X509TrustManager) manager;
                        break;
                    }
                }
            } catch (GeneralSecurityException e) {
                // Setup errors are wrapped, so callers only see the CertificateException that the
                // interface declares.
                throw new CertificateException(e);
            }
            // When no X509 manager is found, the check throws rather than accepting the chain.
            if (platformTrustManager == null) {
                throw new CertificateException("No default X509TrustManager");
            }
        }
        return platformTrustManager;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        platform().checkClientTrusted(x509CertificateArr, str);
    }
    @Override
    public final void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        platform().checkServerTrusted(x509CertificateArr, str);
    }
    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
