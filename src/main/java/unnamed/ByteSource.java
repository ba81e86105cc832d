/*
 * Indexed read access to a sequence of bytes, with size giving how many there are.
 */
package unnamed;

public interface ByteSource {
    byte byteAt(int index);

    int size();
}
