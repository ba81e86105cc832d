package unnamed;

import android.net.http.X509TrustManagerExtensions;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Checks, after the handshake, that the chain the server sent is trusted for the host and that
 * one of its certificates carries an expected pin: the Base64 SHA-256 digest of the certificate's
 * public key (SubjectPublicKeyInfo). Throws, so that nothing is read from a server that fails.
 */
public class PinningVerifier {

    public void verify(X509TrustManagerExtensions trustManagerExtensions, HttpsURLConnection connection, Set<String> validPins) throws SSLException {
        StringBuilder chainDescription = new StringBuilder();
        try {
            Certificate[] serverCertificates = connection.getServerCertificates();
            X509Certificate[] untrustedChain = Arrays.copyOf(serverCertificates, serverCertificates.length, X509Certificate[].class);
            List<X509Certificate> trustedChain = trustManagerExtensions.checkServerTrusted(untrustedChain, "RSA", connection.getURL().getHost());
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (X509Certificate certificate : trustedChain) {
                String pin = Base64.encodeToString(digest.digest(certificate.getPublicKey().getEncoded()), Base64.NO_WRAP);
                if (validPins.contains(pin)) {
                    return;
                }
                chainDescription.append("\n    sha256/").append(pin).append(" : ").append(certificate.getSubjectX500Principal());
            }
        } catch (SSLException e) {
            throw e;
        } catch (Exception e) {
            throw new SSLException(e);
        }
        throw new SSLPeerUnverifiedException("Certificate pinning failure, peer certificate chain:" + chainDescription);
    }
}
