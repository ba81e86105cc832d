/*
 * Declares an abstract step that cleans a certificate chain for a host name, plus a factory.
 * create returns the cleaner that OkHttp's current Platform builds from the given trust manager,
 * typed as OkHttp's own class.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public abstract class CertificateChainCleaner {
    public abstract List<Certificate> clean(List<Certificate> list, String str) throws SSLPeerUnverifiedException;

    public static okhttp3.internal.tls.CertificateChainCleaner create(X509TrustManager x509TrustManager) {
        return okhttp3.internal.platform.Platform.get().buildCertificateChainCleaner(x509TrustManager);
    }
}
