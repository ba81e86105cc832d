/*
 * Copies DVB subtitle PES payloads into one track per subtitle service. createTracks builds those
 * tracks and must run before any payload arrives. packetStarted arms writing only for packets
 * whose flags include 4, consume checks two header bytes (0x20, then 0x00) and copies the rest to
 * every track, and packetFinished commits the copied bytes as one sample per track.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.ts.ElementaryStreamReader;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.Format;

import java.util.Collections;
import java.util.List;

public final class DvbSubtitleSampleReader implements ElementaryStreamReader {

    private static final int SAMPLE_NUM_OFFSET = 2;

    public final List<TsPayloadReader.DvbSubtitleInfo> subtitleInfos;
    public final TrackOutput[] outputs;

    public boolean isWriting;
    public int remainingSamples;
    public int bytesWritten;
    public long timeUs;

    /**
     * @param subtitleInfos Per-service info of DvbSubs inside the program.
     */
    public DvbSubtitleSampleReader(List<TsPayloadReader.DvbSubtitleInfo> subtitleInfos) {
        this.subtitleInfos = subtitleInfos;
        outputs = new TrackOutput[subtitleInfos.size()];
    }

    @Override
    public void packetStarted(long pesTimeUs, int relevantMask) {
        if ((relevantMask & 4) == 0) {
            // Don't start parsing the track until it actually starts.
            return;
        }

        isWriting = true;
        timeUs = pesTimeUs;
        bytesWritten = 0;
        remainingSamples = SAMPLE_NUM_OFFSET;
    }

    @Override
    public void consume(ParsableByteArray data) {
        if (!isWriting) {
            return;
        }
        // Both checks can pass in one call: once the 0x20 byte drops the count to 1, the next test
        // reads the 0x00 byte from the same chunk. A chunk that ends after the first byte leaves
        // the count at 1 for the next chunk.
        if (remainingSamples == 2 && !matchesHeader(data, 0x20)) {
            return;
        }
        if (remainingSamples == 1 && !matchesHeader(data, 0x00)) {
            return;
        }
        // Every track gets the same bytes, so the position is reset to the post-header offset
        // before each copy. Example: chunk 20 00 plus 10 bytes gives position 2, 10 bytes per
        // track, bytesWritten 10.
        int limit = data.getPosition();
        int afterHeaderPos = data.bytesLeft();
        for (TrackOutput output : outputs) {
            data.setPosition(limit);
            output.sampleData(data, afterHeaderPos);
        }
        bytesWritten += afterHeaderPos;
    }

    @Override
    public void packetFinished() {
        if (!isWriting) {
            return;
        }
        for (TrackOutput output : outputs) {
            // One sample per packet at the PES time, sized by every byte copied since
            // packetStarted; a packet whose header failed never gets here because isWriting was
            // cleared.
            output.sampleMetadata(timeUs, 1, bytesWritten, 0, null);
        }
        isWriting = false;
    }

    @Override
    public void seek() {
        isWriting = false;
    }

    @Override
    public void createTracks(ExtractorOutput output, TsPayloadReader.TrackIdGenerator idGenerator) {
        for (int i = 0; i < outputs.length; i++) {
            TsPayloadReader.DvbSubtitleInfo subtitleInfo = subtitleInfos.get(i);
            idGenerator.generateNewId();
            TrackOutput trackOutput = output.track(idGenerator.getTrackId(), 3);
            Format format =
                    new Format.Builder()
                            .setId(idGenerator.getFormatId())
                            .setSampleMimeType("application/dvbsubs")
                            .setInitializationData(Collections.singletonList(subtitleInfo.initializationData))
                            .setLanguage(subtitleInfo.language)
                            .build();
            trackOutput.format(format);
            outputs[i] = trackOutput;
        }
    }

    // Private methods.

    public final boolean matchesHeader(ParsableByteArray data, int expectedValue) {
        // An empty chunk consumes nothing and leaves the count unchanged, so the same byte is
        // checked with the next chunk; a mismatched byte stops writing for the rest of the packet.
        if (data.bytesLeft() == 0) {
            return false;
        }
        if (data.readUnsignedByte() != expectedValue) {
            isWriting = false;
        }
        remainingSamples--;
        return isWriting;
    }

}
