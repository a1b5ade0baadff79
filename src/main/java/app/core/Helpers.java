/*
 * Gathers unrelated static helpers and a few single-method callbacks on one class. It snaps a
 * dragged offset to anchor positions, applies rows of 3x3 matrices, holds layout attribute id
 * tables, fills collection and item info for UI nodes, fills in text style defaults, sets up flow
 * sharing and continuations, builds cached vector icons and serializes a request log to JSON. Its
 * only mutable state is the two lazily built icon caches. Both collection helpers call
 * isLinearDistribution to decide whether selectable children form a row or a column.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.AndroidRuntimeException;

import eltatro.T2S.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance fields, so the shared instances below can all serve as callbacks for the
 * interfaces it implements.
 */
public class Helpers implements MapFactory, JsonSerializer, ValueProvider, Callback10, StartHook {
    /**
     * Null until getAddIcon builds the icon on first use; later calls return this cached copy.
     */
    public static IconVector addIcon;
    public static IconVector arrowDropDownIcon;
    // Column-major 3x3 matrices for transformRow; the second one inverts the first.
    public static final float[] forwardTransform = {0.80405736F, 0.026893456F, 0.04586542F, 0.3188387F, 0.9319606F,
            0.26299807F, -0.11419419F, 0.05105356F, 0.83999807F};
    public static final float[] inverseTransform = {1.2485008F, -0.032856926F, -0.057883114F, -0.48331892F,
            1.1044513F, -0.3194066F, 0.19910365F, -0.07159331F, 1.202023F};
    /**
     * Ids for the container's layout attributes, listed in order of attribute name.
     */
    public static final int[] flexboxAttrs = {R.attr.alignContent, R.attr.alignItems, R.attr.dividerDrawable,
            R.attr.dividerDrawableHorizontal, R.attr.dividerDrawableVertical, R.attr.flexDirection, R.attr.flexWrap,
            R.attr.justifyContent, R.attr.maxLine, R.attr.showDivider, R.attr.showDividerHorizontal,
            R.attr.showDividerVertical};
    /**
     * Ids for the per-child layout attributes, also listed in order of attribute name.
     */
    public static final int[] flexboxChildAttrs = {R.attr.layout_alignSelf, R.attr.layout_flexBasisPercent,
            R.attr.layout_flexGrow, R.attr.layout_flexShrink, R.attr.layout_maxHeight, R.attr.layout_maxWidth,
            R.attr.layout_minHeight, R.attr.layout_minWidth, R.attr.layout_order, R.attr.layout_wrapBefore};
    public static final Helpers instance = new Helpers();
    public static final Helpers shared = new Helpers();
    public static final CountSpec countSpec = new CountSpec(4);
    public static final PrimaryHook primaryHook = new PrimaryHook();
    public static final SecondaryHook secondaryHook = new SecondaryHook();
    public static final Helpers common = new Helpers();

    public Helpers() {}

    public Helpers(int i) {}

