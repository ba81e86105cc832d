/*
 * A one-method predicate over an int index, usable as a lambda.
 */
package unnamed;

public interface IndexFilter {
    boolean accept(int index);
}
