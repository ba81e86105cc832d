/*
 * Message type with one optional int, whose presence is tracked by bit 1 of bitField0, and a
 * repeated list of longs. Callers get builders through newBuilder. Builder methods forward to the
 * static setValueOf and addAllValuesOf helpers, which call the message's own mutators on the
 * builder's e_2 instance. q answers the a52 base by case number, for example creating instances or
 * handing out the shared parser.
 */
package unnamed;

import java.util.List;

public final class LongListMessage extends a52<LongListMessage, LongListMessage.Builder> implements o62 {
    public static final LongListMessage DEFAULT_INSTANCE;
    public static volatile v62<LongListMessage> PARSER;
    /**
     * Presence bits; bit 1 records that value was set, even when it was set to 0.
     */
    public int bitField0;
    public int value;
    public j52 values = a52.z();

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.w();
    }

    public static LongListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasValue() {
        return (this.bitField0 & 1) != 0;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int i) {
        this.bitField0 |= 1;
        this.value = i;
    }

    public final List<Long> getValuesList() {
        return this.values;
    }

    public final int getValuesCount() {
        return this.values.size();
    }

    public final long getValueAt(int i) {
        return this.values.h(i);
    }

    public final void addAllValues(Iterable<? extends Long> iterable) {
        j52 longList = this.values;
        // If a() on the current list reports false, the list is first replaced by a52.o of it, and
        // the new values go into that replacement.
        if (!longList.a()) {
            this.values = a52.o(longList);
        }
        MessageLists.addAll(iterable, this.values);
    }

    @Override
    public final Object q(int i, Object obj, Object obj2) {
        // The case comes from MessageStubs.SWITCH_MAP at i - 1, so i starts at 1; any case outside
        // 1 to 7 throws.
        switch (MessageStubs.SWITCH_MAP[i - 1]) {
            case 1:
                return new LongListMessage();
            case 2:
                return new Builder((MessageStubs) null);
            case 3:
                Object[] objArr = {"", "", ""};
                return a52.r(DEFAULT_INSTANCE, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked lazy creation: PARSER is volatile and re-read under the class
                // lock, so concurrent callers share one parser.
                v62<LongListMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (LongListMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new a52.a<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends a52.b<LongListMessage, Builder> implements o62 {
        public Builder() {
            super(LongListMessage.getDefaultInstance());
        }

        public Builder(MessageStubs messageStubs) {
            this();
        }

        public final Builder setValue(int i) {
            // While k is set, o() runs and k is cleared before the first change, so later calls
            // skip it until k is set again.
            if (this.k) {
                o();
                this.k = false;
            }
            LongListMessage.setValueOf((LongListMessage) this.e_2, i);
            return this;
        }

        public final Builder addAllValues(Iterable<? extends Long> iterable) {
            if (this.k) {
                o();
                this.k = false;
            }
            LongListMessage.addAllValuesOf((LongListMessage) this.e_2, iterable);
            return this;
        }
    }

    static {
        // DEFAULT_INSTANCE must be assigned here, before newBuilder, getDefaultInstance or q case
        // 4 read it.
        LongListMessage longListMessage = new LongListMessage();
        DEFAULT_INSTANCE = longListMessage;
        a52.u(LongListMessage.class, longListMessage);
    }

    public static void setValueOf(LongListMessage longListMessage, int i) {
        longListMessage.setValue(i);
    }

    public static void addAllValuesOf(LongListMessage longListMessage, Iterable iterable) {
        longListMessage.addAllValues(iterable);
    }
}
