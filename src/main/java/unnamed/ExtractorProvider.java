package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Map;

/** Creates {@link Extractor} instances. */
public interface ExtractorProvider {
  /**
   * Always returns true. The call exists only for its side effect of loading Settings2.
   */
  static boolean initialize() {
    // Reading the field forces Settings2 to be initialized
    Settings2 mInstance = Settings2.INSTANCE;
    return true;
}

/**
 * Interface fields are implicitly static final, so this runs once when ExtractorProvider is
 * initialized.
 */
boolean INITIALIZED = initialize();

  /**
   * Returns an array of new {@link Extractor} instances.
   */
  Extractor[] createExtractors();

  /**
   * Returns an array of new {@link Extractor} instances for the given stream.
   *
   * @param uri The {@link Uri} of the input stream.
   * @param responseHeaders The HTTP response headers associated with the stream.
   * @return The new {@link Extractor} instances.
   */
  Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders);
}
