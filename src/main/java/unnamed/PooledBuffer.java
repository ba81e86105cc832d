/*
 * Subtitle output buffer bound to an owning pool. Releasing it hands the buffer back to that
 * owner.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.OutputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;

public final class PooledBuffer extends SubtitleOutputBuffer
{
    public final OutputBuffer.Owner<SubtitleOutputBuffer> pool;
    
    public PooledBuffer(final OutputBuffer.Owner<SubtitleOutputBuffer> pool) {
        this.pool = pool;
    }
    
    @Override
    public final void release() {
        // Returns this buffer to its owner through releaseOutputBuffer rather than discarding it.
        this.pool.releaseOutputBuffer(this);
    }
}
