/*
 * Immutable description of a vector image: default size, viewport, a tree of groups and paths,
 * tint and mirroring. The nested Builder keeps a stack of open group nodes with the root at the
 * bottom. addGroup pushes a node, addPath appends a path to the top node, and popGroup pops the
 * top node and appends it as a VectorGroup to the node beneath. build closes all groups still open
 * the same way, wraps the root, and marks the builder used, after which every builder method
 * throws IllegalStateException.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ImageVector {
    public final boolean autoMirror;
    public final float defaultHeight;
    public final float defaultWidth;
    public final String name;
    public final VectorGroup root;
    public final long tintColor;
    public final int tintBlendMode;
    public final float viewportHeight;
    public final float viewportWidth;

    public ImageVector(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight, VectorGroup root, long tintColor, int tintBlendMode, boolean autoMirror) {
        this.name = name;
        this.defaultWidth = defaultWidth;
        this.defaultHeight = defaultHeight;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.root = root;
        this.tintColor = tintColor;
        this.tintBlendMode = tintBlendMode;
        this.autoMirror = autoMirror;
    }

    /**
     * Name and root are compared null-safely, default sizes through Dp.isEqual, the tint through
     * ItemInfo.isSameColor, and viewport sizes, blend mode and mirroring with ==, so a NaN
     * viewport size never equals itself while 0.0 and -0.0 compare equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageVector)) {
            return false;
        }
        String name = this.name;
        ImageVector imageVector = (ImageVector) other;
        if (!ErrorUtils.equalsNullSafe(name, imageVector.name) || !Dp.isEqual(this.defaultWidth, imageVector.defaultWidth) || !Dp.isEqual(this.defaultHeight, imageVector.defaultHeight)) {
            return false;
        }
        if (!(this.viewportWidth == imageVector.viewportWidth)) {
            return false;
        }
        if (!(this.viewportHeight == imageVector.viewportHeight) || !ErrorUtils.equalsNullSafe(this.root, imageVector.root) || !ItemInfo.isSameColor(this.tintColor, imageVector.tintColor)) {
            return false;
        }
        if (!(this.tintBlendMode == imageVector.tintBlendMode)) {
            return false;
        }
        if (!(this.autoMirror == imageVector.autoMirror)) {
            return false;
        }
        return true;
    }

    /**
     * Each field is folded into a running hash by multiplying by 31 before adding the next, floats
     * through AssetUtils.hashFloatBits and the tint through HashUtils.hashLong; name and root are
     * dereferenced directly, so both must be non-null here.
     */
    @Override
    public final int hashCode() {
        int nameHash = this.name.hashCode() * 31;
        int defaultWidthHash = AssetUtils.hashFloatBits(this.defaultWidth, nameHash, 31);
        int defaultHeightHash = AssetUtils.hashFloatBits(this.defaultHeight, defaultWidthHash, 31);
        int viewportWidthHash = AssetUtils.hashFloatBits(this.viewportWidth, defaultHeightHash, 31);
        int viewportHeightHash = AssetUtils.hashFloatBits(this.viewportHeight, viewportWidthHash, 31);
        int rootHash = (this.root.hashCode() + viewportHeightHash) * 31;
        long tintColor = this.tintColor;
        int defaultMode = ItemInfo.DEFAULT_MODE;
        // autoMirror contributes 1231 for true and 1237 for false, the same values
        // Boolean.hashCode uses.
        return (HashUtils.hashLong(tintColor, rootHash, 31) + this.tintBlendMode) * 31 + (this.autoMirror ? 1231 : 1237);
    }

    /**
     * Single-use builder: every mutating method and build call ensureNotBuilt first.
     */
    public static final class Builder {
        public final boolean autoMirror;
        public boolean built;
        /**
         * The root node pushed by the constructor; the Builder's own methods never reassign it, so
         * build always wraps this bottom-of-stack node.
         */
        public GroupNode currentGroup;
        public final float defaultHeight;
        public final float defaultWidth;
        /**
         * Open groups from root to innermost; the last entry receives new paths and groups closed
         * above it.
         */
        public final ArrayList<GroupNode> groupStack;
        public final String name;
        public final long tintColor;
        public final int tintBlendMode;
        public final float viewportHeight;
        public final float viewportWidth;

        /**
         * Mutable staging record for one open group, turned into an immutable VectorGroup when it
         * is popped or the builder is built.
         */
        public static final class GroupNode {
            public String name;
            public float rotation;
            public float pivotX;
            public float pivotY;
            public float scaleX;
            public float scaleY;
            public float translationX;
            public float translationY;
            public List<? extends PathSegment> clipPathData;
            public List<PathNode> children;

            public GroupNode() {
                // 1023 sets all ten mask bits, so every field takes its default: empty name, zero
                // rotation, pivot and translation, scale 1, an empty clip path and a new child
                // list.
                this(null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, 1023);
            }

            // Each set bit of defaultsMask replaces the matching argument with its default value.
            public GroupNode(String name, float rotation, float pivotX, float pivotY, float scaleX, float scaleY, float translationX, float translationY, List clipPathData, int defaultsMask) {
                if ((defaultsMask & 1) != 0) {
                    name = "";
                }
                if ((defaultsMask & 2) != 0) {
                    rotation = 0.0F;
                }
                if ((defaultsMask & 4) != 0) {
                    pivotX = 0.0F;
                }
                if ((defaultsMask & 8) != 0) {
                    pivotY = 0.0F;
                }
                if ((defaultsMask & 0x10) != 0) {
                    scaleX = 1.0F;
                }
                if ((defaultsMask & 0x20) != 0) {
                    scaleY = 1.0F;
                }
                if ((defaultsMask & 0x40) != 0) {
                    translationX = 0.0F;
                }
                if ((defaultsMask & 0x80) != 0) {
                    translationY = 0.0F;
                }
                if ((defaultsMask & 0x100) != 0) {
                    int defaultFlags = PathDataParser.DEFAULT_FLAGS;
                    clipPathData = EmptyDefaults.EMPTY;
                }
                // Only bit 0x200 creates a child list; without it children is null and adding to
                // this node throws NullPointerException. addGroup passes 512, which sets only this
                // bit, so all its other arguments are kept as given.
                ArrayList children = (defaultsMask & 0x200) != 0 ? new ArrayList<>() : null;
                this.name = name;
                this.rotation = rotation;
                this.pivotX = pivotX;
                this.pivotY = pivotY;
                this.scaleX = scaleX;
                this.scaleY = scaleY;
                this.translationX = translationX;
                this.translationY = translationY;
                this.clipPathData = clipPathData;
                this.children = children;
            }
        }

        public Builder(String name) {
            // Defaults to a 24 by 24 size and viewport, ItemInfo.DEFAULT_TINT, blend mode 5 and no
            // auto-mirroring.
            this(name, 24.0f, 24.0f, 24.0f, 24.0f, ItemInfo.DEFAULT_TINT, 5, false);
        }

        /**
         * Appends an unnamed path with the given fill and no stroke to the top open group, using
         * alphas of 1, stroke width and miter of 1, and a trim range from 0 to 1 with no offset.
         */
        public static void addEmptyPath(Builder builder, List list, SolidFill fill) {
            builder.addPath(1.0f, 1.0f, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0, 0, 2, fill, null, "", list);
        }

        public final void ensureNotBuilt() {
            if (!this.built) {
                return;
            }
            throw new IllegalStateException("ImageVector.Builder is single use, create a new instance to create a new ImageVector".toString());
        }

        public Builder(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight, long tintColor, int tintBlendMode, boolean autoMirror) {
            this.name = name;
            this.defaultWidth = defaultWidth;
            this.defaultHeight = defaultHeight;
            this.viewportWidth = viewportWidth;
            this.viewportHeight = viewportHeight;
            this.tintColor = tintColor;
            this.tintBlendMode = tintBlendMode;
            this.autoMirror = autoMirror;
            ArrayList<GroupNode> arrayList = new ArrayList<>();
            this.groupStack = arrayList;
            this.currentGroup = new GroupNode();
            arrayList.add(this.currentGroup);
        }

        /**
         * Closes open groups from the top down, each becoming the last child of the node beneath;
         * with root, A and B open, B is added to A, then A to the root, before the root itself is
         * wrapped.
         */
        public final ImageVector build() {
            ensureNotBuilt();
            while (this.groupStack.size() > 1) {
                ensureNotBuilt();
                ArrayList<GroupNode> arrayList = this.groupStack;
                GroupNode groupNodeRemove = arrayList.remove(arrayList.size() - 1);
                ArrayList<GroupNode> arrayList2 = this.groupStack;
                arrayList2.get(arrayList2.size() - 1).children.add(new VectorGroup(groupNodeRemove.name, groupNodeRemove.rotation, groupNodeRemove.pivotX, groupNodeRemove.pivotY, groupNodeRemove.scaleX, groupNodeRemove.scaleY, groupNodeRemove.translationX, groupNodeRemove.translationY, groupNodeRemove.clipPathData, groupNodeRemove.children));
            }
            String name = this.name;
            float defaultWidth = this.defaultWidth;
            float defaultHeight = this.defaultHeight;
            float viewportWidth = this.viewportWidth;
            float viewportHeight = this.viewportHeight;
            GroupNode root = this.currentGroup;
            VectorGroup vectorGroup = new VectorGroup(root.name, root.rotation, root.pivotX, root.pivotY, root.scaleX, root.scaleY, root.translationX, root.translationY, root.clipPathData, root.children);
            long tintColor = this.tintColor;
            int tintBlendMode = this.tintBlendMode;
            boolean autoMirror = this.autoMirror;
            ImageVector imageVector = new ImageVector(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, vectorGroup, tintColor, tintBlendMode, autoMirror);
            // Set only after the ImageVector has been made, so from here on every builder method
            // throws.
            this.built = true;
            return imageVector;
        }

        /**
         * Must follow a matching addGroup, since the node beneath the popped one becomes its
         * parent and the root has to stay at the bottom of the stack.
         */
        public final void popGroup() {
            ensureNotBuilt();
            ArrayList<GroupNode> arrayList = this.groupStack;
            GroupNode groupNodeRemove = arrayList.remove(arrayList.size() - 1);
            ArrayList<GroupNode> arrayList2 = this.groupStack;
            arrayList2.get(arrayList2.size() - 1).children.add(new VectorGroup(groupNodeRemove.name, groupNodeRemove.rotation, groupNodeRemove.pivotX, groupNodeRemove.pivotY, groupNodeRemove.scaleX, groupNodeRemove.scaleY, groupNodeRemove.translationX, groupNodeRemove.translationY, groupNodeRemove.clipPathData, groupNodeRemove.children));
        }

        /**
         * The path joins the most recently opened group after its earlier children, so children
         * keep the order of the calls.
         */
        public final void addPath(float fillAlpha, float strokeAlpha, float strokeLineWidth, float strokeMiter, float trimPathStart, float trimPathEnd, float trimPathOffset, int fillType, int strokeLineCap, int strokeLineJoin, Brush fill, Brush stroke, String name, List<? extends PathSegment> pathData) {
            ensureNotBuilt();
            ArrayList<GroupNode> arrayList = this.groupStack;
            arrayList.get(arrayList.size() - 1).children.add(new TextStyleConfig(name, pathData, fillType, fill, fillAlpha, stroke, strokeAlpha, strokeLineWidth, strokeLineCap, strokeLineJoin, strokeMiter, trimPathStart, trimPathEnd, trimPathOffset));
        }

        /**
         * Pushes an open node with the given transform and clip path; later paths and groups nest
         * inside it until popGroup or build closes it.
         */
        public final void addGroup(String name, float rotate, float pivotX, float pivotY, float scaleX, float scaleY, float translationX, float translationY, List<? extends PathSegment> clipPathData) {
            ensureNotBuilt();
            GroupNode groupNode = new GroupNode(name, rotate, pivotX, pivotY, scaleX, scaleY, translationX, translationY, clipPathData, 512);
            this.groupStack.add(groupNode);
        }
    }
}
