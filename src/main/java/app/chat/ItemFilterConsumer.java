/*
 * Annotates one feed entry's post with the blocked entries that apply to it, for use as a consumer
 * over feed entries. It collects the tag entities whose ids appear in the post's tags, the content
 * entities whose ids appear in firstRefIds, and the post's secondRefIds that no filter entry
 * matches. Each result list is written to the post only when non-empty, so otherwise the post's
 * earlier value stays.
 */
package app.chat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

import app.solvero.data.FeedEntry;
import blockedcontent.BlockedContentEntity;
import blockedsensitive.FilterEntry;
import tags.BlockedTagEntity;

public final class ItemFilterConsumer implements Consumer {

    public final List allItems;
    public final List tags;
    public final List hiddenItems;

    public ItemFilterConsumer(ArrayList allItems, ArrayList tags2, ArrayList postFirstIds) {
        this.allItems = allItems;
        this.tags = tags2;
        this.hiddenItems = postFirstIds;
    }

    @Override
    public final void accept(Object object) {
        FeedEntry feedItem = (FeedEntry) object;
        // Entries without a post are left unchanged.
        if (feedItem.post == null) return;
        ArrayList tagNames = new ArrayList();
        Iterator iterator = this.allItems.iterator();
        while (iterator.hasNext()) {
            BlockedTagEntity tag = (BlockedTagEntity) iterator.next();
            if (feedItem.post.tags.contains(tag.id)) {
                tagNames.add(tag.id);
            }
        }
        if (!tagNames.isEmpty()) feedItem.post.tagNames = tagNames;
        
        ArrayList firstIds = new ArrayList();
        iterator = this.tags.iterator();
        while (iterator.hasNext()) {
            BlockedContentEntity first = (BlockedContentEntity) iterator.next();
            if (feedItem.post.firstRefIds.contains(first.id)) {
                firstIds.add(Integer.valueOf(first.id));
            }
        }
        if (!firstIds.isEmpty()) feedItem.post.firstIds = firstIds;

        ArrayList secondIds = new ArrayList();
        List feedGroups = this.hiddenItems;
        // Unlike the two passes above, this keeps the ids that are absent from hiddenItems:
        // secondRefIds [3, 7] with one FilterEntry of id 7 gives secondIds [3]. Each id is checked
        // against the whole list, so the cost grows with both sizes.
        Iterator groupIterator = feedItem.post.secondRefIds.iterator();
        while (groupIterator.hasNext()) {
            int id = ((Integer) groupIterator.next()).intValue();
            boolean contains = false;
            Iterator groupEntryIterator = feedGroups.iterator();
            while (groupEntryIterator.hasNext()) {
                FilterEntry groupEntry = (FilterEntry) groupEntryIterator.next();
                if (id == groupEntry.id) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                secondIds.add(Integer.valueOf(id));
            }
        }
        if (!secondIds.isEmpty()) feedItem.post.secondIds = secondIds;
    }
}
