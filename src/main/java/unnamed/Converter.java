/*
 * Abstract base whose subclasses map one object to another through transform.
 */
package unnamed;

public abstract class Converter {

    public abstract Object transform(Object value);
}
