package unnamed;

import com.google.android.exoplayer2.Format;

import java.util.Collections;
import java.util.List;

public final class DvbSubtitleSampleReader implements SubtitleSampleSink {

    private static final int SAMPLE_NUM_OFFSET = 2;

    public final List<SubtitleDescriptor.SubtitleInfo> subtitleInfos;
    public final ov0[] outputs;

    public boolean isWriting;
    public int remainingSamples;
    public int bytesWritten;
    public long timeUs;

    /**
     * @param subtitleInfos Per-service info of DvbSubs inside the program.
     */
    public DvbSubtitleSampleReader(List<SubtitleDescriptor.SubtitleInfo> subtitleInfos) {
        this.subtitleInfos = subtitleInfos;
        outputs = new ov0[subtitleInfos.size()];
    }

    @Override
    public void startPacket(long pesTimeUs, int relevantMask) {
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
    public void consume(sb1 data) {
        if (!isWriting) {
            return;
        }
        if (remainingSamples == 2 && !matchesHeader(data, 0x20)) {
            return;
        }
        if (remainingSamples == 1 && !matchesHeader(data, 0x00)) {
            return;
        }
        int limit = data.d();
        int afterHeaderPos = data.a();
        for (ov0 output : outputs) {
            data.N(limit);
            output.c(data, afterHeaderPos);
        }
        bytesWritten += afterHeaderPos;
    }

    @Override
    public void finishPacket() {
        if (!isWriting) {
            return;
        }
        for (ov0 output : outputs) {
            output.d(timeUs, 1, bytesWritten, 0, null);
        }
        isWriting = false;
    }

    @Override
    public void reset() {
        isWriting = false;
    }

    @Override
    public void createTracks(zu0 output, SubtitleDescriptor.IdGenerator idGenerator) {
        for (int i = 0; i < outputs.length; i++) {
            SubtitleDescriptor.SubtitleInfo subtitleInfo = subtitleInfos.get(i);
            idGenerator.generateNewId();
            ov0 trackOutput = output.t(idGenerator.getTrackId(), 3);
            Format format =
                    new Format.b()
                            .S(idGenerator.getFormatId())
                            .e0("application/dvbsubs")
                            .T(Collections.singletonList(subtitleInfo.initializationData))
                            .V(subtitleInfo.language)
                            .E();
            trackOutput.e(format);
            outputs[i] = trackOutput;
        }
    }

    // Private methods.

    public final boolean matchesHeader(sb1 data, int expectedValue) {
        if (data.a() == 0) {
            return false;
        }
        if (data.B() != expectedValue) {
            isWriting = false;
        }
        remainingSamples--;
        return isWriting;
    }

}
