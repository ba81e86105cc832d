package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The vaccine-slot notification service's answer (cowinsetu/cowin/getCowinData): the user's
 * subscription, or null data when the user has none.
 */
public class NotificationStatusResponse {
    public Data data;

    public static class Data {
        public String pincode;
        public String aboveEighteen;
        /** Sent and read as the service spells it. */
        @SerializedName("aboveFourtyFive")
        public String aboveFortyFive;
        /** "yes" while the user is subscribed, "no" after unsubscribing. */
        public String notification;
    }
}
