/*
 * Turns H.264 video tag bodies into samples for a TrackOutput. parseHeader reads the one-byte tag
 * header first and records the frame type, which the following parsePayload call for the same tag
 * relies on. A sequence-header packet is parsed once to publish the track Format and learn the NAL
 * length-field size. Later picture packets are rewritten from length-prefixed NAL units to
 * start-code-prefixed units, and picture data is dropped until the first keyframe has been
 * written.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

public final class AvcVideoPayloadReader extends TagPayloadReader {

    /**
     * Four-byte start code written before every NAL unit; rewound before each use because writing
     * it advances its position.
     */
    public final ParsableByteArray nalStartCode;
    /**
     * Four-byte scratch array: a length field of nalLengthSize bytes is copied into its low end so
     * it can be read back as one unsigned 32-bit value.
     */
    public final ParsableByteArray nalLengthBuffer;

    /**
     * Byte width of each NAL length prefix, taken from the sequence header; it stays zero until
     * then.
     */
    public int nalLengthSize;

    /**
     * Set once a sequence header has published a Format; picture packets are skipped before that,
     * and later sequence headers after it.
     */
    public boolean configured;
    /**
     * Upper nibble of the last tag header, kept for the parsePayload call that follows
     * parseHeader.
     */
    public int frameType;
    /**
     * False until a keyframe sample has been written; from then on non-key frames are written too.
     */
    public boolean wroteSample;

    public AvcVideoPayloadReader(TrackOutput output) {
        super(output);
        nalStartCode = new ParsableByteArray(NalUnitUtil.NAL_START_CODE);
        nalLengthBuffer = new ParsableByteArray(4);
    }

    @Override
    public boolean parseHeader(ParsableByteArray data)
            throws UnsupportedFormatException {
        // Upper four bits are the frame type and lower four the codec id, so 0x17 gives frame type
        // 1 with codec 7 and 0x27 gives frame type 2 with codec 7.
        int header = data.readUnsignedByte();
        int frameType = header >> 4 & 0x0F;
        int videoCodec = header & 0x0F;
        if (videoCodec != 7) {
            throw new UnsupportedFormatException("Video format not supported: " + videoCodec);
        }
        this.frameType = frameType;
        return frameType != 5;
    }

    @Override
    public boolean parsePayload(ParsableByteArray data, long timeUs)
            throws ParserException {
        int packetType = data.readUnsignedByte();
        // The composition offset is in milliseconds and is scaled to microseconds before being
        // added, so 40 ms moves the sample time 40000 us later.
        int compositionTimeMs = data.readInt24();
        timeUs += compositionTimeMs * 1000L;
        if (packetType == 0 && !configured) {
            // The whole remaining body is copied into its own array, which AvcConfig then parses.
            ParsableByteArray videoSequence = new ParsableByteArray(new byte[data.bytesLeft()]);
            data.readBytes(videoSequence.getData(), 0, data.bytesLeft());
            AvcConfig avcConfig = AvcConfig.parse(videoSequence);
            nalLengthSize = avcConfig.nalUnitLengthFieldLength;
            Format format =
                    new Format.Builder()
                            .setSampleMimeType("video/avc")
                            .setWidth(avcConfig.width)
                            .setHeight(avcConfig.height)
                            .setPixelWidthHeightRatio(avcConfig.pixelWidthAspectRatio)
                            .setInitializationData(avcConfig.initializationData)
                            .build();
            output.format(format);
            configured = true;
            // Configuration emits no sample, so the caller is told nothing was written.
            return false;
        } else if (packetType == 1 && configured) {
            int bytesWritten = 0;
            int sampleSize = 0;

            boolean isKeyframe = frameType == 1; // frame type 1 marks a keyframe

            if (wroteSample || isKeyframe) {
                byte[] lengthBufferData = nalLengthBuffer.getData();
                // Zero the top three bytes of the array that we'll use to parse nal unit
                // lengths, in case they're only 1 or 2 bytes long.
                lengthBufferData[0] = 0;
                lengthBufferData[1] = 0;
                lengthBufferData[2] = 0;
                // Despite its name this is the write offset into the scratch array: for a 2-byte
                // length field it is 2, so the field fills indices 2 and 3 and the zeroed indices
                // 0 and 1 make the value read equal the 16-bit length.
                int nalUnitLengthFieldLength = 4 - nalLengthSize;

                // Parse the sample.
                while (data.bytesLeft() > 0) {
                    // A partial length prefix left at the end of the tag is rejected instead of
                    // being read past the data.
                    if (data.bytesLeft() < nalLengthSize) {
                        throw new UnsupportedFormatException("Truncated NAL unit length");
                    }
                    // Read the NAL length so that we know where we find the next one.
                    data.readBytes(nalLengthBuffer.getData(), nalUnitLengthFieldLength, nalLengthSize);
                    nalLengthBuffer.setPosition(0);
                    int nalUnitLength = nalLengthBuffer.readUnsignedIntToInt();
                    if (nalUnitLength > data.bytesLeft()) {
                        throw new UnsupportedFormatException("NAL unit length exceeds sample data: " + nalUnitLength);
                    }

                    // Write a start code for the current NAL unit.
                    nalStartCode.setPosition(0);
                    // Example: a 2-byte prefix 00 05 followed by five payload bytes becomes the
                    // four-byte start code plus those five bytes, adding 9 to bytesWritten.
                    output.sampleData(nalStartCode, 4);

                    // Write the payload of the NAL unit.
                    output.sampleData(data, nalUnitLength);

                    // Update the sample size.
                    bytesWritten += 4;
                    bytesWritten += nalUnitLength;
                }

                // The size reported is the rewritten size, start codes included, not the original
                // tag body size; sampleSize stays 0.
                output.sampleMetadata(
                        timeUs,
                        isKeyframe ? 1 : 0, // key-frame flag
                        bytesWritten,
                        sampleSize,
                        null);
                wroteSample = true;
                return true;
            } else {
                // wait for a keyframe before writing samples
                return false;
            }
        } else {
            // Other cases (a picture packet before configuration, a repeated sequence header, or
            // any other packet type) return without reading the rest of the body.
            return false;
        }
    }

}
