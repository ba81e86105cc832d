package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.util.Assertions;
import java.nio.ByteBuffer;

/**
 * Batches the samples of several input buffers into a single buffer.
 */
public final class SampleBuffer extends DecoderInputBuffer {
    /**
     * The default maximum number of samples that can be batched.
     */
    private static final int MAX_SAMPLE_COUNT = 32;

    /**
     * Size in bytes of batched data at which no more samples are appended.
     */
    private static final int MAX_SIZE_BYTES = 3072000;

    /**
     * Timestamp value used while no sample is queued.
     */
    private static final long TIME_UNSET = -9223372036854775807L;

    /**
     * The caller writes the next sample here, and queuePending moves it into the batch.
     */
    public final DecoderInputBuffer pendingBuffer;

    public int sampleCount;
    public int maxSampleCount;
    public long firstTimestamp;
    public boolean pendingWrite;

    public SampleBuffer() {
        super(2);
        pendingBuffer = new DecoderInputBuffer(2);

        // clear() also restores maxSampleCount to 32.
        clear();
    }

    /**
     * Returns the number of samples that have been queued.
     */
    public int getSampleCount() {
        return sampleCount;
    }

    /**
     * Returns the timestamp of the first sample, or the unset value if the queue is empty.
     */
    public long getFirstTimestamp() {
        return firstTimestamp;
    }

    /**
     * Returns the timestamp of the most recently queued sample, or the unset value if the queue is
     * empty.
     */
    public long getLastTimestamp() {
        return timeUs;
    }

    public DecoderInputBuffer getPendingBuffer() {
        return pendingBuffer;
    }

    public boolean isEmpty() {
        return sampleCount == 0;
    }

    /**
     * While pendingWrite is set the batch stays full until flush(), even below both limits.
     */
    public boolean isFull() {
        // We're not allowed to queue more samples, or to increase the size of the byte buffer.
        return sampleCount >= maxSampleCount || (data != null && data.position() >= MAX_SIZE_BYTES)
                || pendingWrite;
    }

    public void queuePending() {
        // Queuing while full or after end of stream throws.
        Assertions.checkState(!isFull() && !isEndOfStream());
        Assertions.checkArgument(!pendingBuffer.isEncrypted() && !pendingBuffer.hasSupplementalData());

        // A sample that cannot be merged stays in pendingBuffer. It becomes the first sample of
        // the next batch when flush() runs.
        if (!canAppend(pendingBuffer)) {
            pendingWrite = true;
            return;
        }

        appendBuffer(pendingBuffer);
    }

    public void setMaxSampleCount(int maxSampleCount) {
        Assertions.checkArgument(maxSampleCount > 0);
        this.maxSampleCount = maxSampleCount;
    }

    @Override
    public void clear() {
        resetAll();
        maxSampleCount = SampleBuffer.MAX_SAMPLE_COUNT;
    }

    /**
     * After flush() the batch holds only the held-back sample, if there was one.
     */
    public void flush() {
        resetSamples();
        if (pendingWrite) {
            appendBuffer(pendingBuffer);
            pendingWrite = false;
        }
    }

    public final boolean canAppend(DecoderInputBuffer inputBuffer) {
        // If the queue is empty, we can append input of any type and format.
        if (isEmpty()) {
            return true;
        }
        // Buffers can only be merged if their decode-only flags are the same.
        if (inputBuffer.isDecodeOnly() != isDecodeOnly()) {
            return false;
        }

        // Don't append if it would cause the buffer to grow beyond the limit.
        ByteBuffer inputData = inputBuffer.data;
        // The check is strict. At position 3,000,000, an input of limit 72,000 reaches 3,072,000
        // and is rejected. An empty batch accepts anything, so one sample may exceed the limit.
        return inputData == null || data == null
                || data.position() + inputData.limit() < MAX_SIZE_BYTES;
    }

    public final void appendBuffer(DecoderInputBuffer inputBuffer) {
        if (inputBuffer.data != null) {
            // Flipping makes the caller's written bytes readable from position 0.
            inputBuffer.flip();
            ensureSpaceForWrite(inputBuffer.data.remaining());
            data.put(inputBuffer.data);
        }
        if (inputBuffer.isEndOfStream()) {
            addFlag(C.BUFFER_FLAG_END_OF_STREAM);
        }
        if (inputBuffer.isDecodeOnly()) {
            addFlag(C.BUFFER_FLAG_DECODE_ONLY);
        }
        if (inputBuffer.isKeyFrame()) {
            addFlag(C.BUFFER_FLAG_KEY_FRAME);
        }
        sampleCount++;
        // timeUs always tracks the latest sample, while firstTimestamp is set only by the first
        // one.
        timeUs = inputBuffer.timeUs;
        if (sampleCount == 1) {
            firstTimestamp = timeUs;
        }
        // Clearing the input lets pendingBuffer be written again.
        inputBuffer.clear();
    }

    public final void resetSamples() {
        super.clear();
        sampleCount = 0;
        firstTimestamp = TIME_UNSET;
        timeUs = TIME_UNSET;
    }

    public void resetAll() {
        resetSamples();
        pendingBuffer.clear();
        pendingWrite = false;
    }

}
