/*
 * Builds a tree over HTML elements whose nodes keep weight, size and count totals that roll up
 * into every ancestor, and scores each node from those totals. The constructor builds the
 * children, scores itself, then rescores the subtree below it. A lazy walk picks a descendant from
 * these numbers. collapseSmall flags the parts worth keeping, and writeTo with true prints only
 * the flagged subtrees.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SizeNode extends DocumentProcessor {
    public static final Estimator ESTIMATOR = new Estimator();
    public final List<DocumentProcessor> children;
    public final LazyValue selected;
    /**
     * Set by collapseSmall and markCollapsed; only writeTo reads it, and only when it runs with
     * true.
     */
    public boolean collapsed;

    public class SizeSupplier extends Lambda implements Function0 {
        public final SizeNode owner;

        public SizeSupplier(SizeNode sizeControlledNode) {
            super(0);
            this.owner = sizeControlledNode;
        }

        // Walks down the tree towards the child that most likely holds the main content.
        @Override
        public final Object invoke() {
            SizeNode sizeControlledNode = this.owner;
            outer:
            while (!sizeControlledNode.children.isEmpty()) {
                // Two children that weigh over 500 and have a size under a quarter of their weight
                // end the walk at the current node.
                int i4 = 0;
                for (DocumentProcessor sizeControlledNode2 : sizeControlledNode.children) {
                    if (sizeControlledNode2.weight > 500 && ((float) sizeControlledNode2.size) / ((float) sizeControlledNode2.weight) < 0.25f && ++i4 == 2) {
                        break outer;
                    }
                }
                // A child holding at least about three quarters of the weight is followed. With
                // weight 1000 the cut is 748, so a SizeNode child of weight 800 becomes the
                // current node, while a non-SizeNode child that qualifies ends the walk.
                int i6 = (int) (((float) sizeControlledNode.weight) * 0.7485f);
                for (DocumentProcessor sizeControlledNode3 : sizeControlledNode.children) {
                    if (sizeControlledNode3.weight >= i6) {
                        if (sizeControlledNode3 instanceof SizeNode) {
                            sizeControlledNode = (SizeNode) sizeControlledNode3;
                            continue outer;
                        }
                        return sizeControlledNode;
                    }
                }
                // Otherwise, a node weighing over 250 whose size reaches its weight moves to its
                // highest-scored block SizeNode child; because the test is >=, a tie goes to the
                // later child.
                if (sizeControlledNode.weight > 250 && ((float) sizeControlledNode.size) / ((float) sizeControlledNode.weight) >= 1.0f) {
                    SizeNode sizeControlledNode4 = null;
                    int i7 = Integer.MIN_VALUE;
                    for (DocumentProcessor sizeControlledNode5 : sizeControlledNode.children) {
                        if ((sizeControlledNode5 instanceof SizeNode) && sizeControlledNode5.estimate >= i7 && HtmlTags.isBlockElement(sizeControlledNode5.getElement())) {
                            i7 = sizeControlledNode5.estimate;
                            sizeControlledNode4 = (SizeNode) sizeControlledNode5;
                        }
                    }
                    if (sizeControlledNode4 != null) {
                        sizeControlledNode = sizeControlledNode4;
                        continue outer;
                    }
                }
                return sizeControlledNode;
            }
            return sizeControlledNode;
        }
    }

    public static final class Estimator {
        /**
         * Arguments are level, weight, size and count. Zero weight scores Integer.MIN_VALUE.
         * Otherwise, take the signed 1.2 power of weight minus (count^1.3 + size). That is raised
         * by a quarter of itself per level plus 6 per level, then lowered by the mean of weight
         * and that base, divided by three, times size/weight. For level 0, weight 100, size 0 and
         * count 0, the difference is 100 and 100^1.2 ≈ 251, so the score is 251.
         */
        public static int estimate(int i, int i2, int i3, int i4) {
            if (i2 == 0) {
                return Integer.MIN_VALUE;
            }
            double d = Math.pow(i4, 1.3) + i3;
            double d2 = i2;
            double diff = d2 - d;
            double pow = Math.pow(Math.abs(diff), 1.2);
            int signedPow = (int) (diff < 0 ? -pow : pow);
            return (int) (signedPow + (signedPow * i * 0.25f + i * 6) + (d + d2) / 6 * -((float) i3 / i2));
        }
    }

    public SizeNode(HtmlElement node, SizeNode sizeControlledNode) {
        super(node, sizeControlledNode);
        boolean interactive = false;
        for (int i = 0; i < 4; i++) {
            if (ErrorUtils.equalsNullSafe(HtmlTags.INTERACTIVE_TAGS[i], node.tagName())) {
                interactive = true;
                break;
            }
        }
        if (interactive) {
            incrementCount();
        }
        if (node.childCount() == 0) {
            this.children = Collections.emptyList();
        } else {
            this.children = AppUtils.singletonOrEmpty(
                    SequenceUtils.toList(new MappedSequence<>(new FilteredSequence<>(new ListSequence(
                            Collections.unmodifiableList(node.childNodes())), false, HiddenStyleCheck.INSTANCE), new ChildNodeFactory(this))));
        }
        this.estimate = ESTIMATOR.estimate(this.level, this.weight, this.size, this.count);
        updateEstimates();
        this.selected = new LazyValue<>(new SizeSupplier(this));
    }

    @Override
    public final void apply(TextWriter ps) {
        writeTo(ps, false);
    }

    @Override
    public final void render(NodeVisitor visitor) {
        visitor.enter(this);
        for (DocumentProcessor simpleDomNode : this.children) {
            simpleDomNode.render(visitor);
        }
        visitor.exit();
    }

    /**
     * Adds one here and, through the settings parent chain, on every ancestor, so each count
     * covers all its descendants.
     */
    public final void incrementCount() {
        this.count++;
        SizeNode sizeControlledNode = this.settings;
        if (sizeControlledNode != null) {
            sizeControlledNode.incrementCount();
        }
    }

    public final void addSize(int i) {
        this.size += i;
        SizeNode sizeControlledNode = this.settings;
        if (sizeControlledNode != null) {
            sizeControlledNode.addSize(i);
        }
    }

    /**
     * An interactive tag turns the amount into size, which then grows here and in all ancestors.
     * Otherwise weight rises here and the parent repeats the same test, so an interactive ancestor
     * converts the rest of the climb into size.
     */
    public final void addWeight(int i) {
        boolean interactive = false;
        for (int i2 = 0; i2 < 4; i2++) {
            if (ErrorUtils.equalsNullSafe(HtmlTags.INTERACTIVE_TAGS[i2], this.root.tagName())) {
                interactive = true;
                break;
            }
        }
        if (interactive) {
            addSize(i);
            return;
        }
        this.weight += i;
        SizeNode sizeControlledNode = this.settings;
        if (sizeControlledNode != null) {
            sizeControlledNode.addWeight(i);
        }
    }

    /**
     * With true, a SizeNode child is written only if it is flagged collapsed, and skipping it
     * drops its whole subtree; children that are not SizeNodes are always written through apply.
     */
    public final void writeTo(TextWriter ps, boolean z) {
        ps.openTag(this.root.tagName());
        for (DocumentProcessor simpleDomNode : this.children) {
            if (!(simpleDomNode instanceof SizeNode)) {
                simpleDomNode.apply(ps);
            } else if (!z || ((SizeNode) simpleDomNode).collapsed) {
                ((SizeNode) simpleDomNode).writeTo(ps, z);
            }
        }
        ps.closeTag(this.root.tagName());
    }

    /**
     * Block SizeNode children are scored on their own. Non-block SizeNode children share one score
     * from their pooled totals at this node's level, so inline children of weight 40 and 60 both
     * get the weight-100 score. Other children are skipped.
     */
    public final void updateEstimates() {
        if (!this.children.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            int i = 0;
            int i2 = 0;
            int i3 = 0;
            for (DocumentProcessor simpleDomNode : this.children) {
                if (simpleDomNode instanceof SizeNode) {
                    if (HtmlTags.isBlockElement(simpleDomNode.getElement())) {
                        DocumentProcessor simpleDomNode2 = simpleDomNode;
                        simpleDomNode2.estimate = ESTIMATOR.estimate(simpleDomNode2.level, simpleDomNode2.weight, simpleDomNode2.size, simpleDomNode2.count);
                    } else {
                        i3 += simpleDomNode.weight;
                        i2 += simpleDomNode.size;
                        i += simpleDomNode.count;
                        arrayList.add(simpleDomNode);
                    }
                    ((SizeNode) simpleDomNode).updateEstimates();
                }
            }
            int estimate = ESTIMATOR.estimate(this.level, i3, i2, i);
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((SizeNode) it.next()).estimate = estimate;
            }
        }
    }

    /**
     * The threshold is 40% of this node's weight but at least 3; for example, weight 5 gives 2,
     * which is raised to 3.
     */
    public final void collapseSmall() {
        int i;
        int i2 = (int) (0.4f * ((float) this.weight));
        if (i2 < 3) {
            i2 = 3;
        }
        for (DocumentProcessor simpleDomNode : this.children) {
            if (simpleDomNode instanceof SizeNode) {
                HtmlElement b = simpleDomNode.getElement();
                if (HtmlTags.isBlockElement(b)) {
                    i = 1;
                } else {
                    i = ErrorUtils.equalsNullSafe(HtmlTags.SELECT_TAGS[0], b.tagName()) ? 1 : 0;
                }
                // A child stays unflagged, with its subtree left unvisited, only if it is a block
                // or first-select-tag child that scores zero or less and weighs under the
                // threshold; every other SizeNode child is flagged and processed the same way.
                if (!(i != 0 && simpleDomNode.estimate <= 0 && simpleDomNode.weight < i2)) {
                    ((SizeNode) simpleDomNode).collapsed = true;
                    ((SizeNode) simpleDomNode).collapseSmall();
                }
            }
        }
    }

    /**
     * Flags this node and every ancestor, so writeTo with true reaches it from the root.
     */
    public final void markCollapsed() {
        this.collapsed = true;
        SizeNode sizeControlledNode = this.settings;
        if (sizeControlledNode != null) {
            sizeControlledNode.markCollapsed();
        }
    }
}
