package unnamed;

import java.io.Serializable;

/**
 * Immutable-reference holder of three arrays. The constructors replace null arrays with shared
 * empty ones, so no field is ever null.
 */
public final class ResourceSet implements Serializable {
    public static final Item[]       EMPTY_PRIMARY     = new Item[0];
    public static final Attachment[] EMPTY_ATTACHMENTS = new Attachment[0];

    public final Item[]       primaryItems;
    public final Item[]       secondaryItems;
    public final Attachment[] attachments;

    public ResourceSet()
    {
        this(null, null, null);
    }

    public ResourceSet(Item[] primary, Item[] secondary, Attachment[] attachments)
    {
        // Because of these fallbacks, hasSecondaryItems, hasAttachments and the iterables never
        // need a null check.
        this.primaryItems   = (primary == null)     ? EMPTY_PRIMARY : primary;
        // Both item arrays are Item[], so one shared empty array serves for a missing primary or
        // secondary array.
        this.secondaryItems = (secondary == null)   ? EMPTY_PRIMARY : secondary;
        this.attachments    = (attachments == null) ? EMPTY_ATTACHMENTS : attachments;
    }

    public boolean hasSecondaryItems()
    {
        return secondaryItems.length > 0;
    }

    public boolean hasAttachments()
    {
        return attachments.length > 0;
    }

    public Iterable<Item> primaryItemsIterable() { return new ArrayIterable<>(primaryItems); }
    public Iterable<Item> secondaryItemsIterable() { return new ArrayIterable<>(secondaryItems); }
    public Iterable<Attachment> attachmentsIterable() { return new ArrayIterable<>(attachments); }
}
