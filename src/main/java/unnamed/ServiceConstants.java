package unnamed;

/**
 * Names of the push service that the home screen hands incoming messages from.
 */
public class ServiceConstants {

    /** The push sender whose messages NotificationHandler receives. */
    public static final String JOB_NAME = Config.senderId;
}
