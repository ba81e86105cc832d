/*
 * Keeps no state; the constructor ignores all four arguments.
 */
package unnamed;

import android.annotation.SuppressLint;

@SuppressLint({"UsingDefaultJsonDeserializer", "EmptyJsonPropertyUse"})
public class JsonOptions {
  public JsonOptions(String value, String name, int min, int max) {}
}
