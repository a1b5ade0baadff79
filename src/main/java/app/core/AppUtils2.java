/*
 * Collects unrelated static helpers and one object that implements several callback interfaces.
 * The static methods cover color math, padding modifiers whose arguments can be zeroed by a
 * bitmask, two floats packed into a long, text-range adjustment after a deletion, searches over
 * view and node trees, and a sensor flow. Most instance callbacks do nothing; the lifecycle ones
 * post visibility flags to SpeakService, and the extractor factory returns three new container
 * extractors in a fixed order. Apart from the static fields, the methods share no state.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import eltatro.T2S.tts.service.SpeakService;
import eltatro.android.lifecycle.ProGuardLifecycleObserver;
import eltatro.filepicker.FileProvider;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class AppUtils2 implements SettingsProvider, ProGuardLifecycleObserver, StringResolver, MapFactory, Stoppable, MediaExtractorFactory, Callback10, ReleaseCallback {
    public static Checks sharedState;
    /**
     * Each entry has exactly one bit set, from bit 0 through bit 7; the last is -128 because 0x80
     * does not fit in a signed byte.
     */
    public static final byte[] BIT_MASKS = {1, 2, 4, 8, 16, 32, 64, -128};
    /**
     * These named instances are all separate objects of a class with no instance fields, so only a
     * reference comparison tells them apart.
     */
    public static final AppUtils2 EMPTY = new AppUtils2();
    public static final AppUtils2 ZERO = new AppUtils2();
    public static final AppUtils2 UNIT = new AppUtils2();
    public static final AppUtils2 IDENTITY = new AppUtils2();
    public static final SingleSlotLock ZERO_PARAMS = new SingleSlotLock(0);
    public static final AppUtils2 NONE = new AppUtils2();
    public static final AppUtils2 NULL_INSTANCE = new AppUtils2();

    public static final boolean isDrawingEnabled(DrawingHost host) {
        return host.getDrawingState().drawingEnabled;
    }

    /**
     * Color 0, fully transparent black, never counts as dark; any other color counts as dark when
     * its luminance is below one half.
     */
    public static boolean isDark(int color) {
        return color != 0 && ColorCodec.calculateLuminance(color) < 0.5d;
    }

    /**
     * The overlay's own alpha is scaled by f and rounded before the overlay is composited over
     * baseColor; for example, an overlay alpha of 200 with f = 0.5 becomes 100.
     */
    public static int blendColorAlpha(float f, int baseColor, int overlayColor) {
        return ColorCodec.compositeColors(ColorCodec.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * f)), baseColor);
    }

    /**
     * Turns an expected element count into a hash table capacity that stays under a 0.75 load
     * factor. Negative counts pass through unchanged and counts below 3 get one extra slot;
     * otherwise 12 gives 12 / 0.75 + 1 = 17.
     */
    public static final int growCapacity(int i) {
        int capacity;
        if (i < 0) {
            return i;
        }
        if (i < 3) {
            capacity = i + 1;
        } else {
            // From 2^30 upward the computed capacity would leave the int range, so the maximum is
            // returned directly.
            if (i >= 1073741824) {
                return Integer.MAX_VALUE;
            }
            capacity = (int) ((i / 0.75f) + 1.0f);
        }
        return capacity;
    }

    public static final Context2 paddingAll(Context2 modifier, float f) {
        return modifier.then(new PaddingModifier(f, f, f, f));
    }

    public static final Context2 paddingSymmetric(Context2 modifier, float f, float f2) {
        return modifier.then(new PaddingModifier(f, f2, f, f2));
    }

    /**
     * Mask value 1 zeroes the horizontal argument and mask value 2 the vertical one, so a caller
     * can ask for defaults without passing values; i = 3 gives zero padding on every side.
     */
    public static Context2 paddingSymmetricDefault(Context2 modifier, float f, float f2, int i) {
        return paddingSymmetric(modifier, (i & 1) != 0 ? 0 : f, (i & 2) != 0 ? 0 : f2);
    }

    /**
     * Mask values 1, 2, 4 and 8 zero the first, second, third and fourth padding arguments
     * respectively.
     */
    public static Context2 paddingEach(Context2 modifier, float f, float f2, float f3, float f4, int i) {
        return modifier.then(new PaddingModifier((i & 1) != 0 ? 0 : f, (i & 2) != 0 ? 0 : f2, (i & 4) != 0 ? 0 : f3, (i & 8) != 0 ? 0 : f4));
    }

    /**
     * Sums the elevation of every View ancestor, but only when the drawable has an enabled
     * elevation overlay. The total is stored, and updateElevation is called, only when it differs
     * from the stored value.
     */
    public static void updateScrollOffset(View view, ElevatedDrawable drawable) {
        boolean enabled;
        ElevationOverlay overlay = drawable.state.overlay;
        if (overlay == null) {
            enabled = false;
        } else {
            enabled = overlay.enabled;
        }
        if (enabled) {
            float f = 0.0f;
            // The walk stops at the first parent that is not a View.
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                View parentView = (View) parent;
                WeakHashMap animators = ViewHelper.animators;
                f += ViewHelper.Api21.getElevation(parentView);
            }
            ElevatedDrawable.State state = drawable.state;
            if (state.parentElevation != f) {
                state.parentElevation = f;
                drawable.updateElevation();
            }
        }
    }

    /**
     * Both longs carry two floats as raw bits, the first in the high 32 bits and the second in the
     * low 32, the layout packFloatPair builds. The width is multiplied by the scale's high half
     * and the height by its low half. An unspecified scale throws IllegalStateException.
     */
    public static final long timesScaleFactor(long size, long scale) {
        float width = PackedSize.getWidth(size);
        boolean unspecified = true;
        if (scale != ScaleFactors.UNSPECIFIED) {
            unspecified = false;
        }
        if (!unspecified) {
            float scaledWidth = Float.intBitsToFloat((int) (scale >> 32)) * width;
            float height = PackedSize.getHeight(size);
            float scaledHeight = Float.intBitsToFloat((int) (scale & 4294967295L)) * height;
            if (!(scale != ScaleFactors.UNSPECIFIED)) {
                throw new IllegalStateException("ScaleFactor is unspecified".toString());
            }
            return Assertions2.packSize(scaledWidth, scaledHeight);
        } else {
            throw new IllegalStateException("ScaleFactor is unspecified".toString());
        }
    }

    /**
     * A null title or subtitle becomes the four-letter text "null", so the entry never holds null
     * for them; every other field is copied as it is.
     */
    public static final BookmarkEntry copyWithNullDefaults(HistoryRecord historyRecord) {
        BookmarkEntry bookmarkEntry = new BookmarkEntry(historyRecord.id, historyRecord.title == null ? "null" : historyRecord.title, historyRecord.subtitle == null ? "null" : historyRecord.subtitle, historyRecord.position, historyRecord.flags, historyRecord.timestamp);
        return bookmarkEntry;
    }

    /**
     * Rounds to one decimal place because max is always 1. For example, 2.46 becomes 24.6; its
     * whole part 24 plus a fraction of at least one half gives 25, and 25 / 10 prints as "2.5".
     */
    public static final String formatFloat(float f) {
        int max = Math.max(1, 0);
        float pow = (float) Math.pow(10.0f, max);
        float f2 = f * pow;
        int i = (int) f2;
        float f3 = (f2 - i >= 0.5f ? i + 1 : i) / pow;
        return max > 0 ? String.valueOf(f3) : String.valueOf((int) f3);
    }

    /**
     * Shifts the text range [start, end) to account for deleting the span removed. A range that
     * lies after the span moves left by the span's length, so [10, 20) with [2, 5) removed gives
     * [7, 17). A range before the span is unchanged.
     */
    public static final long clampRange(long range, long removed) {
        int e = TextRanges.getStart(range);
        int d = TextRanges.getEnd(range);
        if ((TextRanges.getStart(removed) < TextRanges.getEnd(range) && TextRanges.getStart(range) < TextRanges.getEnd(removed) ? 1 : 0) != 0) {
            // A range that lies entirely inside the deleted span collapses to an empty range at
            // the span's start.
            if (TextRanges.getStart(removed) <= TextRanges.getStart(range) && TextRanges.getEnd(range) <= TextRanges.getEnd(removed)) {
                e = TextRanges.getStart(removed);
                d = e;
            } else if (TextRanges.getStart(range) <= TextRanges.getStart(removed) && TextRanges.getEnd(removed) <= TextRanges.getEnd(range)) {
                d -= TextRanges.getEnd(removed) - TextRanges.getStart(removed);
            } else if (e < TextRanges.getEnd(removed) && TextRanges.getStart(removed) <= e) {
                e = TextRanges.getStart(removed);
                d -= TextRanges.getEnd(removed) - TextRanges.getStart(removed);
            } else {
                // The remaining overlap covers the range's end, which is cut at the span's start,
                // so [3, 8) with [5, 10) removed gives [3, 5).
                d = TextRanges.getStart(removed);
            }
        } else if (d > TextRanges.getStart(removed)) {
            e -= TextRanges.getEnd(removed) - TextRanges.getStart(removed);
            d -= TextRanges.getEnd(removed) - TextRanges.getStart(removed);
        }
        return Checks.packRange(e, d);
    }

    /**
     * Looks up a ComposeFactory in the step's coroutine context and hands the action to it;
     * without one the call throws IllegalStateException instead of running the action.
     */
    public static final Object withFrameClock(SuspendStep step, FrameAction action) {
        ComposeFactory composeFactory = step.getContext().get(ComposeFactory.Key.INSTANCE);
        if (composeFactory != null) {
            return composeFactory.create(step, action);
        }
        throw new IllegalStateException("A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext.".toString());
    }

    /**
     * Removes indices from through to - 1 unconditionally, and above index to only the elements
     * the filter matches; the element at index to is kept. Both loops run from high to low
     * indices, so no removal shifts an index that has yet to be visited.
     */
    public static void removeRange(List list, ItemFilter filter, int from, int to) {
        for (int size = list.size() - 1; size > to; size--) {
            if (filter.matches(list.get(size))) {
                list.remove(size);
            }
        }
        for (int index = to - 1; index >= from; index--) {
            list.remove(index);
        }
    }

    /**
     * Only the first value varies; every spring built here gets the same converter and 0.01.
     */
    public static SpringConfig createSpring(float f) {
        return new SpringConfig(f, Converters.floatConverter, 0.01f);
    }

    /**
     * Uses the same mask scheme as paddingEach: values 1, 2, 4 and 8 zero the four arguments in
     * order.
     */
    public static InsetValues paddingValues(float f, float f2, float f3, float f4, int i) {
        return new InsetValues((i & 1) != 0 ? 0 : f, (i & 2) != 0 ? 0 : f2, (i & 4) != 0 ? 0 : f3, (i & 8) != 0 ? 0 : f4);
    }

    public static final long packFloatPair(float f, float f2) {
        int marker = ScaleFactors.INIT_MARKER;
        // f goes into the high 32 bits and f2 into the low 32, each as raw float bits; the mask
        // stops f2's sign bit from spreading into the high half.
        return (Float.floatToIntBits(f2) & 4294967295L) | ((long) Float.floatToIntBits(f) << 32);
    }

    /**
     * Start means left in left-to-right layout and right in any other direction;
     * calculateEndPadding mirrors this.
     */
    public static final float calculateStartPadding(SizeCalculator sizeCalculator, LayoutDir direction) {
        if (direction == LayoutDir.Ltr) {
            return sizeCalculator.getLeft(direction);
        }
        return sizeCalculator.getRight(direction);
    }

    public static final float calculateEndPadding(SizeCalculator sizeCalculator, LayoutDir direction) {
        if (direction == LayoutDir.Ltr) {
            return sizeCalculator.getRight(direction);
        }
        return sizeCalculator.getLeft(direction);
    }

    /**
     * Remembers a Boolean state that starts as false, plus a NonEmptyCollector bound to the
     * emitter and that state, then launches the collector as an effect and returns the state. The
     * state is created only when its slot holds the EMPTY marker, so it carries over between
     * calls.
     */
    public static final ValueHolder rememberMutableState(InteractionEmitter emitter, UiComposer composer, int i) {
        Object remembered = ComposerUtils.startAndRemember(composer, -1805515472, -492369756);
        Object empty = UiComposer.Defaults.EMPTY;
        if (remembered == empty) {
            remembered = StateFactory.createState(Boolean.FALSE);
            composer.updateValue(remembered);
        }
        composer.endGroup();
        ValueHolder valueHolder = (ValueHolder) remembered;
        composer.startGroup(511388516);
        boolean recreate = true;
        boolean changed = composer.changed(emitter) | composer.changed(valueHolder);
        Object effect = composer.rememberedValue();
        // The collector is rebuilt when the emitter or the state has changed or when nothing is
        // stored yet, so it never keeps an outdated emitter.
        if (!changed && effect != empty) {
            recreate = false;
        }
        if (recreate || effect == empty) {
            effect = new NonEmptyCollector(emitter, valueHolder, null);
            composer.updateValue(effect);
        }
        composer.endGroup();
        EffectRunner.launchEffect(emitter, (EffectBlock) effect, composer);
        composer.endGroup();
        return valueHolder;
    }

    /**
     * Only 1 selects AlternateBackend; 0 and every other value give DefaultBackend.
     */
    public static RenderBackend createBackend(int i) {
        if (i != 0) {
            if (i != 1) {
                return new DefaultBackend();
            }
            return new AlternateBackend();
        }
        return new DefaultBackend();
    }

    /**
     * Searches depth-first, in child order. A child that has a target node adds that node, and its
     * subtree is not searched; a child without one is searched recursively. Zero children add
     * nothing.
     */
    public static final void collectModifierNodes(TreeNode treeNode, List list) {
        NodeList2 children = treeNode.getChildren();
        int count = children.size;
        if (count > 0) {
            Object[] items = children.content;
            int index = 0;
            do {
                TreeNode child = (TreeNode) items[index];
                TargetNode found = findNode(child);
                if (found != null) {
                    list.add(found);
                } else {
                    collectModifierNodes(child, list);
                }
                index++;
            } while (index < count);
        }
    }

    /**
     * A pre-order search: it returns view itself if it is an instance of cls, otherwise the first
     * match among its descendants in child order, or null.
     */
    public static final View findViewByClass(View view, Class cls) {
        if (cls.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            if (childCount > 0) {
                int index = 0;
                do {
                    int next = index + 1;
                    View match = findViewByClass(viewGroup.getChildAt(index), cls);
                    if (match != null) {
                        return match;
                    }
                    index = next;
                } while (index < childCount);
            }
            return null;
        }
        return null;
    }

    /**
     * Falls back to defaultValue when the attribute does not resolve.
     */
    public static int getThemeAttrData(Context context, int attr, int defaultValue) {
        TypedValue value = ThemeAttrs.resolve(context, attr);
        return value != null ? value.data : defaultValue;
    }

    public static int resolveThemeAttr(View view, int attr) {
        return ThemeAttrs.resolveOrThrow(attr, view.getContext(), view.getClass().getCanonicalName());
    }

    /**
     * Computes the view's offset inside an ancestor by adding the left and top of the view and of
     * each parent in between until the ancestor is reached; the ancestor's own position is not
     * added. Mask value 1 replaces viewGroup with the direct parent, and mask value 2 replaces
     * point with a new Point. For a view at left 10 inside a child at left 5 of the ancestor, x
     * becomes 15.
     */
    public static Point getOffsetRelativeTo(View view, ViewGroup viewGroup, Point point, int i) {
        if ((i & 1) != 0) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                viewGroup = (ViewGroup) parent;
            } else {
                viewGroup = null;
            }
        }
        if ((i & 2) != 0) {
            point = new Point();
        }
        point.set(0, 0);
        // A null ancestor leaves the point at (0, 0).
        if (viewGroup != null) {
            while (true) {
                ViewParent parent2 = view.getParent();
                View parentView;
                if (parent2 instanceof ViewGroup) {
                    parentView = (ViewGroup) parent2;
                } else {
                    parentView = null;
                }
                if (parentView != null) {
                    int x = point.x;
                    point.x = view.getLeft() + x;
                    int y = point.y;
                    point.y = view.getTop() + y;
                    if (parentView == viewGroup) {
                        break;
                    }
                    view = parentView;
                } else {
                    // The top of the parent chain was reached without meeting viewGroup, so
                    // viewGroup is not an ancestor of the view.
                    throw new IllegalArgumentException();
                }
            }
        }
        return point;
    }

    /**
     * Works like findNode but passes over target nodes whose state is not active, returning the
     * first active one or null.
     */
    public static final TargetNode findFocusableNode(TreeNode treeNode) {
        Context2.Node node = treeNode.nodes.head;
        TargetNode result = null;
        // Bit 8 of aggregateKindSet gates the walk: the loop continues only while the current node
        // has that bit set, and it stops at the first match.
        if ((node.aggregateKindSet & 8) != 0) {
            while (node != null) {
                if ((node.kindSet & 8) != 0 && (node instanceof TargetNode)) {
                    TargetNode target = (TargetNode) node;
                    if (target.getNodeState().active) {
                        result = target;
                        break;
                    }
                }
                if ((node.aggregateKindSet & 8) == 0) {
                    break;
                }
                node = node.child;
            }
        }
        return result;
    }

    /**
     * Returns the first node in the chain, starting from head, that has kind bit 8 set and is a
     * TargetNode, or null.
     */
    public static final TargetNode findNode(TreeNode treeNode) {
        Context2.Node node = treeNode.nodes.head;
        TargetNode result = null;
        if ((node.aggregateKindSet & 8) != 0) {
            while (node != null) {
                if ((node.kindSet & 8) != 0 && (node instanceof TargetNode)) {
                    result = (TargetNode) node;
                    break;
                }
                if ((node.aggregateKindSet & 8) == 0) {
                    break;
                }
                node = node.child;
            }
        }
        return result;
    }

    /**
     * Returns null when the device has no default sensor of the given type; otherwise it wraps
     * that sensor's events in a buffered flow that suspends on overflow.
     */
    public static BufferedFlow getSensorFlow(SensorManager sensorManager, int i) {
        Sensor defaultSensor = sensorManager.getDefaultSensor(i);
        if (defaultSensor != null) {
            return new BufferedFlow(new SensorEventSource(sensorManager, defaultSensor, 2, null), NoContext.INSTANCE, -2, OverflowPolicy.SUSPEND);
        }
        return null;
    }

    /**
     * Every call builds new extractor instances, always in the order listed.
     */
    public ContainerExtractor[] createServices() {
        int marker = ExtractorsLoader.INIT_MARKER;
        return new ContainerExtractor[]{new FlacExtractorHolder(), new OggContainerExtractor(), new AudioContainerExtractor()};
    }

    @Override
    public void onCreate(LifecycleOwnerProvider lifecycleOwnerProvider) {
    }

    @Override
    public void onStart(LifecycleOwnerProvider lifecycleOwnerProvider) {
        // Starting posts false to SpeakService.uiVisible and destroying posts true; the other
        // lifecycle callbacks do nothing.
        SpeakService.uiVisible.postValue(Boolean.FALSE);
    }

    @Override
    public void onResume(LifecycleOwnerProvider lifecycleOwnerProvider) {
    }

    @Override
    public void onDispose(Object obj) {
        ((FragmentCallbacks) obj).onDestroy();
    }

    @Override
    public void onPause(LifecycleOwnerProvider lifecycleOwnerProvider) {
    }

    @Override
    public void onStop(LifecycleOwnerProvider lifecycleOwnerProvider) {
    }

    @Override
    public void onDestroy(LifecycleOwnerProvider lifecycleOwnerProvider) {
        SpeakService.uiVisible.postValue(Boolean.TRUE);
    }

    @Override
    public String resolveString(String str, String str2) {
        // Returns null for any arguments.
        return null;
    }

    @Override
    public void stop() {
    }

    @Override
    public ContainerExtractor[] createExtractors(Uri uri, Map map) {
        int i = DefaultValues2.DEFAULT;
        // uri and map are ignored; every call gets the same three new extractors from
        // createServices.
        return createServices();
    }

    @Override
    public void onConfigure(Object obj, SetupParams params) {
        Event event = (Event) obj;
    }

    @Override
    public Object createDefaultState() {
        ColorKey colorKey = ColorConstants.DEFAULT_KEY;
        // Returns the state held by the processor of the shared ProcessorHolder.
        return ProcessorHolder.INSTANCE.getProcessor().getState();
    }

    @Override
    public Object createSet() {
        // Each call returns a new empty LinkedHashSet, which keeps insertion order.
        return new LinkedHashSet();
    }
}
