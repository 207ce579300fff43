package notifications2;

import java.util.List;

/**
 * The list of items a push notification carries. The Lottie path-value code R8 merged in here is
 * kept in MediaItemsLibrary, outside the build.
 */
public final class MediaItems {
    public List items;

    public MediaItems() {}
}
