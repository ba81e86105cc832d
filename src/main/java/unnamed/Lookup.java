/*
 * Contract for fetching an object by string key.
 */
package unnamed;

public interface Lookup {
    Object get(String key);
}
