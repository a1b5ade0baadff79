/*
 * Unrelated static helpers: a depth-first tree walk, coroutine launchers and a runner that blocks
 * the calling thread, a script call dispatcher, copy-based array insert and remove, Compose
 * remembered-state helpers, a multi-paragraph text painter, and small Android view binders.
 * runBlockingOn runs a coroutine on the calling thread. It pumps the coroutine's event loop and
 * parks between events until the coroutine completes, then rethrows any failure unchecked through
 * sneakyThrow, as readFully also does. The class also implements four small interfaces: cancel and
 * stop do nothing, dispose starts the handle it receives, and getDefaultDispatcher forwards to a
 * delegate.
 */
package app.core;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import eltatro.T2S.R;

import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.concurrent.locks.LockSupport;

public final class BuildersKt implements MapFactory, Stoppable, Callback10, Cancelable {
    /**
     * Mixes platform android.R.attr ids with the app's own R.attr ids for the same attribute
     * names, so both spellings of each attribute are listed.
     */
    public static final int[] colorAttrs = new int[]{
        android.R.attr.color,
        android.R.attr.alpha,
        android.R.attr.lStar,
        R.attr.alpha,
        R.attr.lStar};
    public static final int[] fontProviderAttrs = new int[]{
        R.attr.fontProviderAuthority,
        R.attr.fontProviderCerts,
        R.attr.fontProviderFetchStrategy,
        R.attr.fontProviderFetchTimeout,
        R.attr.fontProviderPackage,
        R.attr.fontProviderQuery,
        R.attr.fontProviderSystemFontFamily};
    public static final int[] fontAttrs = new int[]{
        android.R.attr.font,
        android.R.attr.fontWeight,
        android.R.attr.fontStyle,
        android.R.attr.ttcIndex,
        android.R.attr.fontVariationSettings,
        R.attr.font,
        R.attr.fontStyle,
        R.attr.fontVariationSettings,
        R.attr.fontWeight,
        R.attr.ttcIndex};
    public static final int[] gradientAttrs = new int[]{
        android.R.attr.startColor,
        android.R.attr.endColor,
        android.R.attr.type,
        android.R.attr.centerX,
        android.R.attr.centerY,
        android.R.attr.gradientRadius,
        android.R.attr.tileMode,
        android.R.attr.centerColor,
        android.R.attr.startX,
        android.R.attr.startY,
        android.R.attr.endX,
        android.R.attr.endY};
    public static final Object[] emptyObjectArray = new Object[0];
    public static final int[] gradientItemAttrs = new int[]{
        android.R.attr.color,
        android.R.attr.offset};
    public static final int[] emptyIntArray = new int[0];
    /**
     * Three distinct instances of this class; it has no instance fields, so they differ only by
     * identity.
     */
    public static final BuildersKt primaryInstance = new BuildersKt();
    public static final BuildersKt secondaryInstance = new BuildersKt();
    public static final SlotPool twoSlotPool = new SlotPool(2);
    public static final BuildersKt tertiaryInstance = new BuildersKt();
    /**
     * Filled by the first getMoreVertIcon call and returned by every later call.
     */
    public static VectorIcon cachedMoreVertIcon;
    public static final SlotCache twoSlotCache = new SlotCache(2);

    /**
     * Walks the subtree under startNode depth-first without recursion, calling enter on the way
     * down and exit on the way up, with depth counted from 0 at startNode; siblings of startNode
     * are never visited. Example: S with leaf children A and B gives enter S 0, enter A 1, exit A
     * 1, enter B 1, exit B 1, exit S 0.
     */
    public static void traverseTree(TreeVisitor visitor, TreeNode startNode) {
        int depth = 0;
        TreeNode current = startNode;
        while (true) {
            // A null startNode ends the walk with no callbacks.
            if (current == null) {
                break;
            }
            visitor.enter(current, depth);
            if (current.childCount() > 0) {
                current = current.child(0);
                depth++;
            } else {
                // Climbs out of finished subtrees, closing each node that has no next sibling; the
                // depth > 0 guard stops the climb at startNode, so its parent is never reached.
                while (current.nextSibling() == null && depth > 0) {
                    visitor.exit(current, depth);
                    current = current.parent;
                    depth--;
                }
                visitor.exit(current, depth);
                // Reaching startNode after its exit call means the whole subtree is done; any
                // other node here has a next sibling to continue with.
                if (current == startNode) {
                    break;
                }
                current = current.nextSibling();
            }
        }
    }

