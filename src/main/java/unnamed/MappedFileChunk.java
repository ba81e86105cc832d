/*
 * Supplies a fixed byte range of a file channel to message digests. The chunk starts at offset and
 * spans length bytes, and updateDigests maps a sub-range of it into memory and feeds the same
 * bytes to every digest given.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public final class MappedFileChunk implements DigestSource
{
    public final FileChannel channel;
    public final long offset;
    public final long length;
    
    public MappedFileChunk(final FileChannel channel, final long offset, final long length) {
        this.channel = channel;
        this.offset = offset;
        this.length = length;
    }
    
    @Override
    public final void updateDigests(final MessageDigest[] digests, final long position, final int size) throws IOException {
        // The mapped region is relative to the chunk: for offset 100, position 20 and size 8, file
        // bytes 100+20 = 120 through 127 are mapped read-only.
        final MappedByteBuffer map = this.channel.map(FileChannel.MapMode.READ_ONLY, this.offset + position, size);
        map.load();
        for (final MessageDigest messageDigest : digests) {
            ((Buffer)map).position(0);
            messageDigest.update(map);
        }
    }
    
    @Override
    public final long getSize() {
        // Reports the chunk length given at construction, not the size of the underlying file.
        return this.length;
    }
}
