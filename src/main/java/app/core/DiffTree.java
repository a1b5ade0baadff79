/*
 * Keeps a doubly linked chain of nodes and updates it to match a new list of elements. The chain
 * runs from head down through child links to a fixed tail root taken from the InnerCoordinator.
 * applyDiff finds matching runs between the old and new element lists with a forward and backward
 * diagonal search and records them as (x, y, length) triples. It then replays the triples from the
 * end of the lists backwards, driving a shared DiffState cursor that removes, inserts or updates
 * nodes. insertNode and replaceNode do the link changes and kind-set bookkeeping. attachAll then
 * attaches any node not yet attached, and each such node must already have a coordinator.
 */
package app.core;

public final class DiffTree {
    /**
     * Tail of the chain; toString stops at it, and it is where head starts.
     */
    public final InnerCoordinator.TailNode root;
    public final LayoutHost host;
    public final InnerCoordinator treeBuilder;
    public Coordinator currentNode;
    /**
     * First node of the chain; it equals root while the chain holds no other nodes.
     */
    public Context2.Node head;
    /**
     * Reused diff cursor: created on the first applyDiff and overwritten field by field on later
     * calls.
     */
    public DiffState snapshot;
    public ItemVector<Context2.Element2> oldList;
    public ItemVector<Context2.Element2> newList;

    public DiffTree(LayoutHost layoutHost) {
        this.host = layoutHost;
        this.treeBuilder = new InnerCoordinator(layoutHost);
        this.currentNode = this.treeBuilder;
        this.root = this.treeBuilder.tail;
        this.head = this.root;
    }

