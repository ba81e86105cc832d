/*
 * Its static initializer calls ExtensionRegistryProvider.getEmptyRegistry once, when the class is
 * initialized.
 */
package unnamed;

public class MessageParser<MessageType extends MessageLite> implements Parser<MessageType>
{
    static {
        ExtensionRegistryProvider.getEmptyRegistry();
    }
}
