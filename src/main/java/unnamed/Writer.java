/*
 * Interface for writing message fields, each tagged by its field number, with one method per
 * protobuf field type plus list, group, message and map forms. Callers must pick the method that
 * matches the field's declared type, since the same Java int can be written as int32, uint32,
 * sint32, fixed32, sfixed32 or enum.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface Writer {
    void writeBool(int fieldNumber, boolean value) throws IOException;

    /**
     * The packed flag chooses between writing the whole list as one packed field and writing each
     * element as its own field.
     */
    void writeBoolList(int fieldNumber, List<Boolean> list, boolean packed) throws IOException;

    void writeDouble(int fieldNumber, double value) throws IOException;

    void writeDoubleList(int fieldNumber, List<Double> list, boolean packed) throws IOException;

    void writeEnum(int fieldNumber, int value) throws IOException;

    void writeEnumList(int fieldNumber, List<Integer> list, boolean packed) throws IOException;

    void writeFixed32(int fieldNumber, int value) throws IOException;

    void writeFixed32List(int fieldNumber, List<Integer> list, boolean packed) throws IOException;

    void writeFixed64(int fieldNumber, long value) throws IOException;

    void writeFixed64List(int fieldNumber, List<Long> list, boolean packed) throws IOException;

    void writeFloat(int fieldNumber, float value) throws IOException;

    void writeFloatList(int fieldNumber, List<Float> list, boolean packed) throws IOException;

    @Deprecated
    void writeGroup(int fieldNumber, Object value, MessageSchema schema) throws IOException;

    void writeGroupList(int fieldNumber, List<?> list, MessageSchema schema) throws IOException;

    @Deprecated
    void writeGroupListLegacy(int fieldNumber, List<?> list, MessageSchema schema) throws IOException;

    /**
     * writeStartGroup and writeEndGroup take the same field number and bracket the group's fields
     * between them.
     */
    @Deprecated
    void writeEndGroup(int fieldNumber) throws IOException;

    @Deprecated
    void writeStartGroup(int fieldNumber) throws IOException;

    void writeInt32(int fieldNumber, int value) throws IOException;

    void writeInt32List(int fieldNumber, List<Integer> list, boolean packed) throws IOException;

    void writeInt64(int fieldNumber, long value) throws IOException;

    void writeInt64List(int fieldNumber, List<Long> list, boolean packed) throws IOException;

    <K, V> void writeMap(int fieldNumber, MapEntryMetadata<K, V> metadata, Map<K, V> map) throws IOException;

    /**
     * writeMessage takes the object along with the schema that encodes it, while writeMessageField
     * and writeMessageList take bytes that are already encoded.
     */
    void writeMessage(int fieldNumber, Object value, MessageSchema schema) throws IOException;

    void writeMessageField(int fieldNumber, ByteString value) throws IOException;

    void writeMessageList(int fieldNumber, List<ByteString> list) throws IOException;

    void writeMessageSetItem(int fieldNumber, Object value) throws IOException;

    void writeSFixed32(int fieldNumber, int value) throws IOException;

    void writeSFixed32List(int fieldNumber, List<Integer> list, boolean packed) throws IOException;

    void writeSFixed64(int fieldNumber, long value) throws IOException;

    void writeSFixed64List(int fieldNumber, List<Long> list, boolean packed) throws IOException;

    void writeSInt32(int fieldNumber, int value) throws IOException;

    void writeSInt32List(int fieldNumber, List<Integer> list, boolean packed) throws IOException;

    void writeSInt64(int fieldNumber, long value) throws IOException;

    void writeSInt64List(int fieldNumber, List<Long> list, boolean packed) throws IOException;

    /**
     * String fields take no packed flag, since only lists of scalar numbers can be packed.
     */
    void writeString(int fieldNumber, String value) throws IOException;

    void writeStringList(int fieldNumber, List<String> list) throws IOException;

    /**
     * Java has no unsigned integer types, so unsigned values travel in int and long and are read
     * by their bit pattern.
     */
    void writeUInt32(int fieldNumber, int value) throws IOException;

    void writeUInt32List(int fieldNumber, List<Integer> list, boolean packed) throws IOException;

    void writeUInt64(int fieldNumber, long value) throws IOException;

    void writeUInt64List(int fieldNumber, List<Long> list, boolean packed) throws IOException;

    int getWriteSize();
}
