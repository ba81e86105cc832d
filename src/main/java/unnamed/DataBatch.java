/*
 * Holds a batch record: a level with a presence bit, two boolean flags, and ordered lists of
 * DataEntry and DataTag values. Reads go straight to the fields. The two indexed setters reject
 * null and, when a() on the current list is false, reassign the field to a52.n of it before
 * writing. The nested Builder forwards every read to the instance in e_2. For writes it first runs
 * o() while k is set, then calls the same setters. The q method answers numbered requests through
 * the qy1.a table, including a lazily created shared parser.
 */
package unnamed;

import java.util.List;

public final class DataBatch extends a52<DataBatch, DataBatch.Builder> implements o62 {
    public static final DataBatch DEFAULT_INSTANCE = new DataBatch();
    /**
     * Volatile so that the double-checked creation in q hands other threads a fully built parser.
     */
    public static volatile v62<DataBatch> PARSER;
    /**
     * Bit 0 records whether level is present; hasLevel reads only that bit.
     */
    public int bitField;
    public int level;
    public boolean enabled;
    public boolean pinned;
    /**
     * Both lists start from a52.A() and may be reassigned by setEntry or setTag.
     */
    public i52<DataEntry> entries = a52.A();
    public i52<DataTag> tags = a52.A();

    static {
        a52.u(DataBatch.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends a52.b<DataBatch, DataBatch.Builder> implements o62 {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final int getEntryCount() {
            return ((DataBatch) e_2).getEntryCount();
        }

        public final DataBatch.Builder setTag(int i, DataTag.Builder tagBuilder) {
            // make the instance writable before changing it
            if (k) {
                o();
                k = false;
            }
            ((DataBatch) e_2).setTag(i, (DataTag) tagBuilder.p());
            return this;
        }

        public final DataBatch.Builder setEntry(int i, DataEntry.Builder entryBuilder) {
            // make the instance writable before changing it
            if (k) {
                o();
                k = false;
            }
            ((DataBatch) e_2).setEntry(i, (DataEntry) entryBuilder.p());
            return this;
        }

        public final DataEntry getEntry(int i) {
            return ((DataBatch) e_2).getEntry(i);
        }

        public final int getTagCount() {
            return ((DataBatch) e_2).getTagCount();
        }

        public final DataTag getTag(int i) {
            return ((DataBatch) e_2).getTag(i);
        }
    }

    public static DataBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final DataEntry getEntry(int i) {
        return this.entries.get(i);
    }

    public final void setTag(int i, DataTag tag) {
        // null check
        tag.getClass();
        i52<DataTag> tagList = this.tags;
        // When a() on the current list is false, the field is reassigned to a52.n(tagList) before
        // set, so the write lands on whatever list n returns.
        if (!tagList.a()) {
            this.tags = a52.n(tagList);
        }
        this.tags.set(i, tag);
    }

    public final void setEntry(int i, DataEntry entry) {
        // null check
        entry.getClass();
        i52<DataEntry> entryList = this.entries;
        // Same reassignment rule as setTag: a false a() swaps in a52.n(entryList) before the
        // indexed set.
        if (!entryList.a()) {
            this.entries = a52.n(entryList);
        }
        this.entries.set(i, entry);
    }

    public final boolean hasLevel() {
        // Other bits are ignored: bitField 2 gives false, and 3 gives true.
        return (this.bitField & 1) != 0;
    }

    public final int getLevel() {
        return this.level;
    }

    public final DataTag getTag(int i) {
        return this.tags.get(i);
    }

    public final int getEntryCount() {
        return this.entries.size();
    }

    public final List<DataEntry> getEntryList() {
        // Returns the field itself rather than a wrapped view.
        return this.entries;
    }

    public final List<DataTag> getTagList() {
        return this.tags;
    }

    public final int getTagCount() {
        return this.tags.size();
    }

    @Override
    public final Object q(int i, Object obj, Object obj2) {
        // The request number i is 1-based and is mapped through qy1.a[i - 1]; any mapped value
        // outside 1 to 7 throws UnsupportedOperationException.
        switch (qy1.a[i - 1]) {
            case 1:
                return new DataBatch();
            case 2:
                return new Builder();
            case 3:
                return a52.r(DEFAULT_INSTANCE, "", new Object[]{"", "", "", DataEntry.class, "", DataTag.class, "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // The field is read once without the lock, then read again under the class lock,
                // so concurrent first calls create at most one parser here.
                v62<DataBatch> parser = PARSER;
                if (parser == null) {
                    synchronized (DataBatch.class) {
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

}
