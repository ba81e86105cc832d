/*
 * Holds a URI with a name and a tag, and creates typed config flags bound to this object.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public final class UriConfig {
    public final Uri uri;
    public final String name;
    public final String tag;

    public UriConfig(Uri uri){
        // The short form uses empty strings for name and tag and null for the remaining
        // references.
        this(null, uri, "", "", false, false, false, false,null);
    }
    public UriConfig(String prefsName, Uri uri, String name, String tag, boolean option, boolean secondOption, boolean thirdOption, boolean fourthOption, Mapper<Context, Boolean> contextCheck) {
        this.uri = uri;
        this.name = name;
        this.tag = tag;
    }

    // The given default is used when the flag is unset.
    public final ConfigFlag<Double> getDoubleFlag(String name, double defaultValue) {
        // Each getter passes this object, the flag name, its default and true to the matching
        // ConfigFlag factory.
        return ConfigFlag.createDouble(this, name, defaultValue, true);
    }

    public final ConfigFlag<Long> getLongFlag(String name, long defaultValue) {
        return ConfigFlag.createLong(this, name, defaultValue, true);
    }

    public final ConfigFlag<String> getStringFlag(String name, String defaultValue) {
        return ConfigFlag.createString(this, name, defaultValue, true);

    }

    public final ConfigFlag<Boolean> getBooleanFlag(String name, boolean defaultValue) {
        return ConfigFlag.createBoolean(this, name, defaultValue, true);

    }
}
