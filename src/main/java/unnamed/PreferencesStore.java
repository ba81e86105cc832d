/*
 * Static helpers that save and read app settings in SharedPreferences. Most methods use the
 * private file "MeConnectPref" through getPreferences, while the compare map and both tractor menu
 * lists go to the default shared preferences, so clearAll and remove2 never touch those. Objects
 * are stored as Gson JSON strings, and putString and getString pass through Key encryption. The
 * synchronized methods share the class lock. Writes through apply return before the disk write
 * ends, while commit waits for it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.torvirel.meconnect.base1.MyApplication;
import com.torvirel.meconnect.tractor.pojo.TractorMenuPojo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class PreferencesStore {

    public static final synchronized SharedPreferences getPreferences() {
        return MyApplication.getAppContext().getSharedPreferences("MeConnectPref", Context.MODE_PRIVATE);
    }

    public static final synchronized void clearAll() {
        getPreferences().edit().clear().apply();
    }

    public static final synchronized void remove2(String key) {
        getPreferences().edit().remove(key).apply();
    }

    public static final synchronized void putBoolean2(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Not synchronized, unlike the writers; a missing key reads as false.
     */
    public static final boolean getBoolean2(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static final synchronized void putLong2(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    /**
     * A missing key reads as 0.
     */
    public static final synchronized long getLong2(String key) {
        return getPreferences().getLong(key, 0L);
    }

    public static final synchronized void putObject(String key, Object object) {
        getPreferences().edit().putString(key, (new Gson()).toJson(object)).apply();
    }

    /**
     * A missing key yields a null string, which Gson turns into a null result; the caller casts
     * the result to classOfT.
     */
    public static final synchronized Object getObject(String key, Class<?> classOfT) {
        return (new Gson()).fromJson(getPreferences().getString(key, null), classOfT);
    }

    /**
     * Writes under the key "compare" in the default preferences, with commit, which blocks until
     * the value is stored.
     */
    public static void putCompareMap(HashMap<String, List<String>> compareMap) {
        String compareListStr = (new Gson()).toJson(compareMap);
        SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        editor.putString("compare", compareListStr);
        editor.commit();
    }

    public static HashMap<String, List<String>> getCompareMap() {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        Gson gson = new Gson();
        // With no saved map, the default is the JSON of an empty map, so the caller gets an empty
        // HashMap rather than null.
        String json = mPrefs.getString("compare", gson.toJson(new HashMap()));
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds lists of strings
        // inside the map.
        TypeToken<HashMap<String, List<String>>> token = new TypeToken<HashMap<String, List<String>>>() {
        };
        return (new Gson()).fromJson(json, token.getType());
    }

    public static void putTractorMenus(ArrayList<TractorMenuPojo> tractorMenuPojos) {
        SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        String json;
        try {
            Gson gson = new Gson();
            json = gson.toJson(tractorMenuPojos);
            editor.putString("TractorPref", json);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as putTractorMenus but under "TractorPrefService". If serialization fails, the error is
     * printed and nothing is written.
     */
    public static void putTractorServiceMenus(ArrayList<TractorMenuPojo> tractorMenuPojos) {
        SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        String json;
        try {
            Gson gson = new Gson();
            json = gson.toJson(tractorMenuPojos);
            editor.putString("TractorPrefService", json);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<TractorMenuPojo> getTractorMenus() {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        // Null when nothing was saved, so the result is null rather than an empty list.
        String json = mPrefs.getString("TractorPref", null);
        Type type = new TypeToken<ArrayList<TractorMenuPojo>>() {
        }.getType();
        return (new Gson()).fromJson(json, type);
    }

    public static ArrayList<TractorMenuPojo> getTractorServiceMenus() {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        String json = mPrefs.getString("TractorPrefService", null);
        Type type = new TypeToken<ArrayList<TractorMenuPojo>>() {
        }.getType();
        return (new Gson()).fromJson(json, type);
    }

    public static final synchronized void putEncrypted(String key, String value) {
        // A Key is built afresh on each call from the same fixed arguments, so values written here
        // can be read back by getEncrypted. requireNonNull fails with NullPointerException if
        // Key.create returns null.
        Key mKey = Key.create("Key", "Salt", new byte[16]);
        value = Objects.requireNonNull(mKey).encrypt(value);
        getPreferences().edit().putString(key, value).apply();
    }

    public static final synchronized void putObjectUnescaped(String key, Object object) {
        // HTML escaping is off, so characters such as < and > are stored literally rather than as
        // unicode escapes.
        Gson gson = (new GsonBuilder()).disableHtmlEscaping().create();
        getPreferences().edit().putString(key, gson.toJson(object)).apply();
    }

    public static final synchronized String getEncrypted(String key) {
        Key mKey = Key.create("Key", "Salt", new byte[16]);
        // An absent key passes null on to decrypt.
        String value = getPreferences().getString(key, null);

        value = Objects.requireNonNull(mKey).decrypt(value);
        return value;
    }

    /**
     * putString, getString and getValue are putEncrypted and getEncrypted under the names that
     * most screens use: the values they share, such as "s_userIdKey", are stored encrypted.
     */
    public static final synchronized void putString(String key, String value) {
        putEncrypted(key, value);
    }

    public static final synchronized String getString(String key) {
        return getEncrypted(key);
    }

    public static final synchronized String getValue(String key) {
        return getEncrypted(key);
    }

    /**
     * Unlike putString, long values are stored unencrypted through putLong2.
     */
    public static final synchronized void putLong(String key, long value) {
        putLong2(key, value);
    }

    public static final synchronized long getLong(String key) {
        return getLong2(key);
    }
}
