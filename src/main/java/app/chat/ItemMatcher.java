/*
 * Predicate whose rule is chosen by kind: kind 0 matches a feed entry whose label equals the
 * BlockedPostEntity target's id, and any other kind matches an ItemKey whose id equals the
 * FilterRef target's id.
 */
package app.chat;

import java.util.function.Predicate;

import keys.FilterRef;
import keys.ItemKey;
import app.solvero.data.FeedEntry;
import posts.BlockedPostEntity;

public final class ItemMatcher implements Predicate {

    public final int kind;
    public final Object target;

    public ItemMatcher(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final boolean test(Object object) {
        switch (this.kind) {
            case 0: {
                FeedEntry feedItem = (FeedEntry) object;
                return ((BlockedPostEntity) this.target).id.equals(feedItem.getLabel());
            }
            default: {
                ItemKey newItem = (ItemKey) object;
                return newItem.id.equals(((FilterRef) this.target).id);
            }
        }
    }
}
