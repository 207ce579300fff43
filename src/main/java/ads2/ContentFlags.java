/*
 * Reads bits 4, 8 and 16 of a flag value into booleans and keeps an item count beside them.
 */
package ads2;

/**
 * Unpacks a bit set of content flags.
 */
public final class ContentFlags {

	public final boolean isOpen;
	public final boolean isLocked;
	public final boolean isPinned;
	public final int count;
	public final int flags;

	public ContentFlags(final int flags, final int count) {
		this.flags = flags;
		// Zero flags also count as open, e.g. flags 0 or 4 give true while flags 8 gives false.
		isOpen = flags == 0 || (flags & 4) != 0;
		isLocked = (flags & 8) != 0;
		isPinned = (flags & 0x10) != 0;
		this.count = count;
	}

	public boolean shouldDisplay() {
		// E.g. count 3 with flags 8 is shown, while count 0 is never shown whatever the flags.
		return count > 0 && (isLocked || isPinned);
	}
}
