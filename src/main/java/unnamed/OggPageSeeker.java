/*
 * Seeks by granule position inside an Ogg payload lying between payloadStartPosition and
 * payloadEndPosition, as a state machine driven by repeated read() calls. At construction it
 * either measures totalGranules by jumping near the end and reading the last page, or stays idle
 * with the supplied total. startSeek opens a byte and granule window that getNextSeekPosition
 * narrows by interpolation. skipToTargetPage then walks page by page. Each read returns a byte
 * position the caller must reposition to, or a negative value when it has nothing more to do.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

/* * OggPageSeeker seeks within an Ogg stream. */
public final class OggPageSeeker implements Seeker {

    /**
     * Length measurement runs SEEK_TO_END, READ_LAST_PAGE, IDLE; a seek runs SEEK, SKIP_TO_TARGET,
     * IDLE.
     */
    private static final int STATE_SEEK_TO_END = 0;
    private static final int STATE_READ_LAST_PAGE = 1;
    private static final int STATE_SEEK = 2;
    private static final int STATE_SKIP_TO_TARGET = 3;
    private static final int STATE_IDLE = 4;

    public final OggStreamOutput streamOutput;
    public final OggPageHeader pageHeader;
    public final long payloadStartPosition;
    public final long payloadEndPosition;
    public long firstPacketPosition;
    /**
     * Stays 0 until known, which makes createSeekMap return null.
     */
    public long totalGranules;
    public long targetGranule;
    public int state;
    /**
     * startPosition/endPosition and startGranule/lastGranule bound the current search window in
     * bytes and granules, and startSeek resets them.
     */
    public long startPosition;
    public long endPosition;
    public long startGranule;
    public long lastGranule;

    public OggPageSeeker(
            OggStreamOutput streamOutput,
            long payloadStartPosition,
            long payloadEndPosition,
            long streamReaderReportedLength,
            long totalGranules,
            boolean hasTotalGranules) {
        Assertions.checkArgument(payloadStartPosition >= 0 && payloadEndPosition > payloadStartPosition);
        this.streamOutput = streamOutput;
        this.payloadStartPosition = payloadStartPosition;
        this.payloadEndPosition = payloadEndPosition;
        // Measuring is needed only when the reported length disagrees with the payload span and no
        // total was given. For example, a span of 500,000 with a reported length of 0 and
        // hasTotalGranules false starts in STATE_SEEK_TO_END.
        if (streamReaderReportedLength != (payloadEndPosition - payloadStartPosition)
                && !hasTotalGranules) {
            state = STATE_SEEK_TO_END;
        } else {
            this.totalGranules = totalGranules;
            state = STATE_IDLE;
        }
        pageHeader = new OggPageHeader();
    }

    // Seeker implementation.

    @Override
    public OggSeekMap createSeekMap() {
        // Guards the seek map's division by totalGranules.
        return totalGranules != 0 ? new OggSeekMap() : null;
    }

    @Override
    public void startSeek(long targetGranule) {
        // Clamped to 0..totalGranules-1, so a target of -5 becomes 0.
        this.targetGranule = Util.constrainValue(targetGranule, 0, totalGranules - 1);
        state = STATE_SEEK;
        startPosition = payloadStartPosition;
        endPosition = payloadEndPosition;
        startGranule = 0;
        lastGranule = totalGranules;
    }

    @Override
    public long read(ExtractorInput input) throws IOException {
        switch (state) {
            case STATE_SEEK_TO_END:
                // Saved so the caller can be sent back here once the last page has been read.
                firstPacketPosition = input.getPosition();
                state = STATE_READ_LAST_PAGE;
                // Seek to one maximum Ogg page size (65307 bytes) before the end.
                long lastPageSearchPosition = payloadEndPosition - 65307;
                // For a payload shorter than one maximum page, there is no jump, and the last page
                // is read from the current position.
                if (lastPageSearchPosition > firstPacketPosition) {
                    return lastPageSearchPosition;
                }
                // Fall through.
            case STATE_READ_LAST_PAGE:
                totalGranules = readLastGranule(input);
                state = STATE_IDLE;
                return firstPacketPosition;
            case STATE_SEEK:
                long position = getNextSeekPosition(input);
                if (position != -1) {
                    return position;
                }
                // The window is exhausted or the target is near, so finish with a linear page
                // scan.
                state = STATE_SKIP_TO_TARGET;
                // Fall through.
            case STATE_SKIP_TO_TARGET:
                skipToTargetPage(input);
                state = STATE_IDLE;
                // Negative means done and carries startGranule; granule 0 gives -2, distinct from
                // the idle -1.
                return -(startGranule+2);
            case STATE_IDLE:
                return -1;
            default:
                throw new IllegalStateException();
        }
    }

    // Internal methods.

