/*
 * Labeled tree node carrying a value and a child list. The flattener turns a tree into a pre-order
 * list of depth-tagged entries.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TreeNode<P> {
    public final LabelSource tree;
    public final P value;
    public final String label;
    public final List<TreeNode<P>> children;
    /** Left out of range lookups, such as the contents' current chapter. */
    public final boolean excluded;

    public TreeNode(final String ns, final Object p, final String s, final List list) {
        // The short form wraps ns in a StringLabelSource and never marks the node excluded.
        this(new StringLabelSource(ns), (P) p, s, list, false);
    }

    public TreeNode(LabelSource tree, final P value, final String label, final List<TreeNode<P>> children, final boolean excluded) {
        this.tree = tree;
        this.value = value;
        this.label = label;
        this.children = children;
        this.excluded = excluded;
    }

    public static final class NodeFlattener {
        /**
         * Adds the node at depth i before its children at i + 1. A root with children A (holding
         * A1) and B yields (0, root), (1, A), (2, A1), (1, B).
         */
        public static void flatten(final ArrayList<DepthEntry> list, final int i, final TreeNode<?> treeNode) {
            list.add(new DepthEntry(i, treeNode));
            final Iterator<? extends TreeNode<?>> iterator = treeNode.children.iterator();
            while (iterator.hasNext()) {
                flatten(list, i + 1, (TreeNode) iterator.next());
            }
        }
    }
}