    /**
     * Runs block in the caller's context combined with context, choosing one of three start paths;
     * the fold over context with INTERCEPTOR_CHECK decides whether the two contexts are merged by
     * newCoroutineContext or by plain plus.
     */
    public static final Object runCoroutineBlocking(CoroutineContext2 context, Function2 block, Continuation continuation) {
        CoroutineContext2 callerContext = continuation.getContext();
        boolean hasCurrent = (Boolean) context.fold(false, ContinuationUtils.INTERCEPTOR_CHECK);
        CoroutineContext2 newContext = hasCurrent
            ? CoroutineContexts.newCoroutineContext(callerContext, context, false)
            : callerContext.plus(context);
        CoroutineSupport.checkNotNull(newContext);
        Object result;
        // The merged context is the very same object as the caller's, so block starts directly in
        // the calling frame with no dispatch and no thread-context change.
        if (newContext == callerContext) {
            ObservableCallback coroutine = new ObservableCallback(continuation, newContext);
            result = CoroutineSupport.startCoroutineUninterceptedOrReturn(coroutine, coroutine, block);
        } else {
            // The context changed but its interceptor equals the caller's, or both are null, so no
            // dispatch is needed; the thread context is updated for newContext and restored in
            // finally, even if starting throws.
            if (Objects2.equalsNullSafe(
                    newContext.get(ContinuationInterceptor.Key.INSTANCE),
                    callerContext.get(ContinuationInterceptor.Key.INSTANCE))) {
                UndispatchedCoroutine coroutine = new UndispatchedCoroutine(continuation, newContext);
                Object threadState = ThreadContextKt.updateThreadContext(newContext, null);
                try {
                    result = CoroutineSupport.startCoroutineUninterceptedOrReturn(coroutine, coroutine, block);
                } finally {
                    ThreadContextKt.restoreThreadContext(newContext, threadState);
                }
            } else {
                // With a different interceptor, the coroutine is created, intercepted and started
                // through the cancellable path, and the result is read from coroutine.getResult().
                CoroutineContextHolder coroutine = new CoroutineContextHolder(continuation, newContext);
                try {
                    CancellableResume.startCoroutineCancellable(
                        CoroutineIntrinsics.intercept(CoroutineIntrinsics.createCoroutine(coroutine, coroutine, block)),
                        Unit.INSTANCE,
                        null);
                } catch (Throwable throwable) {
                    // A failure while starting is handed to the coroutine as its exception instead
                    // of being thrown from here.
                    CoroutineSupport.resumeWithException(coroutine, throwable);
                }
                result = coroutine.getResult();
            }
        }
        return result;
    }

    /**
     * Resolves identifier.name on scope. A stored ScriptObject is called with the arguments, and a
     * stored value of any other kind is an error. When no property is stored, only the built-in
     * hasOwnProperty is recognized. Because the scope is checked first, a stored property named
     * hasOwnProperty replaces the built-in.
     */
    public static ScriptValue callObjectFunction(ScriptScope scope, Identifier identifier, Interpreter interpreter, ArrayList arguments) {
        if (scope.hasProperty(identifier.name)) {
            ScriptValue property = scope.getProperty(identifier.name);
            if (property instanceof ScriptObject) {
                return ((ScriptObject) property).call(interpreter, arguments);
            }
            throw new IllegalArgumentException(String.format("%s is not a function", identifier.name));
        }
        if ("hasOwnProperty".equals(identifier.name)) {
            ArgumentChecks.checkArgs("hasOwnProperty", 1, arguments);
            // The first argument is evaluated and converted to a string before the lookup, so
            // hasOwnProperty("a") on a scope holding a gives TRUE.
            return scope.hasProperty(interpreter.evaluate((ScriptValue) arguments.get(0)).asString())
                ? ScriptValue.TRUE
                : ScriptValue.FALSE;
        }
        throw new IllegalArgumentException(String.format("Object has no function %s", identifier.name));
    }

