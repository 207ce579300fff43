/*
 * Converts single hex characters to their values. Also finds which segment of a segmented byte
 * string holds a given byte position, using a binary search over the string's directory.
 */
package codec.hex;

import buffer.SegmentedByteString;

import runtime.Intrinsics;

public abstract class HexUtils {
    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };
    public static final int hexDigitToInt(char c) {
        // ':', 'g' and 'G' come right after '9', 'f' and 'F', so these are half-open ranges. 'W'
        // is 'a' minus 10 and '7' is 'A' minus 10, so 'c' gives 12.
        if ('0' <= c && c < ':') {
            return c - '0';
        }
        if ('a' <= c && c < 'g') {
            return c - 'W';
        }
        if ('A' <= c && c < 'G') {
            return c - '7';
        }
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }

    // Binary search of the directory for pos + 1; a miss yields the insertion point.
    public static final int findSegment(SegmentedByteString segmentedByteString, int pos) {
        Intrinsics.checkNotNullParameter(segmentedByteString, "<this>");
        // The search key is pos + 1. Only the first segments.length directory entries are
        // searched.
        int key = pos + 1;
        int size = segmentedByteString.segments.length;
        int[] directory = segmentedByteString.directory;
        Intrinsics.checkNotNullParameter(directory, "<this>");
        int low = 0;
        int high = size - 1;
        int index;
        while (true) {
            if (low > high) {
                // A miss encodes the insertion point as -low - 1, and the final ~ turns it back
                // into low. With directory {3, 7} and pos 4, the key is 5, low ends at 1, index is
                // -2 and ~(-2) is 1.
                index = -low - 1;
                break;
            }
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            int mid = (low + high) >>> 1;
            int midValue = directory[mid];
            if (midValue < key) {
                low = mid + 1;
            } else if (midValue > key) {
                high = mid - 1;
            } else {
                index = mid;
                break;
            }
        }
        return index < 0 ? ~index : index;
    }

}
