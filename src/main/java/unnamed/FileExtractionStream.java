/*
 * Takes a stream of header-prefixed entries through the OutputStream methods and splits it with
 * EntryHeaderParser. Regular file entries are written to files under outputDir. Directories, other
 * entries and everything after a trailing-data header go to the ExtractionCallback as header and
 * data bytes. State carries across write calls, so one entry may span several writes: a header is
 * parsed only when bytesRemaining and bytesWritten are both zero.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileExtractionStream extends OutputStream {
    public EntryHeader currentHeader;
    public long bytesRemaining;
    /**
     * Stays zero until a trailing-data header arrives; after that no header is parsed again and
     * every further byte goes to writeData at this running offset.
     */
    public long bytesWritten;
    public FileOutputStream currentFile;
    public final EntryHeaderParser buffer = new EntryHeaderParser();
    public final File outputDir;
    public final ExtractionCallback callback;

    public FileExtractionStream(File outputDir, ExtractionCallback callback) {
        this.outputDir = outputDir;
        this.callback = callback;
    }

    /**
     * Rejects names that lead outside outputDir by comparing canonical paths. The separator is
     * appended so that a base of /out does not accept /outer/x. With a null outputDir the current
     * working directory is the base.
     */
    private File resolveEntry(String name) throws IOException {
        File file = new File(this.outputDir, name);
        String base = (this.outputDir == null ? new File("") : this.outputDir).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (!file.getCanonicalPath().startsWith(prefix)) {
            throw new IOException("Entry is outside of the output directory: " + name);
        }
        return file;
    }

    @Override
    public final void write(int b) throws IOException {
        write(new byte[]{(byte) b});
    }

    @Override
    public final void write(byte[] data) throws IOException {
        write(data, 0, data.length);
    }

    @Override
    public void close() throws IOException {
        if (this.currentFile != null) {
            this.currentFile.close();
        }
    }

    @Override
    public final void write(byte[] data, int offset, int length) throws IOException {
        int chunk;
        while (length > 0) {
            if (this.bytesRemaining == 0 && this.bytesWritten == 0) {
                int consumed = this.buffer.parse(data, offset, length);
                // -1 ends this call before any entry data is written.
                if (consumed == -1) {
                    return;
                }
                offset += consumed;
                length -= consumed;
                this.currentHeader = this.buffer.getHeader();
                if (this.currentHeader.isTrailingData()) {
                    this.callback.writeHeader(this.currentHeader.getHeaderBytes(), this.currentHeader.getHeaderBytes().length);
                    // Example: a 30-byte trailing header followed by 100 bytes calls writeData(30,
                    // ..., 100) and leaves bytesWritten at 130.
                    this.bytesRemaining = 0L;
                    this.bytesWritten = this.currentHeader.getHeaderBytes().length;
                } else if (!this.currentHeader.isFileEntry() || this.currentHeader.isDirectory()) {
                    ExtractionCallback extractionCallback = this.callback;
                    byte[] headerBytes = this.currentHeader.getHeaderBytes();
                    extractionCallback.writeHeader(headerBytes, headerBytes.length);
                    this.bytesRemaining = this.currentHeader.getDataLength();
                } else {
                    this.callback.onFileStarted(this.currentHeader.getHeaderBytes());
                    File file = resolveEntry(this.currentHeader.getName());
                    file.getParentFile().mkdirs();
                    this.bytesRemaining = this.currentHeader.getDataLength();
                    this.currentFile = new FileOutputStream(file);
                }
            }
            if (!this.currentHeader.isDirectory()) {
                if (this.currentHeader.isTrailingData()) {
                    this.callback.writeData(this.bytesWritten, data, offset, length);
                    this.bytesWritten += length;
                    chunk = length;
                } else if (this.currentHeader.isFileEntry()) {
                    chunk = (int) Math.min(length, this.bytesRemaining);
                    this.currentFile.write(data, offset, chunk);
                    long remaining = this.bytesRemaining - chunk;
                    this.bytesRemaining = remaining;
                    // Closing at zero lets the next pass of the loop parse a new header from what
                    // is left of the input.
                    if (remaining == 0) {
                        this.currentFile.close();
                    }
                } else {
                    chunk = (int) Math.min(length, this.bytesRemaining);
                    // The offset is the position inside the entry, counting its header: with a
                    // 30-byte header and dataLength 50 the first chunk starts at 30, and after a
                    // 20-byte chunk the next starts at 50.
                    this.callback.writeData((this.currentHeader.getHeaderBytes().length + this.currentHeader.getDataLength()) - this.bytesRemaining, data, offset, chunk);
                    this.bytesRemaining -= chunk;
                }
                offset += chunk;
                length -= chunk;
            }
        }
    }
}
