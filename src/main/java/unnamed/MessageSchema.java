/*
 * Declares what a schema does with messages of type T: write them, merge bytes in, check, freeze,
 * compare, hash, size, create and copy them.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema<T> {
  void writeTo(T message, Writer writer) throws IOException;

  void mergeFrom(
      T message,
      byte[] data,
      int position,
      int limit,
      ExtensionRegistry extensionRegistry)
      throws IOException;

  boolean isInitialized(T message);

  void makeImmutable(T message);

  boolean isEqual(T first, T second);

  int computeHashCode(T message);

  int getSerializedSize(T message);

  T newInstance();

  void copyFrom(T target, T source);
}
