package unnamed;

import android.util.Base64;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a file that a SOAP service returned as Base64 text (a byte[] result).
 */
public class FileUtils {

    public static void saveToFile(String base64Content, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(Base64.decode(base64Content, Base64.DEFAULT));
        }
    }
}
