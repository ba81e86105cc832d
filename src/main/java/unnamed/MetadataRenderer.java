/*
 * An ExoPlayer renderer that reads metadata samples, decodes them and expands wrapped entries
 * recursively into flat entry lists. It queues up to five results with their timestamps and emits
 * each one when the playback position reaches its timestamp. Queued samples sit in a ring made of
 * two parallel arrays, with readIndex as the head and count as the size. Results go to the
 * listener through a Handler on the output looper, or directly when no looper is given. The
 * decoder comes from the first format of each new stream, and seeking or disabling empties the
 * queue.
 */
package unnamed;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.metadata.MetadataDecoder;
import com.google.android.exoplayer2.metadata.MetadataDecoderFactory;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {

    /**
     * Ring capacity; render stops reading while the ring is full, so at most five decoded samples
     * wait to be emitted.
     */
    private static final int MAX_SAMPLE_COUNT = 5;

    public final MetadataListener metadataOutput;
    public final Handler handler;
    public final MetadataDecoderFactory decoderFactory;
    public final MetadataInputBuffer buffer;
    /**
     * Parallel to pendingTimestamps: the i-th queued sample sits at slot (readIndex + i) %
     * MAX_SAMPLE_COUNT in both arrays.
     */
    public final Metadata[] pendingMetadata;
    public final long[] pendingTimestamps;

    public int readIndex;
    /**
     * Number of queued samples; zero means the slot contents are ignored.
     */
    public int count;
    public boolean inputEnded;
    /**
     * Taken from the last format read and copied into each buffer's subsampleOffsetUs before
     * decoding.
     */
    public long streamOffset;
    public MetadataDecoder decoder;

    public MetadataRenderer(MetadataListener output, Looper outputLooper) {
        this(output, outputLooper, MetadataDecoderFactory.DEFAULT);
    }

    public MetadataRenderer(MetadataListener output, Looper outputLooper, MetadataDecoderFactory decoderFactory) {
        super(4);
        metadataOutput = Assertions.checkNotNull(output);
        // With no looper there is no handler, and dispatchMetadata calls the listener on the
        // rendering thread.
        handler = outputLooper == null ? null : Util.createHandler(outputLooper, this);
        this.decoderFactory = Assertions.checkNotNull(decoderFactory);
        buffer = new MetadataInputBuffer();
        pendingMetadata = new Metadata[MAX_SAMPLE_COUNT];
        pendingTimestamps = new long[MAX_SAMPLE_COUNT];
    }

    @Override
    public String getName() {
        return "MetadataRenderer";
    }

    @Override
    public int supportsFormat(Format format) {
        if (decoderFactory.supportsFormat(format)) {
            // The capability value differs depending on whether the format carries a crypto type.
            return RendererCapabilities.create(format.exoMediaCryptoType == null ? 4 : 2);
        } else {
            return RendererCapabilities.create(0);
        }
    }

    @Override
    public void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs) {
        // Only the first format of the stream is used to pick the decoder.
        decoder = decoderFactory.createDecoder(formats[0]);
    }

    @Override
    public void onPositionReset(long positionUs, boolean joining) {
        // Drops samples queued before the jump so they are not emitted at the new position, and
        // clears inputEnded so reading starts again.
        flushPendingMetadata();
        inputEnded = false;
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
        // Each call reads at most one sample and emits at most one.
        if (!inputEnded && count < MAX_SAMPLE_COUNT) {
            buffer.clear();
            FormatHolder formatHolder = getFormatHolder();
            int result = readSource(formatHolder, buffer, 0);
            // -4: a buffer was read
            if (result == -4) {
                if (buffer.isEndOfStream()) {
                    inputEnded = true;
                } else {
                    buffer.subsampleOffsetUs = streamOffset;
                    buffer.flip();
                    Metadata metadata = Util.castNonNull(decoder).decode(buffer);
                    if (metadata != null) {
                        // Wrapped entries are expanded in place; when nothing is left, nothing is
                        // queued.
                        List<Metadata.Entry> entries = new ArrayList<>(metadata.length());
                        decodeMetadata(metadata, entries);
                        if (!entries.isEmpty()) {
                            Metadata expandedMetadata = new Metadata(entries);
                            // Tail slot; e.g. readIndex 3 and count 4 give (3 + 4) % 5 = 2.
                            int index = (readIndex + count) % MAX_SAMPLE_COUNT;
                            pendingMetadata[index] = expandedMetadata;
                            pendingTimestamps[index] = buffer.timeUs;
                            count++;
                        }
                    }
                }
            // -5: a format was read
            } else if (result == -5) {
                Format format = Assertions.checkNotNull(formatHolder.format);
                streamOffset = format.subsampleOffsetUs;
            }
        }

        // Only the head is checked, so samples are emitted in queue order, one per call, even when
        // several are already due.
        if (count > 0 && pendingTimestamps[readIndex] <= positionUs) {
            Metadata metadata = Util.castNonNull(pendingMetadata[readIndex]);
            dispatchMetadata(metadata);
            // Clears the slot so the emitted Metadata is no longer referenced.
            pendingMetadata[readIndex] = null;
            readIndex = (readIndex + 1) % MAX_SAMPLE_COUNT;
            count--;
        }
    }

    @Override
    public boolean isReady() {
        // Metadata never holds back playback.
        return true;
    }

    @Override
    public boolean isEnded() {
        return inputEnded;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // dispatchMetadata posts only what code 0; any other code throws.
        switch (msg.what) {
            case 0:
                emitMetadata((Metadata) msg.obj);
                return true;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void onDisabled() {
        flushPendingMetadata();
        // A new decoder is made on the next onStreamChanged.
        decoder = null;
    }

    /**
     * Depth-first: an entry whose wrapped format the factory supports is replaced by the entries
     * decoded from its bytes, recursing again for nested wraps; any other entry is added
     * unchanged. The shared input buffer is reused here, which render only does after the outer
     * sample is decoded.
     */
    public final void decodeMetadata(Metadata metadata, List<Metadata.Entry> decodedEntries) {
        for (int i = 0; i < metadata.length(); i++) {
            Format wrappedMetadataFormat = metadata.get(i).getWrappedMetadataFormat();
            if (wrappedMetadataFormat != null && decoderFactory.supportsFormat(wrappedMetadataFormat)) {
                MetadataDecoder wrappedMetadataDecoder = decoderFactory.createDecoder(wrappedMetadataFormat);
                // Throws when an entry names a wrapped format but carries no bytes.
                byte[] wrappedMetadataBytes = Assertions.checkNotNull(metadata.get(i).getWrappedMetadataBytes());
                buffer.clear();
                buffer.ensureSpaceForWrite(wrappedMetadataBytes.length);
                ByteBuffer byteBuffer = Util.castNonNull(buffer.data);
                byteBuffer.put(wrappedMetadataBytes);
                buffer.flip();
                Metadata inputMetadata = wrappedMetadataDecoder.decode(buffer);
                if (inputMetadata != null) {
                    // A null decode drops the wrapped entry: neither it nor any contents are
                    // added.
                    decodeMetadata(inputMetadata, decodedEntries);
                }
            } else {
                decodedEntries.add(metadata.get(i));
            }
        }
    }

    public final void flushPendingMetadata() {
        Arrays.fill(pendingMetadata, null);
        // Timestamps are left in place; with count 0 they are never read before being overwritten.
        readIndex = 0;
        count = 0;
    }

    public final void dispatchMetadata(Metadata metadata) {
        if (handler != null) {
            // Message code 0 is the one handleMessage accepts.
            handler.obtainMessage(0, metadata).sendToTarget();
        } else {
            emitMetadata(metadata);
        }
    }

    public final void emitMetadata(Metadata metadata) {
        metadataOutput.onMetadata(metadata);
    }

}
