/*
 * Tests the pinning verifier against one fixed certificate with no network. An anonymous
 * HttpsURLConnection hands out that certificate as the server's chain. X509TrustManagerExtensions
 * wraps a trust manager that accepts whatever chain it gets, so only the pin comparison decides.
 * The verifier is tried with the matching pin, a different pin and a null pin.
 */
package unnamed;

import static org.junit.Assert.assertThrows;

import android.net.http.X509TrustManagerExtensions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

/** A server whose chain carries the expected pin is accepted; any other is refused. */
@RunWith(RobolectricTestRunner.class)
public class PinningVerifierTest {
    /**
     * The public key of this certificate hashes to PIN by the command noted below, so replacing
     * either one alone breaks the first verify call.
     */
    private static final String CERTIFICATE = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBPjCB5qADAgECAgkAyDkxnuC6qBwwCgYIKoZIzj0EAwIwEzERMA8GA1UEAxMI\n"
            + "cGluLnRlc3QwIBcNMjYxMjE2MDg1MDE2WhgPMjEyNjExMjIwODUwMTZaMBMxETAP\n"
            + "BgNVBAMTCHBpbi50ZXN0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEiYLGmzaD\n"
            + "s1/JNYVw5tRoNL4Be1OFYCfZhtG9AbAwyq3CjQYAesKbq/x0S1KrRZyE2To492np\n"
            + "MUfjAoYgB3e+DKMhMB8wHQYDVR0OBBYEFACoDxLjV7abwa8LNp7ZDojMmUdbMAoG\n"
            + "CCqGSM49BAMCA0cAMEQCIAa9f6YQRyuIEcnAnQoKtu8EKrGJ1bFeJ8nzrNGBWP2W\n"
            + "AiA6xjdKsvqFgu8FwC2IgAEELeHm9h6dtFO7y59XTU+4rA==\n"
            + "-----END CERTIFICATE-----\n";
    /** openssl x509 -pubkey | openssl pkey -pubin -outform der | openssl dgst -sha256 -binary | base64 */
    private static final String PIN = "bQBJHyxfYZSJvqAAf0OdWa7Tulesr7QenVc1WmepBUU=";

    /** Trusts the chain it is given, as the platform does for a certificate it trusts. */
    public static class TrustingManager implements X509TrustManager {
        /**
         * X509TrustManagerExtensions calls this three-argument overload and takes its result as
         * the trusted chain. Returning the given chain unchanged passes every certificate on to
         * the pin check.
         */
        public List<X509Certificate> checkServerTrusted(X509Certificate[] chain, String authType, String host) {
            return Arrays.asList(chain);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    @Test
    public void acceptsTheExpectedPinAndRefusesAnyOther() throws Exception {
        Certificate certificate = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(CERTIFICATE.getBytes()));
        // This connection never connects. getServerCertificates gives the parsed certificate as a
        // one-element chain, and the other abstract methods answer empty or null.
        HttpsURLConnection connection = new HttpsURLConnection(new URL("https://pin.test/")) {
            @Override
            public Certificate[] getServerCertificates() {
                return new Certificate[]{certificate};
            }

            @Override
            public String getCipherSuite() {
                return null;
            }

            @Override
            public Certificate[] getLocalCertificates() {
                return null;
            }

            @Override
            public void disconnect() {
            }

            @Override
            public boolean usingProxy() {
                return false;
            }

            @Override
            public void connect() {
            }
        };
        X509TrustManagerExtensions extensions = new X509TrustManagerExtensions(new TrustingManager());

        // A matching pin must pass without throwing; there is no assertion, so any exception fails
        // the test.
        new PinningVerifier().verify(extensions, connection, Collections.singleton(PIN));
        // A well-formed pin that matches no key in the chain must be refused with
        // SSLPeerUnverifiedException.
        assertThrows(SSLPeerUnverifiedException.class, () -> new PinningVerifier().verify(extensions, connection,
                Collections.singleton("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=")));
        // A null entry in the pin set must end in the same refusal, not in another exception.
        assertThrows(SSLPeerUnverifiedException.class, () -> new PinningVerifier().verify(extensions, connection,
                Collections.singleton(null)));
    }
}