    /**
     * Picks where a drag at offset should settle among the anchor positions. The nearest anchor at
     * or below offset and the nearest at or above it become bounds. With no anchors the result is
     * lastValue, and with one bound it is that bound. Between two bounds, comparing lastValue with
     * offset gives the direction. Example: anchors {0, 100}, offset 60, lastValue 50, velocity 0
     * and a threshold function returning 50: 60 is not below 50, so 100 is returned.
     */
    public static final float findSnapPosition(float offset, float lastValue, Set anchors, BinaryFunction thresholds,
                                               float velocity, float velocityThreshold) {
        ArrayList below = new ArrayList<>();
        for (Object anchor : anchors) {
            // The 0.001 tolerance puts an anchor that equals offset up to float rounding in both
            // lists, so an exact hit yields one bound.
            if (((Number) anchor).floatValue() <= offset + 0.001) {
                below.add(anchor);
            }
        }
        Float lower = Lists.maxOrNull(below);
        ArrayList above = new ArrayList<>();
        for (Object anchor : anchors) {
            if (((Number) anchor).floatValue() >= offset - 0.001) {
                above.add(anchor);
            }
        }
        Float upper = Lists.minOrNull(above);
        List bounds;
        if (lower == null) {
            if (upper != null) {
                bounds = Collections.singletonList(upper);
            } else {
                bounds = Defaults2.EMPTY;
            }
        } else if (upper == null || lower.floatValue() == upper.floatValue()) {
            bounds = Collections.singletonList(lower);
        } else {
            bounds = AppUtils.listOf(new Float[]{lower, upper});
        }
        int size = bounds.size();
        float target;
        if (size != 0) {
            if (size != 1) {
                target = ((Number) bounds.get(0)).floatValue();
                float upperValue = ((Number) bounds.get(1)).floatValue();
                if (lastValue <= offset) {
                    // A fast enough fling goes straight to the far bound.
                    if (velocity >= velocityThreshold) {
                        return upperValue;
                    }
                    // Moving toward the upper bound: the drag stays at the lower bound only while
                    // offset is below the point given by thresholds(lower, upper).
                    if (!(offset < ((Number) thresholds.invoke(target, upperValue)).floatValue())) {
                        target = upperValue;
                    }
                } else {
                    // Moving down: a fling at least this fast in the negative direction settles on
                    // the lower bound at once.
                    if (velocity <= -velocityThreshold) {
                        return target;
                    }
                    // Past the point given by thresholds(upper, lower), the drag has not gone far
                    // enough down and returns to the upper bound.
                    if (offset > ((Number) thresholds.invoke(upperValue, target)).floatValue()) {
                        target = upperValue;
                    }
                }
            } else {
                target = ((Number) bounds.get(0)).floatValue();
            }
        } else {
            // With no anchors at all, the position stays at the last settled value.
            target = lastValue;
        }
        return target;
    }

