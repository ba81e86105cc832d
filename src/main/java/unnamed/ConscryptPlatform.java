/*
 * OkHttp platform for API level Q and later that sets ALPN protocol names and turns on TLS session
 * tickets for each socket it configures. buildIfSupported returns null when this platform cannot
 * be used, so callers must treat null as "use another platform".
 */
package unnamed;

import android.annotation.SuppressLint;
import android.net.ssl.SSLSockets;
import android.os.Build;

import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;
import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

@SuppressLint("NewApi")
public class ConscryptPlatform extends Platform {
    public ConscryptPlatform(Class<?> cls) {
        super();
    }

    /**
     * Returns null below API level Q or if the Conscrypt class lookup fails. The lookup only
     * checks that the class exists; the constructor keeps nothing from it.
     */
    public static Platform buildIfSupported() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return new ConscryptPlatform(Class.forName("com.android.org.conscrypt.SSLParametersImpl"));
            }
            return null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    @IgnoreJRERequirement
    public void configureTlsExtensions(SSLSocket socket, String hostname, List<Protocol> list) {
        enableSessionTickets(socket);
        // The parameters are read, changed and written back because getSSLParameters hands out a
        // copy, and changes to that copy alone would not reach the socket.
        SSLParameters sslParameters = socket.getSSLParameters();
        sslParameters.setApplicationProtocols(Platform.Companion.alpnProtocolNames(list).toArray(new String[0]));
        socket.setSSLParameters(sslParameters);
    }

    @Override
    @IgnoreJRERequirement
    public String getSelectedProtocol(SSLSocket socket) {
        String applicationProtocol = socket.getApplicationProtocol();
        // A missing protocol and an empty one both become null, so "nothing negotiated" has a
        // single form.
        if (applicationProtocol == null || applicationProtocol.isEmpty()) {
            return null;
        }
        return applicationProtocol;
    }

    public final void enableSessionTickets(SSLSocket socket) {
        if (SSLSockets.isSupportedSocket(socket)) {
            SSLSockets.setUseSessionTickets(socket, true);
        }
    }
}
