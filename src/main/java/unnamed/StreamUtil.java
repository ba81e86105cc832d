package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads an {@link InputStream} and writes it to an {@link OutputStream}.
 */
public class StreamUtil {

    /**
     * Copies an {@link InputStream} to an {@link OutputStream} using supplied byte array as buffer.
     * @param inputStream The stream to be read.
     * @param outputStream The stream to be written.
     * @param byteArray A sufficiently large byte array.
     * @throws IOException Thrown on IO error.
     */
    public static void copy(InputStream inputStream, OutputStream outputStream, byte[] byteArray) throws IOException {
        int len;
        // Writes only len bytes because read may fill part of the buffer; a zero-length buffer
        // makes read return 0 forever.
        while ((len = inputStream.read(byteArray)) != -1) {
            outputStream.write(byteArray, 0, len);
        }
    }
}
