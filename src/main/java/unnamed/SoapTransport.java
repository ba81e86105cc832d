/*
 * Sends the envelope's XML as a UTF-8 POST body, then reads the whole reply and hands it to the
 * envelope's parse, which fills bodyIn or throws the Fault. The public fields are read on each
 * call, so they can be changed between calls.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a SOAP envelope to a service address with its SOAPAction and reads the answer back into
 * the envelope.
 */
public class SoapTransport {
    public final String url;
    /**
     * In milliseconds, used for both the connect timeout and the read timeout.
     */
    public int timeout = 20000;
    public boolean keepAlive = true;
    /**
     * The whole Authorization header value, such as the Basic value SoapConnection.login sets;
     * when it is null, no header is sent.
     */
    public String authorization;

    public SoapTransport(String url) {
        this.url = url;
    }

    /**
     * Throws SoapFaultException for a Fault, and an IOException caused by AuthException when the
     * service refuses the credentials.
     */
    public void call(String soapAction, SoapRequestEnvelope envelope) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        if (!keepAlive) {
            connection.setRequestProperty("Connection", "close");
        }
        if (authorization != null) {
            connection.setRequestProperty("Authorization", authorization);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(envelope.toXml().getBytes("UTF-8"));
        }
        int status = connection.getResponseCode();
        // A 401 is turned into an error before any body is read, so callers can tell refused
        // credentials by the AuthException cause.
        if (status == 401) {
            throw new IOException("HTTP status 401", new AuthException());
        }
        // Statuses of 400 and up are read from the error stream, so a Fault sent with HTTP 500
        // still reaches parse and is thrown as SoapFaultException. The error stream is null when
        // the server sent no body.
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        if (in == null) {
            throw new IOException("HTTP status " + status);
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                answer.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        try {
            envelope.parse(answer.toString("UTF-8"));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("HTTP status " + status + ", unreadable answer", e);
        }
    }
}
