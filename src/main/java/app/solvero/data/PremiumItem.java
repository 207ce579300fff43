/*
 * Immutable holder for one purchase record, filled once through the constructor. Each field keeps
 * exactly the value passed in, with no checks or defaults, so null users or images stay null.
 */
package app.solvero.data;

import com.parse.ParseUser;

/**
 * One purchase record of the premium screen: the buyer ("u"), the user it was activated for
 * ("r"), whether it is activated ("a"), the product ("p"), the record's id, "q", the purchase time
 * ("pa") and the two users' images.
 */
public final class PremiumItem {
    public final ParseUser fromUser;
    public final ParseUser toUser;
    public final boolean owned;
    public final String type;
    public final String itemId;
    /**
     * label is an int taken as given; the constructor neither maps it nor checks its range.
     */
    public final int label;
    public final long timestamp;
    public final MediaFile fallbackImage;
    public final MediaFile image;

    public PremiumItem(ParseUser fromUser, ParseUser toUser, boolean owned, String type, String itemId, int label,
            long timestamp, MediaFile fallbackImage, MediaFile image) {
        this.fromUser = fromUser;
        this.toUser = toUser;
        this.owned = owned;
        this.type = type;
        this.itemId = itemId;
        this.label = label;
        this.timestamp = timestamp;
        this.fallbackImage = fallbackImage;
        this.image = image;
    }
}
