/*
 * Reads from a segmented byte buffer. readLine takes one line ending at a given newline index and
 * consumes it. select matches the buffered bytes against a precompiled trie of options without
 * skipping any bytes. select walks the circular list of segments starting from head and follows
 * the trie's scan and select nodes. It reports the option that matched, or the longest prefix
 * seen.
 */
package codec.hex;

import buffer.BufferSegment;
import buffer.BufferSource;
import buffer.SelectOptions;

import runtime.Intrinsics;

import text.Charsets;

public abstract class BufferUtils {

    /**
     * Lowercase hex digits as UTF-8 bytes, indexed by nibble value 0 to 15.
     */
    public static final byte[] HEX_BYTES = "0123456789abcdef".getBytes(Charsets.UTF_8);


    /**
     * newline is the index of the line-feed byte. When the byte before it is 13 (carriage return),
     * the line stops before that byte and both bytes are skipped, so "ab\r\n" with newline 3 reads
     * "ab" and skips two bytes. The newline > 0 check keeps index -1 from being read when the line
     * feed is the first byte.
     */
    public static final String readLine(BufferSource bufferSource, long newline) {
        Intrinsics.checkNotNullParameter(bufferSource, "<this>");
        if (newline > 0) {
            long lastIndex = newline - 1;
            if (bufferSource.getByte(lastIndex) == 13) {
                String line = bufferSource.readString(lastIndex, Charsets.UTF_8);
                bufferSource.skip(2L);
                return line;
            }
        }
        // No carriage return: read the newline bytes before the line feed, then skip the line feed
        // itself.
        String line = bufferSource.readString(newline, Charsets.UTF_8);
        bufferSource.skip(1L);
        return line;
    }

    // Walks the options trie over the buffered bytes. Returns the matched option index, or the last
    // prefix index (-1 if none); -2 when the buffer ran out and selectTruncated is set.
    public static final int select(BufferSource bufferSource, SelectOptions selectOptions, boolean selectTruncated) {
        Intrinsics.checkNotNullParameter(bufferSource, "<this>");
        Intrinsics.checkNotNullParameter(selectOptions, "options");
        BufferSegment head = bufferSource.head;
        // An empty buffer has nothing to match, so the result is the truncated marker or -1 with
        // no prefix.
        if (head == null) {
            return selectTruncated ? -2 : -1;
        }
        BufferSegment segment = head;
        byte[] data = head.data;
        int pos = head.pos;
        int limit = head.limit;
        int[] trie = selectOptions.trie;
        int triePos = 0;
        int prefixIndex = -1;
        navigate:
        while (true) {
            // Each trie node starts with two ints: scanOrSelect, then an option index that is -1
            // unless the bytes matched so far already form a whole option. A negative scanOrSelect
            // is a literal run of that many bytes to match in order. A positive one is a count of
            // alternative bytes.
            int scanOrSelect = trie[triePos];
            int possiblePrefixIndex = trie[triePos + 1];
            triePos += 2;
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex;
            }
            // A null segment means the previous step used the buffer's last byte, so no more input
            // can be compared.
            if (segment == null) {
                break;
            }
            int nextStep;
            int nextPos;
            if (scanOrSelect < 0) {
                // For example, scanOrSelect -3 with triePos 10 requires the next bytes to equal
                // trie[10], trie[11] and trie[12], giving trieLimit 13.
                int trieLimit = triePos + scanOrSelect * -1;
                while (true) {
                    nextPos = pos + 1;
                    // Masking turns the signed byte into 0 to 255 so it can be compared with the
                    // trie's ints.
                    int value = data[pos] & 255;
                    int nextTriePos = triePos + 1;
                    if (value != trie[triePos]) {
                        return prefixIndex;
                    }
                    boolean scanComplete = nextTriePos == trieLimit;
                    // Segments form a ring, so coming back to head means the buffer ended. If the
                    // run still needs bytes, the input is truncated. If the run just finished,
                    // segment becomes null so the next node stops at its prefix check.
                    if (nextPos == limit) {
                        Intrinsics.checkNotNull(segment);
                        segment = segment.next;
                        Intrinsics.checkNotNull(segment);
                        nextPos = segment.pos;
                        limit = segment.limit;
                        data = segment.data;
                        if (segment == head) {
                            if (!scanComplete) {
                                break navigate;
                            }
                            segment = null;
                        }
                    }
                    if (scanComplete) {
                        // The int right after a finished run's bytes is that node's next step.
                        nextStep = trie[nextTriePos];
                        break;
                    }
                    pos = nextPos;
                    triePos = nextTriePos;
                }
            } else {
                nextPos = pos + 1;
                int value = data[pos] & 255;
                // A select node lists scanOrSelect candidate bytes; each byte's step sits
                // scanOrSelect entries later. With count 2 and bytes at trie[10] and trie[11], the
                // steps are at trie[12] and trie[13].
                int selectLimit = triePos + scanOrSelect;
                while (true) {
                    // No candidate byte matched, so the best prefix seen so far is the answer.
                    if (triePos == selectLimit) {
                        return prefixIndex;
                    }
                    if (value == trie[triePos]) {
                        nextStep = trie[triePos + scanOrSelect];
                        if (nextPos == limit) {
                            segment = segment.next;
                            Intrinsics.checkNotNull(segment);
                            nextPos = segment.pos;
                            limit = segment.limit;
                            data = segment.data;
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }
                    triePos++;
                }
            }
            // A non-negative step is a final option index. A negative step is the negated trie
            // offset of the next node.
            if (nextStep >= 0) {
                return nextStep;
            }
            triePos = -nextStep;
            pos = nextPos;
        }
        // Reached only when the buffer ran out before a match was decided.
        return selectTruncated ? -2 : prefixIndex;
    }
}
