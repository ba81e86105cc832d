/*
 * Holds tables that turn a ValueKind or CollectionKind ordinal into a case number from 1 to 3, so
 * switches can branch on plain ints. Each array is sized by values().length, and constants not
 * listed keep 0.
 */
package unnamed;

/**
 * Ordinal lookup tables used by switch statements over ValueKind and CollectionKind.
 */
public final class EnumSwitchMap {
    public static final int[] $SwitchMap$unnamed$ValueKind = new int[ValueKind.values().length];
    public static final int[] $SwitchMap$unnamed$CollectionKind;

    static {
        // Each entry sits in its own try, so a constant absent from the enum at run time leaves
        // its slot 0 instead of failing the class's initialization.
        try {
            $SwitchMap$unnamed$ValueKind[ValueKind.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ValueKind[ValueKind.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ValueKind[ValueKind.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$CollectionKind = new int[CollectionKind.values().length];
        try {
            $SwitchMap$unnamed$CollectionKind[CollectionKind.MAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CollectionKind[CollectionKind.VECTOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CollectionKind[CollectionKind.SCALAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
