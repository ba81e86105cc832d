/*
 * Sends each section payload it receives as one key-frame sample on a metadata track whose sample
 * MIME type comes from the constructor. init must run first, creating the track and storing the
 * timestamp adjuster. Until the adjuster knows its offset, payloads are dropped. After that, the
 * format's subsample offset tracks the adjuster's offset and is resent whenever the offset
 * changes. Each sample is timed at the adjuster's last adjusted timestamp.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.ts.SectionPayloadReader;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

/**
 * Passes each payload through as a single metadata sample, timed by a {@link TimestampAdjuster}.
 */
public final class MetadataTrackOutput implements SectionPayloadReader {

    public Format format;

    public TrackOutput output;
    public TimestampAdjuster timestampAdjuster;

    public MetadataTrackOutput(String id) {
        format = new Format.Builder().setSampleMimeType(id).build();
    }

    @Override
    public void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput,
                     TsPayloadReader.TrackIdGenerator idGenerator) {
        this.timestampAdjuster = timestampAdjuster;
        // A new id must be generated before getTrackId is called.
        idGenerator.generateNewId();
        output = extractorOutput.track(idGenerator.getTrackId(), C.TRACK_TYPE_METADATA);
        output.format(format);
    }

    @Override
    public void consume(ParsableByteArray data) {
        ensureInitialized();
        // Compared against the format's subsampleOffsetUs below, so the format is resent only when
        // the offset actually changes.
        long timestampUs = timestampAdjuster.getTimestampOffsetUs();
        if (timestampUs == C.TIME_UNSET) {
            // No timestamp offset is known yet.
            return;
        }

        // Re-emit the format whenever the timestamp offset changes.
        if (timestampUs != format.subsampleOffsetUs) {
            format = format.buildUpon().setSubsampleOffsetUs(timestampUs).build();
            output.format(format);
        }
        // All remaining bytes form a single sample, and the final offset of 0 in sampleMetadata
        // means the sample ends where the data just written ends.
        int sampleSize = data.bytesLeft();
        output.sampleData(data, sampleSize);
        output.sampleMetadata(
                timestampAdjuster.getLastAdjustedTimestampUs(), C.BUFFER_FLAG_KEY_FRAME, sampleSize, 0, null);
    }

    @EnsuresNonNull({"timestampAdjuster", "output"})
    public final void ensureInitialized() {
        // Throws IllegalStateException if consume is called before init; output gets only a
        // nullness cast for the checker, not a runtime check.
        Assertions.checkStateNotNull(timestampAdjuster);
        Util.castNonNull(output);
    }
}