    @Override
    public final String toString() {
        // Prints the nodes from head, comma separated, stopping before root. An empty chain gives
        // "[]", and nodes a and b followed by root give "[a,b]".
        StringBuilder sb = StringBuilderFactory.create("[");
        Context2.Node node = this.head;
        if (node != this.root) {
            while (true) {
                // a chain that ends before the root is printed without the closing bracket
                if (node == null || node == this.root) {
                    return sb.toString();
                }
                sb.append(String.valueOf(node));
                if (node.child == this.root) {
                    break;
                }
                sb.append(",");
                node = node.child;
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Creates a node for the element and links it directly above the given node, between that node
     * and its former parent, then returns the new node. A ModifierNodeElement creates its own
     * node. That node's kindSet always has bit 1, plus one bit for each marker interface it
     * implements; a layout kind that is also a draw kind gets 1|2|4 = 7. Any other element is
     * wrapped in a DelegatingModifierNode, whose kindSet is not set here.
     */
    public static Context2.Node insertNode(Context2.Element2 element, Context2.Node node) {
        Context2.Node delegatingModifierNode;
        if (element instanceof ModifierNodeElement) {
            delegatingModifierNode = ((ModifierNodeElement) element).createNode();
            int i = 1;
            if (delegatingModifierNode instanceof LayoutModifierKind) {
                i = 1 | 2;
            }
            if (delegatingModifierNode instanceof DrawModifierKind) {
                i |= 4;
            }
            if (delegatingModifierNode instanceof SemanticsModifierKind) {
                i |= 8;
            }
            if (delegatingModifierNode instanceof PointerInputModifierKind) {
                i |= 16;
            }
            if (delegatingModifierNode instanceof LocalModifierKind) {
                i |= 32;
            }
            if (delegatingModifierNode instanceof ParentDataModifierKind) {
                i |= 64;
            }
            if (delegatingModifierNode instanceof LayoutAwareModifierKind) {
                i |= 128;
            }
            if (delegatingModifierNode instanceof PositionAwareModifierKind) {
                i |= 256;
            }
            if (delegatingModifierNode instanceof MeasureModifierKind) {
                i |= 512;
            }
            delegatingModifierNode.kindSet = i;
        } else {
            delegatingModifierNode = new DelegatingModifierNode(element);
        }
        // Splice: the old parent now points down to the new node, and the new node points down to
        // the given node.
        Context2.Node node2 = node.parent;
        if (node2 != null) {
            node2.child = delegatingModifierNode;
            delegatingModifierNode.parent = node2;
        }
        node.parent = delegatingModifierNode;
        delegatingModifierNode.child = node;
        return delegatingModifierNode;
    }

    /**
     * Makes the chain hold a node for next where previous's node was, and returns the node now in
     * place. When both elements are ModifierNodeElements, next.updateNode supplies the node. If
     * that is a different object, the old node is detached, its parent and child links move to the
     * new node, and its coordinator is copied over. Otherwise the node must be a
     * DelegatingModifierNode, or IllegalStateException is thrown. That node is updated in place
     * with the new element and a recomputed kindSet; when attached, its flags are cleared before
     * the change and reapplied after it.
     */
    public static Context2.Node replaceNode(Context2.Element2 previous, Context2.Element2 next, Context2.Node node) {
        if (previous instanceof ModifierNodeElement && next instanceof ModifierNodeElement) {
            ModifierNodeElement nextElement = (ModifierNodeElement) next;
            Context2.Node sentinel = NodeChainDefaults.SENTINEL;
            Context2.Node node2 = nextElement.updateNode();
            if (node2 != node) {
                node.detach();
                Context2.Node node3 = node.parent;
                if (node3 != null) {
                    node2.parent = node3;
                    node3.child = node2;
                    node.parent = null;
                }
                Context2.Node node4 = node.child;
                if (node4 != null) {
                    node2.child = node4;
                    node4.parent = node2;
                    node.child = null;
                }
                node2.coordinator = node.coordinator;
            }
            return node2;
        }
        if (!(node instanceof DelegatingModifierNode)) {
            throw new IllegalStateException("Check failed.".toString());
        }
        DelegatingModifierNode compatNode = (DelegatingModifierNode) node;
        if (compatNode.attached) {
            compatNode.detachFlags();
        }
        compatNode.element = next;
        compatNode.kindSet = Preconditions.computeKindSet(next);
        if (compatNode.attached) {
            compatNode.applyAttachFlags(false);
        }
        return node;
    }

    /**
     * Walks from head through child links, root included, and attaches each node not yet attached.
     * The flag is set before attach is called. A node without a coordinator throws
     * IllegalStateException, leaving later nodes unattached.
     */
    public final void attachAll() {
        for (Context2.Node node = this.head; node != null; node = node.child) {
            if (!node.attached) {
                if (!true) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                if (!(node.coordinator != null)) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                node.attached = true;
                node.attach();
            }
        }
    }

    /**
     * Rewrites the chain above the given node so that it matches the first newCount entries of
     * newItems instead of the first oldCount of oldItems. The cursor's running kind set starts
     * from node.aggregateKindSet.
     */
    public final void applyDiff(ItemVector<Context2.Element2> oldItems, int oldCount, ItemVector<Context2.Element2> newItems, int newCount, Context2.Node node) {
        DiffState state = this.snapshot;
        if (state == null) {
            state = new DiffState(node, node.aggregateKindSet, oldItems, newItems);
            this.snapshot = state;
        } else {
            state.node = node;
            state.index = node.aggregateKindSet;
            state.oldItems = oldItems;
            state.newItems = newItems;
        }
        // half bounds the edits searched per range. The diagonals stack holds three ints per match
        // and ranges holds four per pending subrange. For oldCount 3 and newCount 4, half is 4, so
        // the forward and backward arrays have 9 slots centred on index 4.
        int half = (oldCount + newCount + 1) / 2;
        IntStack diagonals = new IntStack(half * 3);
        IntStack ranges = new IntStack(half * 4);
        // Ranges are pushed as (oldStart, oldEnd, newStart, newEnd) and popped in reverse.
        ranges.pushQuad(0, oldCount, 0, newCount);
        int arraySize = half * 2 + 1;
        int[] forward = new int[arraySize];
        int[] backward = new int[arraySize];
        // snake: startX, startY, endX, endY, reverse flag
        int[] snake = new int[5];
        while (ranges.size != 0) {
            int newEnd = ranges.pop();
            int newStart = ranges.pop();
            int oldEnd = ranges.pop();
            int oldStart = ranges.pop();
            int oldSize = oldEnd - oldStart;
            int newSize = newEnd - newStart;
            boolean found = false;
            // When one side of a range is empty there is nothing to match, so the range is
            // dropped; its items are handled later in the gaps between diagonals.
            if (oldSize >= 1 && newSize >= 1) {
                int max = (oldSize + newSize + 1) / 2;
                int center = arraySize / 2;
                // Seeds the arrays so that at d = 0 the k = 0 diagonal starts at oldStart going
                // forward and at oldEnd going backward.
                forward[center + 1] = oldStart;
                backward[center + 1] = oldEnd;
                int d = 0;
                while (d < max) {
                    // With an odd delta the paths can only meet after a forward step; with an even
                    // delta, only after a backward step.
                    int delta = oldSize - newSize;
                    boolean odd = Math.abs(delta) % 2 == 1;
                    boolean forwardFound = false;
                    for (int k = -d; k <= d; k += 2) {
                        int startX;
                        int x;
                        // Continues from whichever neighbouring diagonal reached further: a step
                        // right from k-1 (x+1, one removal) or a step down from k+1 (same x, one
                        // insertion).
                        if (k != -d && (k == d || forward[k + 1 + center] <= forward[k - 1 + center])) {
                            startX = forward[k - 1 + center];
                            x = startX + 1;
                        } else {
                            startX = forward[k + 1 + center];
                            x = startX;
                        }
                        int y = x - oldStart + newStart - k;
                        int startY = (d != 0 && x == startX) ? y - 1 : y;
                        // Follows the snake while the elements pair up. A pair counts when the
                        // elements are equal or merely of the same class; such pairs later go
                        // through updateAt.
                        while (x < oldEnd && y < newEnd) {
                            Context2.Element2 oldElement = (Context2.Element2) state.oldItems.content[x];
                            Context2.Element2 newElement = (Context2.Element2) state.newItems.content[y];
                            Context2.Node sentinel = NodeChainDefaults.SENTINEL;
                            if (!ErrorUtils.equalsNullSafe(oldElement, newElement) && oldElement.getClass() != newElement.getClass()) {
                                break;
                            }
                            x++;
                            y++;
                        }
                        forward[center + k] = x;
                        int backwardK;
                        // If the backward path on the mirrored diagonal delta - k has already
                        // reached x or less, the two paths overlap and this forward snake splits
                        // the range.
                        if (odd && (backwardK = delta - k) >= -d + 1 && backwardK <= d - 1 && backward[center + backwardK] <= x) {
                            snake[0] = startX;
                            snake[1] = startY;
                            snake[2] = x;
                            snake[3] = y;
                            snake[4] = 0;
                            forwardFound = true;
                            break;
                        }
                    }
                    if (!forwardFound) {
                        boolean even = delta % 2 == 0;
                        boolean backwardFound = false;
                        for (int k = -d; k <= d; k += 2) {
                            int startX;
                            int x;
                            if (k != -d && (k == d || backward[k + 1 + center] >= backward[k - 1 + center])) {
                                startX = backward[k - 1 + center];
                                x = startX - 1;
                            } else {
                                startX = backward[k + 1 + center];
                                x = startX;
                            }
                            int y = newEnd - (oldEnd - x - k);
                            int startY = (d != 0 && x == startX) ? y + 1 : y;
                            while (x > oldStart && y > newStart) {
                                Context2.Element2 oldElement = (Context2.Element2) state.oldItems.content[x - 1];
                                Context2.Element2 newElement = (Context2.Element2) state.newItems.content[y - 1];
                                Context2.Node sentinel = NodeChainDefaults.SENTINEL;
                                if (!ErrorUtils.equalsNullSafe(oldElement, newElement) && oldElement.getClass() != newElement.getClass()) {
                                    break;
                                }
                                x--;
                                y--;
                            }
                            backward[center + k] = x;
                            int forwardK;
                            // Mirror of the forward test: the forward path on diagonal delta - k
                            // has reached at least x.
                            if (even && (forwardK = delta - k) >= -d && forwardK <= d && forward[center + forwardK] >= x) {
                                snake[0] = x;
                                snake[1] = y;
                                snake[2] = startX;
                                snake[3] = startY;
                                snake[4] = 1;
                                backwardFound = true;
                                break;
                            }
                        }
                        // Neither direction met, so the search widens by one edit.
                        if (!backwardFound) {
                            d++;
                            continue;
                        }
                    }
                    found = true;
                    break;
                }
            }
            if (found) {
                if (PlatformUtils.minSideLength(snake) > 0) {
                    int endY = snake[3];
                    int startY = snake[1];
                    int ySpan = endY - startY;
                    int endX = snake[2];
                    int startX = snake[0];
                    int xSpan = endX - startX;
                    // When the spans differ, the snake includes one insertion or removal step. For
                    // a forward snake that step comes first, so the start moves past it. A forward
                    // snake from (2,1) to (5,5) has xSpan 3 and ySpan 4, so the diagonal starts at
                    // (2,2).
                    if (ySpan != xSpan) {
                        int length;
                        if (snake[4] != 0) {
                            length = PlatformUtils.minSideLength(snake);
                        } else {
                            if (ySpan > xSpan) {
                                startY++;
                            } else {
                                startX++;
                            }
                            length = PlatformUtils.minSideLength(snake);
                        }
                        diagonals.pushTriple(startX, startY, length);
                    } else {
                        diagonals.pushTriple(startX, startY, xSpan);
                    }
                }
                // Both sides of the snake are queued for further splitting: the part before its
                // start and the part after its end.
                ranges.pushQuad(oldStart, snake[0], newStart, snake[1]);
                ranges.pushQuad(snake[2], oldEnd, snake[3], newEnd);
            }
        }
        int diagonalCount = diagonals.size;
        // The stack must hold whole (x, y, length) triples.
        if (!(diagonalCount % 3 == 0)) {
            throw new IllegalStateException("Check failed.".toString());
        }
        // The replay loop below needs triples popped with x and y decreasing, so they are ordered
        // before it runs.
        if (diagonalCount > 3) {
            diagonals.sortTriples(0, diagonalCount - 3);
        }
        // Pushed last, so it pops first; its x and y equal the current counts, so it removes and
        // inserts nothing.
        diagonals.pushTriple(oldCount, newCount, 0);
        // Each triple is popped as length, y, x. Old items beyond x + length are removed and new
        // items beyond y + length inserted, then the length matched pairs are updated, moving both
        // counts down.
        while (diagonals.size != 0) {
            int diagonalSize = diagonals.pop();
            int y = diagonals.pop();
            int x = diagonals.pop();
            while (oldCount > x + diagonalSize) {
                oldCount--;
                state.removeCurrent();
            }
            while (newCount > y + diagonalSize) {
                newCount--;
                state.insertAt(newCount);
            }
            while (diagonalSize-- > 0) {
                oldCount--;
                newCount--;
                state.updateAt(oldCount, newCount);
            }
        }
        // Whatever precedes the first diagonal: remaining old items are removed and remaining new
        // ones inserted, last index first.
        while (oldCount > 0) {
            oldCount--;
            state.removeCurrent();
        }
        while (newCount > 0) {
            newCount--;
            state.insertAt(newCount);
        }
    }

    /**
     * Cursor used by applyDiff. node is the position the next operation works above. index is the
     * running OR of kind sets, stored on each inserted or updated node as its aggregateKindSet.
     */
    public final class DiffState {
        public Context2.Node node;
        public int index;
        public ItemVector<Context2.Element2> oldItems;
        public ItemVector<Context2.Element2> newItems;

        public DiffState(Context2.Node node, int i, ItemVector<Context2.Element2> oldItems, ItemVector<Context2.Element2> newItems) {
            this.node = node;
            this.index = i;
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        /**
         * Inserts a node for newItems[i] above the cursor and moves the cursor up to it, so the
         * next insertion lands above this one. Inserting new items 2 and then 1 leaves them in
         * order 1, 2.
         */
        public final void insertAt(int i) {
            this.node = DiffTree.insertNode((Context2.Element2) this.newItems.content[i], this.node);
            this.index |= this.node.kindSet;
            this.node.aggregateKindSet = this.index;
        }

        /**
         * Removes the node just above the cursor, so the cursor must have a parent. The node is
         * detached if attached and unlinked from both neighbours. The cursor ends on the removed
         * node's former child, which is the node it started on.
         */
        public final void removeCurrent() {
            this.node = this.node.parent;
            Context2.Node node = this.node;
            if (node.attached) {
                node.detach();
            }
            Context2.Node node2 = node.child;
            Context2.Node node3 = node.parent;
            if (node2 != null) {
                node2.parent = node3;
                node.child = null;
            }
            if (node3 != null) {
                node3.child = node2;
                node.parent = null;
            }
            this.node = node2;
        }

        /**
         * Moves the cursor up to the node for oldItems[i]. If the old and new elements differ,
         * that node is replaced through replaceNode; either way its aggregate kind set is
         * refreshed.
         */
        public final void updateAt(int i, int i2) {
            this.node = this.node.parent;
            Context2.Element2 previous = (Context2.Element2) this.oldItems.content[i];
            Context2.Element2 next = (Context2.Element2) this.newItems.content[i2];
            if (!ErrorUtils.equalsNullSafe(previous, next)) {
                this.node = DiffTree.replaceNode(previous, next, this.node);
            }
            this.index |= this.node.kindSet;
            this.node.aggregateKindSet = this.index;
        }
    }
}
