package unnamed;

public final class PooledBuffer extends SubtitleBuffer
{
    public final RecyclableBuffer.Owner<SubtitleBuffer> pool;
    
    public PooledBuffer(final RecyclableBuffer.Owner<SubtitleBuffer> pool) {
        this.pool = pool;
    }
    
    @Override
    public final void release() {
        this.pool.releaseBuffer(this);
    }
}
