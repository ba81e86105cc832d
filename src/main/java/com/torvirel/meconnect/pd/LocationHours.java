/*
 * Builds a fixed table of eight locations, each mapped by its upper-case name to a six-element
 * string array whose first element repeats that name. All values are strings, and some, such as
 * "1,3", hold comma-separated lists, so callers must parse them. The map is built once per
 * instance, and the getter returns that same mutable map.
 */
package com.torvirel.meconnect.pd;

import java.util.HashMap;
import java.util.Map;

// Working hour data per location, keyed by location name
public class LocationHours {
    public Map<String,String[]> location_hours;


    public LocationHours()
    {
        String[] chennai={"CHENNAI","9","0","None","45.0","45.0"};
        String[] nagpur={"NAGPUR","8.50","1,3","Saturday","42.5","51.0"};
        String[] kandivili={"KANDIVILI","8.45","1,3","Saturday","42.2","50.7"};
        String[] nashik={"NASHIK","8.45","1,3","Sunday","42.2","50.7"};
        String[] pune={"PUNE","8.45","1,3","Saturday","42.2","50.7"};
        String[] rudrapur={"RUDRAPUR","8.3","1,3","Saturday","41.5","49.8"};
        String[] haridwar={"HARIDWAR","8.45","1,3","Saturday","42.2","50.7"};
        String[] zaheerabad={"ZAHEERABAD","8.45","1,3","Saturday","42.2","50.7"};

        // HashMap keys are case-sensitive, so get("Pune") returns null; only the exact upper-case
        // names find an entry.
        location_hours=new HashMap<>();

        location_hours.put("CHENNAI",chennai);
        location_hours.put("NAGPUR",nagpur);
        location_hours.put("KANDIVILI",kandivili);
        location_hours.put("NASHIK",nashik);
        location_hours.put("PUNE",pune);
        location_hours.put("RUDRAPUR",rudrapur);
        location_hours.put("HARIDWAR",haridwar);
        location_hours.put("ZAHEERABAD",zaheerabad);

    }

    public Map<String, String[]> getLocation_hours() {
        return location_hours;
    }
}
