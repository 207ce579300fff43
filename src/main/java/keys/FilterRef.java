/*
 * A mutable holder with one public id field and no behavior.
 */
package keys;

/** A reference to a filtered item by its id. */
public class FilterRef {
    public String id;
}