    /**
     * Scans the entries in iteration order and returns the key of the first entry whose value
     * equals value, or null if none matches. With duplicate values, the map's iteration order
     * decides which key wins. Keys are cast to Float.
     */
    public static final Float findKeyForValue(Object value, Map map) {
        Object found;
        Iterator<?> it = map.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (Objects2.areEqual(((Map.Entry) found).getValue(), value)) {
                break;
            }
        }
        Map.Entry entry = (Map.Entry) found;
        return entry != null ? (Float) entry.getKey() : null;
    }

    // Row `row` of a column-major 3x3 matrix applied to (x, y, z).
    public static final float transformRow(int row, float x, float y, float z, float[] matrix) {
        // Indices row, row + 3 and row + 6 read the three columns. Example: row 0 of
        // forwardTransform applied to (1, 0, 0) gives 0.80405736.
        return (matrix[row + 6] * z) + ((matrix[row + 3] * y) + (matrix[row] * x));
    }

    // Sums the gaps between neighbouring nodes; true when the summed x gap exceeds the summed y gap.
    public static final boolean isLinearDistribution(ArrayList list) {
        List distances;
        // Fewer than two nodes have no gaps between them and count as horizontal.
        if (list.size() < 2) {
            return true;
        }
        if (list.size() == 0 || list.size() == 1) {
            distances = Defaults2.EMPTY;
        } else {
            List arrayList = new ArrayList();
            UiNode previous = (UiNode) list.get(0);
            int lastIndex = AppUtils.lastIndex(list);
            int index = 0;
            while (index < lastIndex) {
                int nextIndex = index + 1;
                UiNode next = (UiNode) list.get(nextIndex);
                // Each gap is stored as the absolute (dx, dy) between the top-left corners of
                // neighbours, packed into one long.
                arrayList.add(new Color2(ArrayUtils.pack(
                        Math.abs(Color2.getX(previous.getBounds().getTopLeft()) - Color2.getX(next.getBounds().getTopLeft())),
                        Math.abs(Color2.getY(previous.getBounds().getTopLeft()) - Color2.getY(next.getBounds().getTopLeft())))));
                previous = next;
                index = nextIndex;
            }
            distances = arrayList;
        }

        Object sum;
        // Gap vectors are summed component-wise. Example: nodes at (0, 0), (50, 0) and (100, 0)
        // give gaps (50, 0) twice, so the sum is (100, 0).
        if (distances.size() == 1) {
            sum = Lists.first(distances);
        } else {
            if (distances.isEmpty()) {
                throw new UnsupportedOperationException("Empty collection can't be reduced.");
            }
            sum = Lists.first(distances);
            int last = AppUtils.lastIndex(distances);
            for (int i = 1; i <= last; i++) {
                long item = ((Color2) distances.get(i)).packed;
                sum = new Color2(Color2.plus(((Color2) sum).packed, item));
            }
        }
        long j = ((Color2) sum).packed;
        float x = Color2.getX(j);
        // The x sum must be strictly larger; equal sums count as vertical.
        if (Color2.getY(j) < x) {
            return true;
        }
        return false;
    }

    /**
     * Builds buffer settings for sharing a flow. The starting capacity is the default channel
     * capacity minus one, never below 0. A BufferedFlow with an upstream is unwrapped, and its
     * context and overflow are kept. Any other flow is used as it is, with an empty context and
     * suspend overflow.
     */
    public static final SharingSetup configureSharing(DataFlow flow) {
        Overflow suspend = Overflow.SUSPEND;
        int defaultCapacity = ChannelSpec.Defaults.capacity;
        int capacity = (1 >= defaultCapacity ? 1 : defaultCapacity) - 1;
        if (flow instanceof BufferedFlow) {
            BufferedFlow buffered = (BufferedFlow) flow;
            DataFlow upstream = buffered.unwrap();
            if (upstream != null) {
                int requested = buffered.capacity;
                // A concrete request replaces the capacity: a request of 10 gives 10. A request of
                // 0, or any non-suspend overflow, gives 0. A request of -2 or -3 with suspend
                // overflow keeps the default-derived capacity.
                if (requested != -3 && requested != -2 && requested != 0) {
                    capacity = requested;
                } else if (buffered.overflow != suspend || requested == 0) {
                    capacity = 0;
                }
                Overflow overflow = buffered.overflow;
                TaskContext context = buffered.context;
                return new SharingSetup<>(capacity, context, overflow, upstream);
            }
        }
        EmptyTaskContext empty = EmptyTaskContext.INSTANCE;
        return new SharingSetup<>(capacity, empty, suspend, flow);
    }

    /**
     * Starts block without any interceptor. A block that can create its own continuation does so.
     * Otherwise the wrapper type depends on whether the completion's context is the empty one.
     */
    public static final Resumable createUnintercepted(Object receiver, Resumable completion, BinaryFunction block) {
        Resumable result;
        if (block instanceof ContinuationFactory) {
            result = ((ContinuationFactory) block).create(receiver, completion);
        } else {
            TaskContext context = completion.getContext();
            result = context == EmptyTaskContext.INSTANCE
                    ? new EmptyContextStart(receiver, completion, block)
                    : new ContextStart(completion, context, block, receiver);
        }
        return result;
    }

    /**
     * Builds a filled plus sign on first call and caches it in addIcon. Starting at (19, 13), the
     * outline traces a cross whose arms reach from 5 to 19 on both axes, with each bar running
     * from 11 to 13.
     */
    public static final IconVector getAddIcon() {
        IconVector icon = addIcon;
        if (icon != null) {
            return icon;
        }
        IconVector.Builder builder = new IconVector.Builder("Filled.Add");
        int fillType = VectorDefaults.fillType;
        FillColor fill = new FillColor(ColorValues.BLACK);
        PathBuilder2 path = new PathBuilder2();
        path.moveTo(19.0F, 13.0F);
        path.horizontalLineToRelative(-6.0F);
        path.verticalLineToRelative(6.0F);
        path.horizontalLineToRelative(-2.0F);
        path.verticalLineToRelative(-6.0F);
        path.horizontalLineTo(5.0F);
        path.verticalLineToRelative(-2.0F);
        path.horizontalLineToRelative(6.0F);
        // This absolute vertical move is added as a raw node and takes the path from (11, 11) up
        // to (11, 5), the top end of the vertical bar.
        PathStep.VerticalTo verticalTo = new PathStep.VerticalTo(5.0F);
        path.nodes.add(verticalTo);
        path.horizontalLineToRelative(2.0F);
        path.verticalLineToRelative(6.0F);
        path.horizontalLineToRelative(6.0F);
        path.verticalLineToRelative(2.0F);
        path.close();
        IconVector.Builder.addPath(builder, path.nodes, fill);
        return addIcon = builder.build();
    }

    /**
     * Cached in the same way as getAddIcon. The triangle runs from (7, 10) to (12, 15) to (17, 10)
     * and closes back to its start.
     */
    public static final IconVector getArrowDropDownIcon() {
        IconVector icon = arrowDropDownIcon;
        if (icon != null) {
            return icon;
        }
        IconVector.Builder builder = new IconVector.Builder("Filled.ArrowDropDown");
        int fillType = VectorDefaults.fillType;
        FillColor fill = new FillColor(ColorValues.BLACK);
        ArrayList nodes = new ArrayList<>();
        nodes.add(new PathStep.MoveTo(7.0F, 10.0F));
        nodes.add(new PathStep.RelativeLineTo(5.0F, 5.0F));
        nodes.add(new PathStep.RelativeLineTo(5.0F, -5.0F));
        nodes.add(PathStep.Close.INSTANCE);
        IconVector.Builder.addPath(builder, nodes, fill);
        return arrowDropDownIcon = builder.build();
    }

    /**
     * True when the node's config holds a non-null value for either the collection info key or the
     * selectable group key.
     */
    public static final boolean isCollection(UiNode node) {
        return ArrayUtils.getOrNull(node.getConfig(), UiNodeKeys.collectionInfo) != null
                || ArrayUtils.getOrNull(node.getConfig(), UiNodeKeys.selectableGroup) != null;
    }

    /**
     * For a ContinuationBase, the intercepted form is worked out once and cached in
     * base.intercepted. The base itself is cached when its context has no interceptor or intercept
     * returns null. Any other continuation is returned unchanged.
     */
    public static final Resumable intercepted(Resumable continuation) {
        ContinuationBase base;
        if (continuation instanceof ContinuationBase) {
            base = (ContinuationBase) continuation;
        } else {
            base = null;
        }
        if (base != null) {
            continuation = base.intercepted;
            if (continuation == null) {
                Interceptor interceptor = base.getContext().get(Interceptor.Key.INSTANCE);
                if (interceptor == null || (continuation = interceptor.intercept(base)) == null) {
                    continuation = base;
                }
                base.intercepted = continuation;
            }
        }
        return continuation;
    }

    /**
     * The start-mode argument passed to launch is 1 for the eager policy and 4 for every other
     * policy.
     */
    public static final TaskJob launchSharing(TaskScope scope, TaskContext context, DataFlow upstream,
                                              SharedState state, SharingPolicy started, Object initialValue) {
        return Launchers.launch(scope, context, Objects2.areEqual(started, SharingPolicy.Presets.eagerly) ? 1 : 4,
                new SharingTask(started, upstream, state, initialValue, null));
    }

    /**
     * Returns a new style in which every unset span and paragraph field is filled with a default.
     * Unspecified sizes fall back to the default constants, and null objects fall back to their
     * DEFAULT instances. A missing locale list is built from the platform's current locales. The
     * platform styles and lineHeightStyle are carried over as they are, even when null.
     */
    public static final TextStyleSpec resolveDefaults(TextStyleSpec style, LayoutDir direction) {
        Object defaults = TextStyleSpec.defaults;
        SpanStyleSpec span = style.spanStyle;
        int spanStability = SpanDefaults.stability;
        ForegroundSpec foreground = span.foreground.orElse(DefaultForeground.INSTANCE);
        long fontSize = UnitChecks.isUnspecified(span.fontSize) ? SpanDefaults.FONT_SIZE : span.fontSize;
        FontWeightSpec weight = span.fontWeight == null ? FontWeightSpec.DEFAULT : span.fontWeight;
        // A missing font style gets code 0 and missing synthesis gets code 1. Codes that are
        // present are copied.
        FontStyleSpec fontStyle = new FontStyleSpec(span.fontStyle != null ? span.fontStyle.value : 0);
        FontSynthesisSpec synthesis = new FontSynthesisSpec(span.fontSynthesis != null ? span.fontSynthesis.value : 1);
        FontFamilySpec family = span.fontFamily == null ? FontFamilySpec.DEFAULT : span.fontFamily;
        String features = span.fontFeatures == null ? "" : span.fontFeatures;
        long letterSpacing = UnitChecks.isUnspecified(span.letterSpacing)
                ? SpanDefaults.LETTER_SPACING : span.letterSpacing;
        BaselineShiftSpec shift = new BaselineShiftSpec(
                span.baselineShift != null ? span.baselineShift.multiplier : 0.0F);
        GeometricTransform transform = span.geometricTransform == null
                ? GeometricTransform.DEFAULT : span.geometricTransform;
        LocaleListSpec locales = span.localeList;
        // Built only when the style has no locale list; each current platform locale is wrapped,
        // in order.
        if (locales == null) {
            List<PlatformLocale> current = LocaleSource.platform.getCurrent();
            ArrayList wrapped = new ArrayList<>(current.size());
            int count = current.size();
            for (int index = 0; index < count; index++) {
                wrapped.add(new LocaleSpec(current.get(index)));
            }
            locales = new LocaleListSpec(wrapped);
        }
        long background = span.background != ColorValues.UNSPECIFIED ? span.background : SpanDefaults.BACKGROUND;
        DecorationSpec decoration = span.decoration == null ? DecorationSpec.DEFAULT : span.decoration;
        ShadowSpec shadow = span.shadow == null ? ShadowSpec.DEFAULT : span.shadow;
        SpanStyleSpec resolvedSpan = new SpanStyleSpec(foreground, fontSize, weight, fontStyle, synthesis, family,
                features, letterSpacing, shift, transform, locales, background, decoration, shadow,
                span.platformStyle);

        ParagraphStyleSpec paragraph = style.paragraphStyle;
        int paragraphStability = ParagraphDefaults.stability;
        // A missing alignment gets code 5.
        TextAlignSpec align = new TextAlignSpec(paragraph.textAlign != null ? paragraph.textAlign.value : 5);
        TextDirectionSpec textDirection = paragraph.textDirection;
        int resolvedDirection = 5;
        // A missing direction or a direction of 3 is resolved from the layout direction.
        if (textDirection != null && textDirection.value == 3) {
            // Direction 3 with layout ordinal 0 resolves to 4, and with ordinal 1 it stays 5. Any
            // other ordinal throws.
            int ordinal = direction.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new UnmatchedBranchException();
                }
            } else {
                resolvedDirection = 4;
            }
        } else if (textDirection == null) {
            // No direction: layout ordinal 0 gives 1, ordinal 1 gives 2, and any other ordinal
            // throws.
            int ordinal = direction.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new UnmatchedBranchException();
                }
                resolvedDirection = 2;
            } else {
                resolvedDirection = 1;
            }
        } else {
            // Any other explicit direction code is kept unchanged.
            resolvedDirection = textDirection.value;
        }
        TextDirectionSpec resolvedTextDirection = new TextDirectionSpec(resolvedDirection);
        long lineHeight = UnitChecks.isUnspecified(paragraph.lineHeight)
                ? ParagraphDefaults.LINE_HEIGHT : paragraph.lineHeight;
        IndentSpec indent = paragraph.textIndent == null ? IndentSpec.DEFAULT : paragraph.textIndent;
        PlatformParagraphSpec platformParagraph = paragraph.platformStyle;
        LineHeightStyleSpec lineHeightStyle = paragraph.lineHeightStyle;
        LineBreakSpec lineBreak = paragraph.lineBreak == null ? LineBreakSpec.DEFAULT : paragraph.lineBreak;
        HyphensSpec hyphens = paragraph.hyphens == null ? HyphensSpec.DEFAULT : paragraph.hyphens;
        ParagraphStyleSpec resolvedParagraph = new ParagraphStyleSpec(align, resolvedTextDirection, lineHeight,
                indent, platformParagraph, lineHeightStyle, lineBreak, hyphens);
        PlatformTextSpec platformText = style.platformStyle;
        return new TextStyleSpec(resolvedSpan, resolvedParagraph, platformText);
    }

    /**
     * Grid info takes priority and is copied as rows and columns. Otherwise, in a selectable
     * group, the children holding a selected key form one row or one column, as
     * isLinearDistribution decides. Example: three such children laid out left to right give 1 row
     * and 3 columns; stacked vertically they give 3 rows and 1 column. Nothing is set when neither
     * case applies or no child has the key.
     */
    public static final void populateCollectionInfo(NodeInfo info, UiNode node) {
        GridInfo grid = (GridInfo) ArrayUtils.getOrNull(node.getConfig(), UiNodeKeys.collectionInfo);
        if (grid != null) {
            info.setCollectionInfo(NodeInfo.Collection.obtain(grid.rowCount, grid.columnCount, 0));
            return;
        }
        ArrayList selectable = new ArrayList<>();
        if (ArrayUtils.getOrNull(node.getConfig(), UiNodeKeys.selectableGroup) != null) {
            List children = node.getChildren(false);
            int size = children.size();
            for (int i = 0; i < size; i++) {
                UiNode child = (UiNode) children.get(i);
                if (child.getConfig().contains(UiNodeKeys.selected)) {
                    selectable.add(child);
                }
            }
        }
        if (!selectable.isEmpty()) {
            boolean horizontal = isLinearDistribution(selectable);
            info.setCollectionInfo(NodeInfo.Collection.obtain(horizontal ? 1 : selectable.size(),
                    horizontal ? selectable.size() : 1, 0));
        }
    }

    /**
     * First sets item info from the node's own grid item info, with the selected flag defaulting
     * to false. Then, if the parent is a selectable group and this node holds a selected key, it
     * sets item info again from the node's place among its selectable siblings. Example: in a
     * horizontal group of three where two siblings have a lower layout order, the node becomes row
     * 0, column 2, with spans of 1.
     */
    public static final void populateCollectionItemInfo(NodeInfo info, UiNode node) {
        GridItemInfo item = (GridItemInfo) ArrayUtils.getOrNull(node.getConfig(), UiNodeKeys.collectionItemInfo);
        if (item != null) {
            UiNodeConfig config = node.getConfig();
            UiNodeKey<Boolean> selected = UiNodeKeys.selected;
            Object value = config.values.get(selected);
            info.setCollectionItemInfo(NodeInfo.CollectionItem.obtain(item.rowIndex, item.rowSpan,
                    item.columnIndex, item.columnSpan,
                    (Boolean) (value == null ? Boolean.FALSE : value)));
        }
        UiNode parent = node.getParent();
        if (parent == null) {
            return;
        }
        if (ArrayUtils.getOrNull(parent.getConfig(), UiNodeKeys.selectableGroup) != null) {
            GridInfo grid = (GridInfo) ArrayUtils.getOrNull(parent.getConfig(), UiNodeKeys.collectionInfo);
            // A parent grid with a negative row or column count stops here, leaving only the
            // node's own item info.
            if (grid != null && (grid.rowCount < 0 || grid.columnCount < 0)) {
                return;
            }
            if (!node.getConfig().contains(UiNodeKeys.selected)) {
                return;
            }
            ArrayList selectable = new ArrayList<>();
            List children = parent.getChildren(false);
            int size = children.size();
            int precedingCount = 0;
            for (int i = 0; i < size; i++) {
                UiNode child = (UiNode) children.get(i);
                if (child.getConfig().contains(UiNodeKeys.selected)) {
                    selectable.add(child);
                    // Position is counted by layout order, not by the children's list order; the
                    // node's own order is never below itself, so it is not counted.
                    if (child.layout.order < node.layout.order) {
                        precedingCount++;
                    }
                }
            }
            if (!selectable.isEmpty()) {
                boolean horizontal = isLinearDistribution(selectable);
                int rowIndex = horizontal ? 0 : precedingCount;
                int columnIndex = horizontal ? precedingCount : 0;
                UiNodeConfig config = node.getConfig();
                UiNodeKey<Boolean> selected = UiNodeKeys.selected;
                Object value = config.values.get(selected);
                info.setCollectionItemInfo(NodeInfo.CollectionItem.obtain(rowIndex, 1, columnIndex, 1,
                        (Boolean) (value == null ? Boolean.FALSE : value)));
            }
        }
    }

    // Bits of `defaults` select the default for the matching optional argument.
    public static UiModifier swipeable(UiModifier modifier, SwipeState state, Map anchors, DragOrientation orientation,
                                       boolean enabled, boolean reverseDirection, TouchSource interactionSource,
                                       BinaryFunction thresholds, ResistanceSpec resistance, float velocityThreshold,
                                       int defaults) {
        // Each set bit replaces its argument with a default. Bit 0x8 gives enabled true, 0x10
        // gives reverse false, 0x20 gives no interaction source, 0x40 gives the default thresholds
        // and 0x100 gives the default velocity threshold.
        boolean resolvedEnabled = (defaults & 8) != 0 ? true : enabled;
        boolean resolvedReverse = (defaults & 0x10) != 0 ? false : reverseDirection;
        TouchSource resolvedSource = (defaults & 0x20) != 0 ? null : interactionSource;
        BinaryFunction resolvedThresholds = (defaults & 0x40) != 0 ? DefaultThresholds.INSTANCE : thresholds;
        ResistanceSpec resolvedResistance;
        // Default resistance needs at least two anchor positions. Example: anchors at 0 and 300
        // give a range of 300 with both factors 10. Zero or one anchor gives no resistance.
        if ((defaults & 0x80) != 0) {
            AnimSpec<Float> animation = SwipeDefaults.animationSpec;
            Set keys = anchors.keySet();
            if (keys.size() <= 1) {
                resolvedResistance = null;
            } else {
                float range = Lists.maxOrNull(keys) - Lists.minOrNull(keys);
                resolvedResistance = new ResistanceSpec(range, 10.0F, 10.0F);
            }
        } else {
            resolvedResistance = resistance;
        }
        float resolvedVelocity = (defaults & 0x100) != 0 ? SwipeDefaults.velocityThreshold : velocityThreshold;
        return ModifierComposer.composed(modifier, NoInspection.INSTANCE,
                new SwipeableFactory(resolvedVelocity, orientation, resolvedSource, resolvedResistance, state, anchors,
                        resolvedThresholds, resolvedEnabled, resolvedReverse));
    }

    /**
     * Throws the exception held by a Failure outcome; any other value returns normally. The catch
     * sends the exception through sneakyThrow, so checked exceptions escape without a throws
     * clause.
     */
    public static final void throwIfFailure(Object result) {
        try {
            if (result instanceof Outcome.Failure) {
                throw ((Outcome.Failure) result).exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes the request log as request, response and flags objects. The ad request URL and post
     * body are written only when the shared includeRequestDetails flag is true. The headers map is
     * turned into JSON by a shared utility.
     */
    @Override
    public JSONObject toJson(Object obj) throws JSONException {
        RequestLog record = (RequestLog) obj;
        JSONObject json = new JSONObject();
        JSONObject request = new JSONObject();
        JSONObject response = new JSONObject();
        ActionKeyArray flag = FlagKeys.includeRequestDetails;
        if (((Boolean) SharedServices.instance.flags.get(flag)).booleanValue()) {
            request.put("ad_request_url", record.request.adRequestUrl);
            request.put("ad_request_post_body", record.request.postBody);
        }
        request.put("base_url", record.request.baseUrl);
        request.put("signals", record.signals);
        response.put("body", record.response.body);
        response.put("headers", AdServices.instance.utils.mapToJson(record.response.headers));
        response.put("response_code", record.response.code);
        response.put("latency", record.response.latency);
        json.put("request", request);
        json.put("response", response);
        json.put("flags", record.request.flags);
        return json;
    }

    /**
     * Runs the given action; the argument must be an Action.
     */
    @Override
    public void accept(Object obj) {
        ((Action) obj).perform();
    }

    /**
     * Returns whatever the service registry's current entry yields.
     */
    @Override
    public Object provide() {
        ColorKey key = ColorConstants.DEFAULT;
        return ServiceRegistry.INSTANCE.current().get();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased at runtime, so this cast does no check and the throwable is
        // thrown as it is. The return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
