/*
 * A mutable holder with one public id field and no behavior.
 */
package keys;

/** An item known by its id. */
public class ItemKey {
    public String id;
}
