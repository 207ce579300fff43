/*
 * Carries one blocked tag, fixed at construction.
 */
package tags;

/**
 * One row of the BlockedTag table (AppBlockedTagDatabase): a tag the user blocked. id is the tag
 * column.
 */
public final class BlockedTagEntity {
    public final String id;

    public BlockedTagEntity(String id) {
        this.id = id;
    }
}