    /**
     * a == b covers the same reference and the case where both are null; a null a with a non-null
     * b gives false without calling equals.
     */
    public static boolean equalsNullSafe(Object a, Object b) {
        if (a == b) {
            return true;
        }
        return a != null && a.equals(b);
    }

    /**
     * Signed byte test: true for -64 through 127, i.e. 0x00 to 0x7F and 0xC0 to 0xFF, and false
     * for 0x80 to 0xBF, the UTF-8 continuation byte range. Example: (byte) 0xC3 is -61, so true;
     * (byte) 0xA9 is -87, so false.
     */
    public static boolean isAsciiOrLeadByte(byte b) {
        return b > -65;
    }

    /**
     * Returns a new array two longer, with key and value at index and index + 1; source itself is
     * not written to.
     */
    public static final Object[] insertPair(Object[] source, int index, Object key, Object value) {
        Object[] result = new Object[source.length + 2];
        Arrays2.copyObjects(source, result, 0, 0, index, 6);
        // Shifts the tail that starts at index two places right. Example: length 4 and index 2
        // give length 6, with source[2..3] moved to result[4..5] and the pair in result[2..3].
        System.arraycopy(source, index, result, index + 2, source.length - index);
        result[index] = key;
        result[index + 1] = value;
        return result;
    }

    /**
     * Shows the reason stored under the "CC" argument: code 1 sets one reason, code 2 appends two
     * reasons separated by a space, and any other code only changes the view's visibility.
     */
    public static final void bindFileUriError(Fragment fragment, TextView textView) {
        int error = fragment.getArguments().getInt("CC");
        if (error == 1) {
            textView.setText(R.string.file_uri_invalid_reason_not_exist);
        } else if (error == 2) {
            // append keeps any text already in the view, unlike the setText used for code 1.
            textView.append(fragment.getString(R.string.file_uri_invalid_reason_not_exist));
            textView.append(" ");
            textView.append(fragment.getString(R.string.file_uri_invalid_reason_or_access_canceled));
        } else {
            textView.setVisibility(8);
        }
    }

    /**
     * Returns a copy without the elements at index and index + 1. Example: length 6 and index 2
     * give length 4, with source[4..5] moved to result[2..3]. If fewer than two elements remain
     * from index, arraycopy gets a negative length and throws.
     */
    public static final Object[] removeTwo(int index, Object[] source) {
        Object[] result = new Object[source.length - 2];
        Arrays2.copyObjects(source, result, 0, 0, index, 6);
        System.arraycopy(source, index + 2, result, index, source.length - (index + 2));
        return result;
    }

    /**
     * Single-element form of removeTwo: length 5 and index 1 give length 4, with source[2..4]
     * moved to result[1..3].
     */
    public static final Object[] removeOne(int index, Object[] source) {
        Object[] result = new Object[source.length - 1];
        Arrays2.copyObjects(source, result, 0, 0, index, 6);
        System.arraycopy(source, index + 1, result, index, source.length - (index + 1));
        return result;
    }

    /**
     * Builds the coroutine for the merged scope and context, then starts it in the given mode;
     * mode 2 picks the lazy subclass, which takes block at construction, and any other mode builds
     * the plain class with true.
     */
    public static final AsyncCoroutine newCoroutine(CoroutineScope3 scope, CoroutineContext2 context, int start, Function2 block) {
        CoroutineContext2 newContext = CoroutineContexts.newContext(scope, context);
        AsyncCoroutine coroutine;
        if (start == 2) {
            coroutine = new LazyAsyncCoroutine(newContext, block);
        } else {
            coroutine = new AsyncCoroutine(newContext, true);
        }
        coroutine.start(start, coroutine, block);
        return coroutine;
    }

