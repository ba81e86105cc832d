package unnamed;

/**
 * Names under which services are registered.
 */
public class ServiceConstants {
    /** The preference that names the class handling push messages. */
    public static final String JOB_NAME = "push_message_handler";
}
