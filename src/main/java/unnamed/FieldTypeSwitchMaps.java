/*
 * Builds two lookup tables, indexed by the ordinal of protobuf's WireFormat FieldType and JavaType
 * constants, that turn each listed constant into a small fixed case number: 1 to 18 for field
 * types and 1 to 9 for Java types. A switch can then branch on the table entry instead of on the
 * enum itself. Both tables are filled once, in the static initializer, and are never written
 * again. Any ordinal that no entry names keeps the array default of 0.
 */
package unnamed;

import com.google.protobuf.WireFormat.FieldType;
import com.google.protobuf.WireFormat.JavaType;

/** Ordinal-to-case tables used by switches over {@link FieldType} and {@link JavaType}. */
public final class FieldTypeSwitchMaps
{
  /**
   * Sized from FieldType.values().length, so each constant's ordinal has a slot, whatever order
   * the enum declares its constants in.
   */
  public static final int[] $SwitchMap$unnamed$FieldType = new int[FieldType.values().length];

  /**
   * Declared final without an initializer, so the static block below must assign it exactly once,
   * which it does after the FieldType entries.
   */
  public static final int[] $SwitchMap$unnamed$JavaType;

  static
  {
    // For example, the slot at DOUBLE's ordinal gets 1, so a switch reading case 1 handles DOUBLE.
    // Each assignment has its own catch, so a constant that is missing at run time
    // (NoSuchFieldError) leaves only its own slot at 0 and the rest of the table is still filled.
    try { $SwitchMap$unnamed$FieldType[FieldType.DOUBLE.ordinal()] = 1; }
    catch (NoSuchFieldError e) { }
    try { $SwitchMap$unnamed$FieldType[FieldType.FLOAT.ordinal()] = 2; }
    catch (NoSuchFieldError e) { }
    try { $SwitchMap$unnamed$FieldType[FieldType.INT64.ordinal()] = 3; }
    catch (NoSuchFieldError e) { }
    try { $SwitchMap$unnamed$FieldType[FieldType.UINT64.ordinal()] = 4; }
    catch (NoSuchFieldError e) { }
    try { $SwitchMap$unnamed$FieldType[FieldType.INT32.ordinal()] = 5; }
    catch (NoSuchFieldError e) { }
    try { $SwitchMap$unnamed$FieldType[FieldType.FIXED64.ordinal()] = 6; }
    catch (NoSuchFieldError e) { }
    try { $SwitchMap$unnamed$FieldType[FieldType.FIXED32.ordinal()] = 7; }
    catch (NoSuchFieldError e) { }
    try { $SwitchMap$unnamed$FieldType[FieldType.BOOL.ordinal()] = 8; }
    catch (NoSuchFieldError e) { }
    try { $SwitchMap$unnamed$FieldType[FieldType.GROUP.ordinal()] = 9; }
    catch (NoSuchFieldError e) { }
    try { $SwitchMap$unnamed$FieldType[FieldType.MESSAGE.ordinal()] = 10; }
    catch (NoSuchFieldError e) { }
    try { $SwitchMap$unnamed$FieldType[FieldType.STRING.ordinal()] = 11; }
    catch (NoSuchFieldError e) { }
    try { $SwitchMap$unnamed$FieldType[FieldType.BYTES.ordinal()] = 12; }
    catch (NoSuchFieldError e) { }
    try { $SwitchMap$unnamed$FieldType[FieldType.UINT32.ordinal()] = 13; }
    catch (NoSuchFieldError e) { }
    try { $SwitchMap$unnamed$FieldType[FieldType.SFIXED32.ordinal()] = 14; }
    catch (NoSuchFieldError e) { }
    try { $SwitchMap$unnamed$FieldType[FieldType.SFIXED64.ordinal()] = 15; }
    catch (NoSuchFieldError e) { }
    try { $SwitchMap$unnamed$FieldType[FieldType.SINT32.ordinal()] = 16; }
    catch (NoSuchFieldError e) { }
    try { $SwitchMap$unnamed$FieldType[FieldType.SINT64.ordinal()] = 17; }
    catch (NoSuchFieldError e) { }
    try { $SwitchMap$unnamed$FieldType[FieldType.ENUM.ordinal()] = 18; }
    catch (NoSuchFieldError e) { }

    // Built the same way as the FieldType table: one slot per JavaType ordinal, all starting at 0.
    $SwitchMap$unnamed$JavaType = new int[JavaType.values().length];
    // INT maps to case 1, and the numbers count up in the order written, ending with MESSAGE at 9.
    try { $SwitchMap$unnamed$JavaType[JavaType.INT.ordinal()] = 1; }
    catch (NoSuchFieldError e) { }
    try { $SwitchMap$unnamed$JavaType[JavaType.LONG.ordinal()] = 2; }
    catch (NoSuchFieldError e) { }
    try { $SwitchMap$unnamed$JavaType[JavaType.FLOAT.ordinal()] = 3; }
    catch (NoSuchFieldError e) { }
    try { $SwitchMap$unnamed$JavaType[JavaType.DOUBLE.ordinal()] = 4; }
    catch (NoSuchFieldError e) { }
    try { $SwitchMap$unnamed$JavaType[JavaType.BOOLEAN.ordinal()] = 5; }
    catch (NoSuchFieldError e) { }
    try { $SwitchMap$unnamed$JavaType[JavaType.STRING.ordinal()] = 6; }
    catch (NoSuchFieldError e) { }
    try { $SwitchMap$unnamed$JavaType[JavaType.BYTE_STRING.ordinal()] = 7; }
    catch (NoSuchFieldError e) { }
    try { $SwitchMap$unnamed$JavaType[JavaType.ENUM.ordinal()] = 8; }
    catch (NoSuchFieldError e) { }
    try { $SwitchMap$unnamed$JavaType[JavaType.MESSAGE.ordinal()] = 9; }
    catch (NoSuchFieldError e) { }
  }
}
