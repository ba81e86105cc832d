package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.mkv.EbmlProcessor;
import java.io.IOException;

/**
 * Implementations read ExtractorInput input and write into EbmlProcessor. readFrom may throw IOException.
 */
public interface ResponseHandler {
    void reset();

    boolean readFrom(ExtractorInput extractorInput) throws IOException;

    void write(EbmlProcessor responseData);
}
