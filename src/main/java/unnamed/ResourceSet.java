/*
 * Holds three arrays of Jackson serializer providers and modifiers, putting shared empty arrays in
 * place of null so that callers never need a null check. The arrays passed in are stored as given,
 * not copied. The has-methods test emptiness, and the iterable methods wrap each array in an
 * ArrayIterator.
 */
package unnamed;

import com.fasterxml.jackson.databind.ser.BeanSerializerModifier;
import com.fasterxml.jackson.databind.ser.Serializers;
import com.fasterxml.jackson.databind.util.ArrayIterator;
import java.io.Serializable;

public final class ResourceSet implements Serializable {
    public static final Serializers[]       EMPTY_PRIMARY     = new Serializers[0];
    public static final BeanSerializerModifier[] EMPTY_ATTACHMENTS = new BeanSerializerModifier[0];

    public final Serializers[]       primaryItems;
    public final Serializers[]       secondaryItems;
    public final BeanSerializerModifier[] attachments;

    /**
     * Gives a set with all three arrays empty.
     */
    public ResourceSet()
    {
        this(null, null, null);
    }

    public ResourceSet(Serializers[] primary, Serializers[] secondary, BeanSerializerModifier[] attachments)
    {
        this.primaryItems   = (primary == null)     ? EMPTY_PRIMARY : primary;
        // Both item arrays are Serializers[], so one shared empty array serves for a missing primary or
        // secondary array.
        this.secondaryItems = (secondary == null)   ? EMPTY_PRIMARY : secondary;
        this.attachments    = (attachments == null) ? EMPTY_ATTACHMENTS : attachments;
    }

    /**
     * Because of the constructor's null substitution, this is false both for a null and for a
     * zero-length secondary array.
     */
    public boolean hasSecondaryItems()
    {
        return secondaryItems.length > 0;
    }

    public boolean hasAttachments()
    {
        return attachments.length > 0;
    }

    public Iterable<Serializers> primaryItemsIterable() { return new ArrayIterator<>(primaryItems); }
    public Iterable<Serializers> secondaryItemsIterable() { return new ArrayIterator<>(secondaryItems); }
    public Iterable<BeanSerializerModifier> attachmentsIterable() { return new ArrayIterator<>(attachments); }
}