    /**
     * Default-argument bridge: mask bit 1 replaces context with DefaultContext.INSTANCE, and bit 2
     * selects start mode 1 instead of 0. Example: mask 3 gives the default context with mode 1,
     * and mask 0 keeps context with mode 0. Mode 2 can't be reached through here.
     */
    public static AsyncCoroutine newCoroutineWithDefaults(CoroutineScope3 scope, CoroutineContext2.Element context, Function2 block, int mask) {
        return newCoroutine(
            scope,
            (mask & 1) != 0 ? DefaultContext.INSTANCE : context,
            (mask & 2) != 0 ? 1 : 0,
            block);
    }

    /**
     * Throws NullPointerException for null; any non-null value passes with no effect.
     */
    public static void checkComponentReturn(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
    }

    public static void checkProvidesReturn(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * Orders packed longs. A value with non-zero low 32 bits sorts before one whose low bits are
     * zero; otherwise the high 32 bits, read as floats, decide.
     */
    public static final int compareOffsets(long a, long b) {
        boolean aHasLo = hasLowBits(a);
        if (aHasLo != hasLowBits(b)) {
            return aHasLo ? -1 : 1;
        }
        // Example: high halves 1.5f and 2.0f give a delta of -0.5 and a result of -1. A NaN delta
        // casts to 0, so it compares as equal.
        float delta = Float.intBitsToFloat((int) (a >> 32)) - Float.intBitsToFloat((int) (b >> 32));
        return (int) Math.signum(delta);
    }

    /**
     * Builds the icon once, caches it in cachedMoreVertIcon, and returns that same instance on
     * later calls.
     */
    public static final VectorIcon getMoreVertIcon() {
        VectorIcon cached = cachedMoreVertIcon;
        if (cached != null) {
            return cached;
        }
        VectorIcon.Builder builder = new VectorIcon.Builder("Filled.MoreVert");
        int defaultTint = VectorDefaults.DEFAULT_VALUE;
        PathGroup group = new PathGroup(ItemInfo.color);
        PathBuilder2 pathBuilder = new PathBuilder2();
        // Three closed subpaths follow, each a move, one cubic curve and three relative quadratic
        // segments.
        pathBuilder.relativeMoveTo(12.0F, 8.0F);
        pathBuilder.curveTo(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
        pathBuilder.relativeQuadTo(-0.9F, -2.0F, -2.0F, -2.0F);
        pathBuilder.relativeQuadTo(-2.0F, 0.9F, -2.0F, 2.0F);
        pathBuilder.relativeQuadTo(0.9F, 2.0F, 2.0F, 2.0F);
        pathBuilder.close();
        pathBuilder.relativeMoveTo(12.0F, 10.0F);
        pathBuilder.curveTo(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
        pathBuilder.relativeQuadTo(0.9F, 2.0F, 2.0F, 2.0F);
        pathBuilder.relativeQuadTo(2.0F, -0.9F, 2.0F, -2.0F);
        pathBuilder.relativeQuadTo(-0.9F, -2.0F, -2.0F, -2.0F);
        pathBuilder.close();
        pathBuilder.relativeMoveTo(12.0F, 16.0F);
        pathBuilder.curveTo(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
        pathBuilder.relativeQuadTo(0.9F, 2.0F, 2.0F, 2.0F);
        pathBuilder.relativeQuadTo(2.0F, -0.9F, 2.0F, -2.0F);
        pathBuilder.relativeQuadTo(-0.9F, -2.0F, -2.0F, -2.0F);
        pathBuilder.close();
        VectorIcon.Builder.appendPath(builder, pathBuilder.commands, group);
        VectorIcon built = builder.build();
        cachedMoreVertIcon = built;
        return built;
    }

    /**
     * Tests the low 32 bits, mask 0xFFFFFFFF: 5L gives true, 1L << 32 gives false.
     */
    public static final boolean hasLowBits(long value) {
        return (value & 4294967295L) != 0;
    }

    /**
     * Same construction as newCoroutine, but for LaunchCoroutine; mode 2 gives the lazy subclass
     * that holds block.
     */
    public static final LaunchCoroutine newDispatchedCoroutine(CoroutineScope3 scope, CoroutineContext2 context, int start, Function2 block) {
        CoroutineContext2 newContext = CoroutineContexts.newContext(scope, context);
        LaunchCoroutine coroutine;
        if (start == 2) {
            coroutine = new LazyLaunchCoroutine(newContext, block);
        } else {
            coroutine = new LaunchCoroutine(newContext, true);
        }
        coroutine.start(start, coroutine, block);
        return coroutine;
    }

    /**
     * Unlike newCoroutineWithDefaults, a clear bit 2 keeps the caller's start and a set bit 2
     * forces mode 1. Example: start 2 with mask 2 gives mode 1, so the lazy subclass is not built.
     */
    public static LaunchCoroutine newDispatchedCoroutineWithDefaults(CoroutineScope3 scope, CoroutineContext2.Element context, int start, Function2 block, int mask) {
        return newDispatchedCoroutine(
            scope,
            (mask & 1) != 0 ? DefaultContext.INSTANCE : context,
            (mask & 2) != 0 ? 1 : start,
            block);
    }

    /**
     * Keeps a MutableState seeded from pager.getState() in composition memory and reuses it on
     * later recompositions. Every startReplaceableGroup here is paired with an
     * endReplaceableGroup, the inner pair wrapping the remembered slot; dropping either call
     * unbalances the groups.
     */
    public static final MutableState rememberInitialState(Pager2 pager, Composer composer) {
        composer.startReplaceableGroup(775744423);
        LifecycleOwnerProvider lifecycleOwner = (LifecycleOwnerProvider) composer.consume(CompositionLocals.lifecycleOwnerLocal);
        composer.startReplaceableGroup(-492369756);
        Object state = composer.rememberedValue();
        // Empty marks a slot with nothing remembered yet, as on first composition; the new holder
        // is written back so the next pass finds it.
        if (state == Composer.Companion.Empty) {
            state = StateHolders.createDefaultStateHolder(pager.getState());
            composer.updateRememberedValue(state);
        }
        composer.endReplaceableGroup();
        MutableState stateHolder = (MutableState) state;
        // Runs after the inner group closes but before the outer one, so the effect sits in the
        // outer group.
        EffectRunner.run(pager, lifecycleOwner, new InitialStateEffect(pager, lifecycleOwner, stateHolder), composer);
        composer.endReplaceableGroup();
        return stateHolder;
    }

    /**
     * Same remember-then-effect sequence as rememberInitialState, seeded from anchorHolder.value
     * and run with an AnchorStateEffect.
     */
    public static final MutableState rememberAnchorState(EnumStateHolder anchorHolder, Composer composer) {
        composer.startReplaceableGroup(1712947703);
        LifecycleOwnerProvider lifecycleOwner = (LifecycleOwnerProvider) composer.consume(CompositionLocals.lifecycleOwnerLocal);
        composer.startReplaceableGroup(-492369756);
        Object state = composer.rememberedValue();
        if (state == Composer.Companion.Empty) {
            state = StateHolders.createDefaultStateHolder(anchorHolder.value);
            composer.updateRememberedValue(state);
        }
        composer.endReplaceableGroup();
        MutableState stateHolder = (MutableState) state;
        EffectRunner.run(anchorHolder, lifecycleOwner, new AnchorStateEffect(anchorHolder, lifecycleOwner, stateHolder), composer);
        composer.endReplaceableGroup();
        return stateHolder;
    }

    /**
     * Same sequence again, seeded from slotHolder.value and run with a SlotStateEffect.
     */
    public static final MutableState rememberSlotState(ObservableFloat slotHolder, Composer composer) {
        composer.startReplaceableGroup(856980017);
        LifecycleOwnerProvider lifecycleOwner = (LifecycleOwnerProvider) composer.consume(CompositionLocals.lifecycleOwnerLocal);
        composer.startReplaceableGroup(-492369756);
        Object state = composer.rememberedValue();
        if (state == Composer.Companion.Empty) {
            state = StateHolders.createDefaultStateHolder(slotHolder.value);
            composer.updateRememberedValue(state);
        }
        composer.endReplaceableGroup();
        MutableState stateHolder = (MutableState) state;
        EffectRunner.run(slotHolder, lifecycleOwner, new SlotStateEffect(slotHolder, lifecycleOwner, stateHolder), composer);
        composer.endReplaceableGroup();
        return stateHolder;
    }

    /**
     * Clips to the layout size when the text overflows its width, line count or height, unless
     * input flags equal 3.
     */
    public static void drawTextLayer(Canvas2 canvas, Timeline2 layoutItem) {
        boolean clip;
        // size holds the width in its high 32 bits and the height as read by Integers.heightOf;
        // both are compared with the layout.
        long topOffset = layoutItem.size;
        if ((((int) (topOffset >> 32)) < layoutItem.layout.width
            || layoutItem.layout.didExceedMaxLines
            || Integers.heightOf(topOffset) < layoutItem.layout.height)
            && layoutItem.input.flags != 3) {
            clip = true;
        } else {
            clip = false;
        }
        if (clip) {
            long layoutSize = layoutItem.size;
            Rect2 clipRect = Rects.rect(
                Color2.origin,
                CommonUtils.packSize((int) (layoutSize >> 32), Integers.heightOf(layoutSize)));
            // The save before clipping is paired with the restore in finally, so the clip is
            // removed even if painting throws.
            canvas.save();
            canvas.clipRect(clipRect, 1);
        }
        try {
            // A non-null foreground brush paints the whole layout in one call with the brush's
            // alpha; otherwise each paragraph is painted with a solid color.
            Paint2 overridePaint = layoutItem.input.style.spanStyle.foreground.brush();
            if (overridePaint != null) {
                layoutItem.layout.paint(
                    canvas,
                    overridePaint,
                    layoutItem.input.style.spanStyle.foreground.alpha(),
                    layoutItem.input.style.spanStyle.shadow,
                    layoutItem.input.style.spanStyle.decoration);
            } else {
                MultiParagraphLayout layout = layoutItem.layout;
                long color = layoutItem.input.style.color();
                PaintParams params = layoutItem.input.style.spanStyle;
                ShadowStyle shadow = params.shadow;
                DecorationStyle decoration = params.decoration;
                // This inner save undoes the per-paragraph translations, leaving the canvas as the
                // outer restore expects it.
                canvas.save();
                ArrayList lines = layout.lines;
                int count = lines.size();
                for (int index = 0; index < count; index++) {
                    LineInfo lineInfo = (LineInfo) lines.get(index);
                    lineInfo.paragraph.paint(canvas, color, shadow, decoration);
                    // Moves down by each paragraph's height so paragraphs stack: heights 40 and 30
                    // draw the first at y 0 and the second at y 40.
                    canvas.translate(0.0F, lineInfo.paragraph.getHeight());
                }
                canvas.restore();
            }
        } finally {
            if (clip) {
                canvas.restore();
            }
        }
    }

    /**
     * Reads to end of stream in 8192-char chunks and returns the text as one string; the reader is
     * not closed here. Any exception, checked or not, leaves through sneakyThrow unwrapped.
     */
    public static final String readFully(InputStreamReader reader) {
        try {
            StringWriter stringWriter = new StringWriter();
            char[] buf = new char[8192];
            while (true) {
                int count = reader.read(buf);
                // A negative count means end of stream; every other count is appended as is.
                if (count < 0) {
                    break;
                }
                stringWriter.write(buf, 0, count);
            }
            String string = stringWriter.toString();
            return string;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Runs block to completion while blocking the calling thread, then returns its result or
     * throws its failure.
     */
    public static final Object runBlockingOn(CoroutineContext2 context, Function2 block) {
        try {
            Thread currentThread = Thread.currentThread();
            EventLoopBase eventLoop;
            CoroutineContext2 newContext;
            ContinuationInterceptor dispatcher = context.get(ContinuationInterceptor.Key.INSTANCE);
            // With no dispatcher given, the thread's event loop, created if the thread has none,
            // becomes the dispatcher.
            if (dispatcher == null) {
                eventLoop = EventLoops.getEventLoop();
                CoroutineContext2 combinedContext = context.plus(eventLoop);
                newContext = CoroutineContexts.newCoroutineContext(DefaultContext.INSTANCE, combinedContext, true);
                // When the merged context has no interceptor, the default dispatcher is added so
                // the coroutine has one.
                if (newContext != DispatchersCommon.defaultDispatcher
                    && newContext.get(ContinuationInterceptor.Key.INSTANCE) == null) {
                    newContext = newContext.plus(DispatchersCommon.defaultDispatcher);
                }
            } else {
                if (dispatcher instanceof EventLoopBase) {
                    EventLoopBase candidate = (EventLoopBase) dispatcher;
                }
                // A dispatcher was supplied, so the thread's current event loop is only pumped and
                // is not added to the context; if it is null, the loop below just parks.
                eventLoop = EventLoops.threadLocal.get();
                newContext = CoroutineContexts.newCoroutineContext(DefaultContext.INSTANCE, context, true);
                if (newContext != DispatchersCommon.defaultDispatcher
                    && newContext.get(ContinuationInterceptor.Key.INSTANCE) == null) {
                    newContext = newContext.plus(DispatchersCommon.defaultDispatcher);
                }
            }
            // Builds the blocking coroutine around the calling thread and the event loop found
            // above, then starts block in it.
            BlockingCoroutine coroutine = new BlockingCoroutine(newContext, currentThread, eventLoop);
            coroutine.start(1, coroutine, block);
            EventLoopBase current = coroutine.eventLoop;
            // The use count is raised before pumping and lowered in finally, so the two stay
            // balanced whether the wait ends by completion or by interruption.
            if (current != null) {
                int increment = EventLoopBase.DEFAULT_MASK;
                current.incrementUseCount(false);
            }
            completed: {
                try {
                    while (!Thread.interrupted()) {
                        EventLoopBase loop = coroutine.eventLoop;
                        // processNextEvent gives how long to park before the next event; with no
                        // event loop the thread parks for Long.MAX_VALUE nanoseconds, until
                        // unparked or interrupted.
                        long parkNanos = loop != null ? loop.processNextEvent() : Long.MAX_VALUE;
                        // Completion is checked after processing, so an event that finishes the
                        // coroutine exits without parking.
                        if (coroutine.isCompleted()) {
                            break completed;
                        }
                        LockSupport.parkNanos(coroutine, parkNanos);
                    }
                    // Thread.interrupted() also clears the flag; an interrupt cancels the
                    // coroutine with this InterruptedException and then throws it.
                    InterruptedException exception = new InterruptedException();
                    coroutine.cancelCoroutine(exception);
                    throw exception;
                } finally {
                    EventLoopBase loop = coroutine.eventLoop;
                    if (loop != null) {
                        int decrement = EventLoopBase.DEFAULT_MASK;
                        loop.decrementUseCount(false);
                    }
                }
            }
            // A CompletedExceptionally state carries the failure, whose cause is rethrown; any
            // other state is the block's result.
            Object result = LifecycleUtils.unboxState(coroutine.getState());
            CompletedExceptionally failure = result instanceof CompletedExceptionally ? (CompletedExceptionally) result : null;
            if (failure != null) {
                throw failure.cause;
            }
            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Shorthand for runBlockingOn with DefaultContext.INSTANCE as the context.
     */
    public static Object runBlocking(Function2 block) {
        return runBlockingOn(DefaultContext.INSTANCE, block);
    }

    /**
     * Stores input and runs block with it only while inserting or when input differs from the
     * remembered value; an equal input on recomposition does nothing. Through equalsNullSafe, a
     * null input matches a null remembered value.
     */
    public static final void updateIfChanged(Composer composer, Object input, Function2 block) {
        if (composer.getInserting() || !Objects2.equalsNullSafe(composer.rememberedValue(), input)) {
            composer.updateRememberedValue(input);
            composer.apply(input, block);
        }
    }

    /**
     * Loads the resource text into a SpannableStringBuilder, lets applyClickableSpans add spans
     * driven by block, and shows the result.
     */
    public static void setLinkText(TextView textView, int resId, Function1 block) {
        Context context = textView.getContext();
        SpannableStringBuilder ssb = new SpannableStringBuilder(context.getText(resId));
        SpannableHelper.applyClickableSpans(ssb, 33, block);
        textView.setText(ssb);
        // LinkMovementMethod routes taps to ClickableSpan objects; without it the links show but
        // don't respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Sets a new SplitProgressDrawable as rootView's background and wires three attach-state
     * listeners for text colors, background paint and the overlay; returns the drawable.
     */
    public static final SplitProgressDrawable attachRevealEffect(RevealHost host, ThemeManager theme) {
        SplitProgressDrawable drawable = new SplitProgressDrawable(host.rootView.getContext());
        host.rootView.setBackground(drawable);
        RevealTextListener textListener = new RevealTextListener(
            host.rootView,
            host.rootView,
            theme.textColors,
            drawable);
        // addOnAttachStateChangeListener reports only later transitions, so a view that is already
        // attached gets the attach callback called directly; each listener repeats this pattern.
        if (host.rootView.isAttachedToWindow()) {
            textListener.onViewAttachedToWindow(host.rootView);
        }
        host.rootView.addOnAttachStateChangeListener(textListener);
        // One FILL paint is shared by the reveal view and the background listener.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        host.revealView.setRevealDecoratePaint(paint);
        RevealBackgroundListener backgroundListener = new RevealBackgroundListener(
            host.rootView,
            host.rootView,
            theme.secondaryColors,
            paint,
            drawable);
        if (host.rootView.isAttachedToWindow()) {
            backgroundListener.onViewAttachedToWindow(host.rootView);
        }
        host.rootView.addOnAttachStateChangeListener(backgroundListener);
        RevealOverlayListener overlayListener = new RevealOverlayListener(
            host.rootView,
            host.rootView,
            (ColorPalette) theme.textColors.derived.getValue(),
            host);
        if (host.rootView.isAttachedToWindow()) {
            overlayListener.onViewAttachedToWindow(host.rootView);
        }
        host.rootView.addOnAttachStateChangeListener(overlayListener);
        return drawable;
    }

    /**
     * Maps 0 to 3 to names; any other value, such as 4 or -1, gives "Invalid".
     */
    public static String granularityName(int granularity) {
        return granularity == 0
            ? "None"
            : granularity == 1
            ? "Characters"
            : granularity == 2
            ? "Words"
            : granularity == 3
            ? "Sentences"
            : "Invalid";
    }

    @Override
    public void cancel() {
    }

    /**
     * handle must be an ObserverRegistry or the cast throws ClassCastException; disposing here
     * calls its start.
     */
    @Override
    public void dispose(Object handle) {
        ((ObserverRegistry) handle).start();
    }

    /**
     * Looks up ProcessorHolder's delegate on every call and returns that delegate's dispatcher.
     */
    @Override
    public Object getDefaultDispatcher() {
        ProcessorFlag flag = ProcessorFlags.current;
        return ProcessorHolder.INSTANCE.getDelegate().getDispatcher();
    }

    @Override
    public void stop() {
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the throwable leaves as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t), because the
        // method never returns normally.
        throw (T) thrown;
    }
}
