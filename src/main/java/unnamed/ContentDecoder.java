/*
 * Wraps a response stream in a DecodingInputStream and picks where the body bytes are written. For
 * gzip or deflate, writes pass through a decompressor into a TrackingOutputStream, which wraps the
 * caller's bufferStream. For any other encoding a warning is logged and the body is passed on as
 * it came, with no tracking stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.InflaterOutputStream;

public class ContentDecoder {
    public static InputStream wrapResponseStream(RequestContext requestContext, String requestLogString, InputStream responseStream, OutputStream bufferStream, String contentEncoding, ResponseListener bodyListener) throws IOException {
        // Stays null when there is no encoding or it is unsupported, and is passed to
        // DecodingInputStream that way.
        TrackingOutputStream wrappingStream = null;
        boolean isGzip = false;
        boolean isDeflate = false;
        if (contentEncoding != null) {
            // The match is exact, so a value in different case or a comma-separated list is logged
            // as unsupported.
            isGzip = "gzip".equals(contentEncoding);
            isDeflate = "deflate".equals(contentEncoding);
            if (isGzip || isDeflate) {
                wrappingStream = new TrackingOutputStream(bufferStream);
                if (isGzip) {
                    bufferStream =  GzipStreams.createGzipOutputStream(wrappingStream);
                } else if (isDeflate) {
                    bufferStream =  new InflaterOutputStream(wrappingStream);
                }
            } else {
                NetworkLogger.log(requestContext, LogLevel.WARNING, LogCategory.NETWORK, "Unsupported Content-Encoding in response for request #" + requestLogString + ": " + contentEncoding);
            }
        }
        return new DecodingInputStream(responseStream, requestLogString, bufferStream, wrappingStream, requestContext, bodyListener);
    }
}
