package unnamed;

/**
 * The notification hub that RegistrationIntentService registers the device's push token with.
 */
public class Config {

    /** The hub's connection string. */
    public static String serverUrl = "Endpoint=sb://push.example/";

    /** The hub's name. */
    public static String senderId = "staff-approvals";
}
