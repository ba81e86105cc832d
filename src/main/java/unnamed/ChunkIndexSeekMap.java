/*
 * Seek map for a FLAC stream with a seek table. getSeekPoints turns a time into a sample number
 * and finds the last table entry at or before it. It returns that entry, plus the next one when
 * the time falls between entries, as seek points built by createSeekPoint. Table offsets count
 * from firstOffset.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

public final class ChunkIndexSeekMap implements SeekMap {

    public final long firstOffset;

    public final FlacStreamMetadata flacStreamMetadata;

    public ChunkIndexSeekMap(FlacStreamMetadata flacStreamMetadata, long firstOffset) {
        this.flacStreamMetadata = flacStreamMetadata;
        this.firstOffset = firstOffset;
    }

    /**
     * The first argument is a seek-table sample number, which this method converts to
     * microseconds.
     */
    public final SeekPoint createSeekPoint(long timeUs, long positionOffset) {
        // Multiplies before dividing, so 45000 at a sample rate of 90000 gives 500000. Offsets are
        // relative to firstOffset.
        timeUs = timeUs * 1000000 / flacStreamMetadata.sampleRate;
        positionOffset = firstOffset + positionOffset;
        return new SeekPoint(timeUs, positionOffset);
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        Assertions.checkNotNull(flacStreamMetadata.seekTable);
        long[] pointSampleNumbers = flacStreamMetadata.seekTable.pointSampleNumbers;
        long[] offsets = flacStreamMetadata.seekTable.pointOffsets;
        long targetSampleNumber = flacStreamMetadata.getSampleNumber(timeUs);
        // Returns -1 when the target lies before the first entry, giving a point at time 0 and
        // offset firstOffset. Example: entries at samples 0, 44100 and 88200 at 44100 Hz with a
        // target of 60000 give chunk 1, so the points are at 1000000 and 2000000 microseconds.
        int chunk = Util.binarySearchFloor(pointSampleNumbers, targetSampleNumber, true, false);
        SeekPoint seekPoint =
                createSeekPoint(chunk == -1 ? 0 : pointSampleNumbers[chunk], chunk == -1 ? 0 : offsets[chunk]);
        // An empty table also gives -1, which equals length - 1, so a single point is returned.
        if (seekPoint.timeUs != timeUs && chunk != pointSampleNumbers.length - 1) {
            SeekPoint nextSeekPoint = createSeekPoint(pointSampleNumbers[chunk + 1], offsets[chunk + 1]);
            return new SeekPoints(seekPoint, nextSeekPoint);
        } else {
            return new SeekPoints(seekPoint);
        }
    }

    @Override
    public long getDurationUs() {
        return flacStreamMetadata.getDurationUs();
    }
}
