/*
 * Wraps a decoder failure with the codec's name in the message, and can read MediaCodec diagnostic
 * text from the cause.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.DecoderException;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.util.Util;
import android.media.MediaCodec;

public class MediaCodecDecoderException extends DecoderException {
    public MediaCodecDecoderException(Throwable cause, MediaCodecInfo codecInfo) {
        super("Decoder failed: ".concat(String.valueOf(codecInfo == null ? null : codecInfo.name)), cause);
        if (Util.SDK_INT >= 21) {
            getDiagnosticInfo(cause);
        }
    }

    /**
     * Non-null only for MediaCodec.CodecException, which exists from API 21, matching the SDK
     * check in the constructor.
     */
    public static String getDiagnosticInfo(Throwable cause) {
        if (cause instanceof MediaCodec.CodecException) {
            return ((MediaCodec.CodecException) cause).getDiagnosticInfo();
        }
        return null;
    }
}
