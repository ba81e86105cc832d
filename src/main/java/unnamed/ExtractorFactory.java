/*
 * Single-method interface for building an HLS chunk extractor from a URI, format, muxed formats,
 * timestamp adjuster, response headers and input. DEFAULT forwards every call to one shared
 * DefaultHlsExtractorFactory.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import android.net.Uri;

import com.google.android.exoplayer2.Format;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface ExtractorFactory
{
    HlsMediaChunkExtractor createExtractor(final Uri uri, final Format format, final List<Format> list, final TimestampAdjuster timestampAdjuster, final Map<String, List<String>> map, final ExtractorInput extractorInput) throws IOException;
    
    /**
     * The method reference binds a single DefaultHlsExtractorFactory instance when the interface
     * is initialized, and every call through DEFAULT reuses it.
     */
    ExtractorFactory DEFAULT = new DefaultHlsExtractorFactory()::createExtractor;
}
