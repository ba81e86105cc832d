/*
 * Empty generic marker type that pairs a containing MessageLite type with a value type.
 */
package unnamed;

import com.google.protobuf.MessageLite;

public class ExtensionIdentifier<ContainingType extends MessageLite, Type>
{
}