    /**
     * Returns the next position that the data should be read at. {@code -1} is returned if
     * the target page has been found.
     */
    public final long getNextSeekPosition(ExtractorInput input) throws IOException {
        // An earlier call closed the window to a single point.
        if (startPosition == endPosition) {
            return -1;
        }
        long currentPosition = input.getPosition();
        // Without a page before endPosition, retry from startPosition; if the scan already began
        // there, the window holds no page.
        if (!pageHeader.skipToNextPage(input, endPosition)) {
            if (startPosition != currentPosition) {
                return startPosition;
            }
            throw new IOException("No ogg page can be found.");
        }
        pageHeader.populate(input, /* quiet= */ false);
        // Undoes the header peek, so getPosition() is taken as this page's start and adding
        // pageSize reaches the next page.
        input.resetPeekPosition();
        long granuleDistance = targetGranule - pageHeader.granulePosition;
        int pageSize = pageHeader.headerSize + pageHeader.payloadSize;
        // A target 0 to 71,999 granules ahead of this page is close enough. For example, a target
        // of 90,000 against a page granule of 50,000 gives 40,000, which finishes here.
        if (0 <= granuleDistance && granuleDistance < 72000) {
            // Seeking finished.
            return -1;
        }
        // If the target is behind this page, the upper bound drops to where this scan began;
        // otherwise the lower bound moves past this page.
        if (granuleDistance < 0) {
            endPosition = currentPosition;
            lastGranule = pageHeader.granulePosition;
        } else {
            startPosition = input.getPosition() + pageSize;
            startGranule = pageHeader.granulePosition;
        }
        // Below 100,000 bytes, close the window; the next call then sees start == end and returns
        // -1.
        if ((endPosition - startPosition) < 100000) {
            endPosition = startPosition;
            return startPosition;
        }
        // Interpolate assuming a roughly constant granule rate, stepping back one page
        // (two pages when the target is not ahead of the current page).
        long position;
        if (granuleDistance <= 0) {
            position = input.getPosition() - (2 * pageSize);
        } else {
            position = input.getPosition() - pageSize;
        }
        // For example, a distance of 10,000 granules over a 1,000,000-byte window spanning 100,000
        // granules adds 100,000 bytes, clamped into [startPosition, endPosition-1].
        position = position + (granuleDistance * (endPosition - startPosition) / (lastGranule - startGranule));
        return Util.constrainValue(position, startPosition, endPosition - 1);
    }

    /** Reads the last granule. */
    public long readLastGranule(ExtractorInput input) throws IOException {
        // Skips whole pages until one with the 0x04 header-type bit (Ogg end of stream), no
        // further page, or payloadEndPosition, and returns the granule of the last page read.
        pageHeader.reset();
        if (!pageHeader.skipToNextPage(input)) {
            throw new EOFException();
        }
        do {
            pageHeader.populate(input, /* quiet= */ false);
            input.skipFully(pageHeader.headerSize + pageHeader.payloadSize);
        } while ((pageHeader.type & 0x04) != 4 && pageHeader.skipToNextPage(input)
                && input.getPosition() < payloadEndPosition);
        return pageHeader.granulePosition;
    }

    /**
     * Skips to the first page that has a granule greater than {@link #targetGranule}.
     */
    public final void skipToTargetPage(ExtractorInput input) throws IOException {
        // Each page at or before the target is consumed and advances startPosition/startGranule.
        // The first page beyond the target is only peeked and then rewound, so the input stops at
        // its start.
        while (true) {
            pageHeader.skipToNextPage(input);
            pageHeader.populate(input, false);
            if (pageHeader.granulePosition > targetGranule) {
                input.resetPeekPosition();
                break;
            }
            input.skipFully(pageHeader.headerSize + pageHeader.payloadSize);
            startPosition = input.getPosition();
            startGranule = pageHeader.granulePosition;
        }
    }

    /**
     * Maps a time to a byte offset by linear interpolation across the payload, backs off 30,000
     * bytes, and clamps into the payload.
     */
    public final class OggSeekMap implements SeekMap {

        @Override
        public boolean isSeekable() {
            return true;
        }

        @Override
        public SeekPoints getSeekPoints(long timeUs) {
            // For example, a payload 1,000..1,001,000 with granule 50,000 of 100,000 gives 1,000 +
            // 500,000 - 30,000 = 471,000.
            long position =
                    payloadStartPosition
                            + ((payloadEndPosition - payloadStartPosition)
                            * streamOutput.convertTimeToGranule(timeUs)
                            / totalGranules)
                            - 30000;
            return new SeekPoints(
                    new SeekPoint(timeUs, Util.constrainValue(position, payloadStartPosition, payloadEndPosition - 1)));
        }

        @Override
        public long getDurationUs() {
            return streamOutput.convertGranuleToTime(totalGranules);
        }
    }
}
