package unnamed;

public class ExtensionIdentifier<ContainingType extends MessageLite, Type>
{
}
