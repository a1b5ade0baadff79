/*
 * Orders UI nodes by their bounds inside a container's inner coordinates. A node without bounds
 * sorts last. In order mode 1 a node lying wholly above another comes first; after that the
 * leading edge for the layout direction decides, then the top. Remaining ties recurse on the first
 * descendant whose root bounds differ, then fall back to z-index or place order, and finally to
 * node id.
 */
package app.core;

public final class ElementOrder implements Comparable<ElementOrder> {

    public final UiNode container;
    public final FrameContext direction;
    public final UiNode node;
    public final FloatRect2 bounds;
    /**
     * Static, so it is shared by every comparison; the value 1 turns on the above/below check.
     */
    public static int sOrderMode = 1;

    public ElementOrder(UiNode nodeOwner, UiNode node) {
        this.container = nodeOwner;
        this.node = node;
        this.direction = nodeOwner.layoutDirection;
        NodeCoordinates b1 = nodeOwner.nodeChain.innerCoordinator;
        NodeCoordinates b2 = NodeTraversal.getNodeOwner(node);
        FloatRect2 LayoutEngine2;
        // Bounds are computed only when both coordinates are attached; otherwise they are null,
        // and compareTo sorts such a node after any node that has bounds.
        if (b1.isAttached() && b2.isAttached()) {
            LayoutEngine2 = b1.localBoundsOf(b2, true);
        } else LayoutEngine2 = null;
        this.bounds = LayoutEngine2;
    }

    @Override
    public int compareTo(ElementOrder other) {
        if (this.bounds == null) return 1;
        if (other.bounds == null) return -1;

        if (sOrderMode == 1) {
            // Example: this bottom is 40 and the other top is 50, so 40 - 50 <= 0 and this node
            // sorts first.
            if (this.bounds.bottom - other.bounds.top <= 0) return -1;
            if (this.bounds.top - other.bounds.bottom >= 0) return 1;
        }

        if (direction == FrameContext.Ltr) {
            float delta = this.bounds.left - other.bounds.left;
            if (delta != 0.0F)
                return delta < 0.0F ? -1 : 1;
        } else {
            // For right-to-left layouts the larger right edge comes first, so right edges of 300
            // against 200 give -1.
            float delta = this.bounds.right - other.bounds.right;
            if (delta != 0.0F)
                return delta < 0.0F ? 1 : -1;
        }

        float topDelta = this.bounds.top - other.bounds.top;
        if (topDelta != 0.0F)
            return topDelta < 0.0F ? -1 : 1;

        FloatRect2 thisParentBound = CoordinateBounds.boundsInRoot(NodeTraversal.getNodeOwner(this.node));
        FloatRect2 otherParentBound = CoordinateBounds.boundsInRoot(NodeTraversal.getNodeOwner(other.node));

        // Look for the first attached descendant whose bounds differ from the node's own bounds
        UiNode thatHighestParent = NodeTraversal.findFirstMatchingNode(node, new Function1() {
            @Override
            public Object invoke(Object nodes) {
                UiNode node = (UiNode) nodes;
                NodeCoordinates b2 = NodeTraversal.getNodeOwner(node);
                return b2.isAttached() && !Objects2.equalsNullSafe(thisParentBound, CoordinateBounds.boundsInRoot(b2));
            }
        });
        UiNode otherHighestParent = NodeTraversal.findFirstMatchingNode(other.node, new Function1() {
            @Override
            public Object invoke(Object nodes) {
                UiNode node = (UiNode) nodes;
                NodeCoordinates b2 = NodeTraversal.getNodeOwner(node);
                return b2.isAttached() && !Objects2.equalsNullSafe(otherParentBound, CoordinateBounds.boundsInRoot(b2));
            }
        });

        // When both nodes have such a descendant, the two descendants are compared instead, each
        // within its own container.
        if (thatHighestParent != null && otherHighestParent != null)
            return new ElementOrder(this.container, thatHighestParent).compareTo(new ElementOrder(other.container, otherHighestParent));

        // A node that has a distinct-bounds descendant sorts after a node that has none.
        if (thatHighestParent != null) return 1;
        if (otherHighestParent != null) return -1;

        if (this.node.zIndex != other.node.zIndex) {
            int compare = Float.compare(this.node.zIndex, other.node.zIndex);
            if (compare != 0) {
                // The result is negated, so a higher z-index or a later place order comes first.
                return -compare;
            }
        } else {
            int compare = Objects2.compareInts(this.node.placeOrder, other.node.placeOrder);
            if (compare != 0) {
                return -compare;
            }
        }

        // The last tiebreak is ascending node id.
        return this.node.id - other.node.id;
    }
}
