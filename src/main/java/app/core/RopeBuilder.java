/*
 * Rebalances rope-shaped byte sequences on a stack. An unbalanced rope is split recursively into
 * its halves, left before right. Each balanced piece is then either pushed or merged with shorter
 * pieces on top of the stack; the length thresholds in RopeNode decide when a neighbour is too
 * short. Earlier pieces therefore sit deeper in the stack.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.Arrays;

public final class RopeBuilder {
    public final ArrayDeque stack = new ArrayDeque<>();

    // Splits unbalanced ropes into their halves and merges balanced pieces onto the stack
    // so that each stack entry stays above the minimum length for its depth.
    public final void pushSegment(ByteStringLike byteString) {
        int i;
        if (!byteString.isBalanced()) {
            if (!(byteString instanceof RopeNode)) {
                // Only RopeNode can be split; any other unbalanced type is rejected.
                throw new IllegalArgumentException("Has a new type of ByteString been created? Found " + byteString.getClass());
            }
            RopeNode rope = (RopeNode) byteString;
            pushSegment(rope.left);
            pushSegment(rope.right);
            return;
        }
        int size = byteString.size();
        int[] thresholds = RopeNode.LENGTH_THRESHOLDS;
        int binarySearch = Arrays.binarySearch(thresholds, size);
        if (binarySearch < 0) {
            // A size not found maps to the index of the largest threshold below it: insertion
            // point 3 comes back as -4, and this line turns it into 2.
            binarySearch = (-(binarySearch + 1)) - 1;
        }
        int minLength = RopeNode.minLength(binarySearch + 1);
        if (this.stack.isEmpty() || ((ByteStringLike) this.stack.peek()).size() >= minLength) {
            this.stack.push(byteString);
            return;
        }
        int innerMinLength = RopeNode.minLength(binarySearch);
        // Short pieces just below the top are joined first, earlier ones on the left, and the new
        // piece is appended after them.
        ByteStringLike merged = (ByteStringLike) this.stack.pop();
        while (!this.stack.isEmpty() && ((ByteStringLike) this.stack.peek()).size() < innerMinLength) {
            merged = new RopeNode((ByteStringLike) this.stack.pop(), merged);
        }
        RopeNode combined = new RopeNode(merged, byteString);
        while (!this.stack.isEmpty()) {
            int i2 = combined.totalLength;
            int binarySearch2 = Arrays.binarySearch(thresholds, i2);
            if (binarySearch2 < 0) {
                i = (-(binarySearch2 + 1)) - 1;
            } else {
                i = binarySearch2;
            }
            if (((ByteStringLike) this.stack.peek()).size() >= RopeNode.minLength(i + 1)) {
                break;
            } else {
                combined = new RopeNode((ByteStringLike) this.stack.pop(), combined);
            }
        }
        this.stack.push(combined);
    }
}
