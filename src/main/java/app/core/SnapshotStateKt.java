/*
 * Collects static helpers next to a small implementation of the ViewWindowHelper, MapFactory and
 * Callback10 interfaces. The helpers cover remembered Composer state, semantics-tree searches, a
 * compact chained hash table whose bucket array is a byte, short or int array chosen by size,
 * argument checks and lenient formatting, reading a PCR value from a transport-stream packet,
 * finding the Application behind a Context, and reading a Uri's name and modification time.
 * newHashTableStorage, readTableValue and writeTableValue share one storage format that
 * findHashEntry walks, and rememberMutableState and rememberValue both create holders through
 * createDefaultStateHolder.
 */
package app.core;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.Shader;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import eltatro.T2S.R;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SnapshotStateKt implements ViewWindowHelper, MapFactory, Callback10 {
    public static final DensityImpl UNIT_SCALE;
    public static final SnapshotStateKt FIRST_INSTANCE;
    public static final SnapshotStateKt SECOND_INSTANCE;
    public static final IntHolder DEFAULT_HOLDER;
    public static final String[] FIREBASE_RESERVED_EVENT_NAMES;
    public static final String[] FIREBASE_PARAM_ABBREVIATIONS;

    static {
        DensityImpl scale = new DensityImpl(1.0f, 1.0f);
        UNIT_SCALE = scale;
        FIRST_INSTANCE = new SnapshotStateKt();
        SECOND_INSTANCE = new SnapshotStateKt();
        DEFAULT_HOLDER = new IntHolder(1);
        // Both arrays hold 15 entries in matching order; the last two names reuse the
        // abbreviations _sno and _sid.
        String[] reservedNames = {
                "firebase_last_notification",
                "first_open_time",
                "first_visit_time",
                "last_deep_link_referrer",
                "user_id",
                "last_advertising_id_reset",
                "first_open_after_install",
                "lifetime_user_engagement",
                "session_user_engagement",
                "non_personalized_ads",
                "ga_session_number",
                "ga_session_id",
                "last_gclid",
                "session_number",
                "session_id"
        };
        FIREBASE_RESERVED_EVENT_NAMES = reservedNames;
        FIREBASE_PARAM_ABBREVIATIONS = new String[]{
                "_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte",
                "_se", "_npa", "_sno", "_sid", "_lgclid", "_sno", "_sid"
        };
    }

    /**
     * A shader wins over a colour; null comes back only when there is no shader and the colour is
     * 0, while any non-zero colour such as 0xFF000000 gives a SolidBrush.
     */
    public static final Paint2 toBrush(BrushSpec spec) {
        Shader shader = spec.shader;
        boolean hasContent = (shader != null) || spec.color != 0;
        if (hasContent) {
            if (shader != null) {
                return new ShaderBrush(shader);
            }
            return new SolidBrush(ColorConverter.toColor(spec.color));
        }
        return null;
    }

    /**
     * Acts only when an InputConnection exists and no hint is set yet; it walks up View ancestors
     * and copies the hint of the nearest HintProvider, stopping there even if that hint is null.
     */
    public static void setHintFromParent(View view, EditorInfo info, InputConnection outAttrs) {
        if (outAttrs != null && info.hintText == null) {
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof HintProvider) {
                    info.hintText = ((HintProvider) parent).getHint();
                    return;
                }
            }
        }
    }

    /**
     * Keeps one or many items in a single Object slot: null becomes the item itself, an ArrayList
     * is appended in place, and a lone item is promoted to a new list of both. Appending a, b,
     * then c gives a, then [a, b], then that same list as [a, b, c].
     */
    public static final Object appendToList(Object list, CoroutineJob item) {
        if (list == null) {
            return item;
        }
        if (list instanceof ArrayList) {
            ((ArrayList) list).add(item);
            return list;
        }
        ArrayList arrayList = new ArrayList(4);
        arrayList.add(list);
        arrayList.add(item);
        return arrayList;
    }

    /**
     * Reads the remembered slot through startGroupsAndRead with two group keys; on first
     * composition the slot is Empty, so a structural-equality holder seeded with initialValue is
     * created and stored, and later calls reuse it. A ValueEffect carrying block and the same
     * holder is registered with key1 and key2, and the two endReplaceableGroup calls close the
     * groups opened before them.
     */
    public static final ValueHolder rememberMutableState(
            Object initialValue,
            Object key1,
            Object key2,
            Function2 block,
            Composer composer) {
        Object saved = ComposerGroups.startGroupsAndRead(composer, -1703169085, -492369756);
        if (saved == Composer.Companion.Empty) {
            saved = createDefaultStateHolder(initialValue);
            composer.updateRememberedValue(saved);
        }
        composer.endReplaceableGroup();
        ValueHolder holder = (ValueHolder) saved;
        EffectRunner.rememberEffect(key1, key2, new ValueEffect(block, holder, null), composer);
        composer.endReplaceableGroup();
        return holder;
    }

    /**
     * Same remembered-holder pattern without an effect, but value is written into the holder on
     * every call, so the holder keeps its identity while always carrying the latest argument.
     */
    public static final ValueHolder rememberValue(Object value, Composer composer) {
        Object saved = ComposerGroups.startGroupsAndRead(composer, -1058319986, -492369756);
        if (saved == Composer.Companion.Empty) {
            saved = createDefaultStateHolder(value);
            composer.updateRememberedValue(saved);
        }
        composer.endReplaceableGroup();
        ValueHolder holder = (ValueHolder) saved;
        holder.setValue(value);
        composer.endReplaceableGroup();
        return holder;
    }

    public static final String identityString(Object obj) {
        // Anonymous classes have an empty simple name, so their full name is used instead.
        String className = obj.getClass().isAnonymousClass()
                ? obj.getClass().getName()
                : obj.getClass().getSimpleName();
        // The identity hash is printed as at least seven lowercase hex digits, so hash 255 gives
        // Foo@00000ff.
        String hex = String.format("%07x", Arrays.copyOf(new Object[]{System.identityHashCode(obj)}, 1));
        return className + "@" + hex;
    }

    public static final ScopedFlow buildScopedFlow(Function0 block) {
        ScopedBlock flowUnit = new ScopedBlock(block, null);
        return new ScopedFlow(flowUnit);
    }

    /**
     * Each mask bit replaces one input with a default: bit 1 makes damping 1.0 and otherwise it is
     * 0.0, bit 2 makes stiffness 1500, bit 4 makes the visibility threshold null. Mask 3 with
     * stiffness 400 gives damping 1.0 and stiffness 1500.
     */
    public static SpringSpec createAnimationState(float stiffness, Object visibilityThreshold, int mask) {
        float actualDamping = (mask & 1) != 0 ? 1.0f : 0.0f;
        float actualStiffness = (mask & 2) != 0 ? 1500.0f : stiffness;
        Object actualVisibility = (mask & 4) != 0 ? null : visibilityThreshold;
        return new SpringSpec(actualDamping, actualStiffness, actualVisibility);
    }

    /**
     * Mask bits 1, 2 and 4 replace duration with 300 ms, delay with 0 and easing with
     * fastOutSlowIn; mask 1 with duration 500 and delay 50 gives 300 and 50.
     */
    public static AnimationSpec createDurationSpec(int durationMillis, int delayMillis, Easing easing, int mask) {
        int actualDuration = (mask & 1) != 0 ? 300 : durationMillis;
        int actualDelay = (mask & 2) != 0 ? 0 : delayMillis;
        Easing actualEasing = (mask & 4) != 0 ? EasingConstants.fastOutSlowIn : easing;
        return new AnimationSpec(actualDuration, actualDelay, actualEasing);
    }

    /**
     * Detects truncation by casting and comparing back: 2147483648L casts to -2147483648, differs,
     * and throws.
     */
    public static int toIntExact(long value) {
        int intValue = (int) value;
        if ((long) intValue != value) {
            throw new IllegalArgumentException(Preconditions.formatMessage("Out of range: %s", Long.valueOf(value)));
        }
        return intValue;
    }

    /**
     * Lenient %s formatting that never fails on a bad argument. It first turns every argument into
     * a string, then fills placeholders in order, leaves surplus %s literal and appends surplus
     * arguments in brackets: ("a %s b %s", 1) gives "a 1 b %s", and ("x %s", 1, 2) gives "x 1
     * [2]".
     */
    public static String formatTemplate(String template, Object... args) {
        String str = template;
        int lastResult = 0;
        // Writes the strings back into args, overwriting the caller's array; null becomes "null",
        // and a throwing toString is logged and replaced by <Class@hexhash threw ExceptionClass>.
        for (int i = 0; i < args.length; i++) {
            Object obj = args[i];
            String string = obj == null ? "null" : null;
            if (string == null) {
                try {
                    string = obj.toString();
                } catch (Exception e) {
                    String string2 = obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                        "Exception during lenientFormat for ".concat(string2), e);
                    string = StatusNames.joinStrings("<", string2, " threw ").append(e.getClass().getName()).append(">").toString();
                }
            }
            args[i] = string;
        }
        // Sized for the template plus about 16 characters per argument to limit regrowth.
        StringBuilder builder = new StringBuilder(str.length() + args.length * 16);
        int index = 0;
        int currentKey = 0;
        // Each pass copies the text up to the next %s, then the argument, and resumes two
        // characters later, past the placeholder.
        while (index < args.length) {
            int slot = str.indexOf("%s", currentKey);
            if (slot == -1) {
                break;
            }
            builder.append(str, currentKey, slot);
            builder.append(args[index]);
            currentKey = slot + 2;
            index++;
        }
        builder.append(str, currentKey, str.length());
        // Arguments left over once no %s remains are listed after the text as " [a, b]".
        if (index < args.length) {
            builder.append(" [");
            builder.append(args[index]);
            for (int i = index + 1; i < args.length; i++) {
                builder.append(", ");
                builder.append(args[i]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * A null type records nothing; the timestamp comes from SystemClock.elapsedRealtime, counted
     * since boot and including deep sleep.
     */
    public static void recordTimedEvent(LatencyTracker tracker, TimestampEvent type, String... params) {
        if (type == null) {
            return;
        }
        Clock2 clock = AppContainer.INSTANCE.clock;
        // getClass only forces a NullPointerException when the clock is missing; the reading does
        // not come from this clock.
        clock.getClass();
        tracker.addTimestamp(type, SystemClock.elapsedRealtime(), params);
    }

    /**
     * Null equals only null, and equals is never called on a null a.
     */
    public static boolean safeEquals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Finds and unlinks one entry in a compact chained hash table, returning its 0-based index or
     * -1. table maps bucket hash & hashMask to the 1-based index of the chain head, with 0 meaning
     * empty; each nextIndices entry keeps the hash bits above hashMask as a tag and, in its low
     * bits, the 1-based index of the next entry. With hashMask 7 and hash 0x2A the bucket is 2 and
     * the tag 0x28.
     */
    public static int findHashEntry(Object key, Object value, int hashMask, Object table, int[] nextIndices, Object[] keys, Object[] values) {
        int hash = AppUtils.hashOf(key);
        int bucketIndex = readTableValue(hash & hashMask, table) - 1;
        if (bucketIndex == -1) {
            return -1;
        }
        int tagMask = ~hashMask;
        int hashTag = hash & tagMask;
        int prevIndex = -1;
        while (true) {
            int storedHash = nextIndices[bucketIndex];
            // The cheap tag comparison screens entries before equals; the value is also compared
            // only when a values array is supplied.
            if ((storedHash & tagMask) == hashTag && safeEquals(key, keys[bucketIndex])) {
                boolean matchValues = (values == null) || safeEquals(value, values[bucketIndex]);
                if (matchValues) {
                    int nextPointer = storedHash & hashMask;
                    // Unlinking the head rewrites the bucket, while a middle entry is skipped by
                    // giving its predecessor this entry's next pointer and keeping the
                    // predecessor's own tag bits.
                    if (prevIndex == -1) {
                        writeTableValue(hash & hashMask, nextPointer, table);
                    } else {
                        int prevHash = nextIndices[prevIndex];
                        nextIndices[prevIndex] = nextPointer | (prevHash & tagMask);
                    }
                    return bucketIndex;
                }
            }
            // A next pointer of 0 ends the chain without a match.
            int nextPointer = storedHash & hashMask;
            if (nextPointer == 0) {
                return -1;
            }
            prevIndex = bucketIndex;
            bucketIndex = nextPointer - 1;
        }
    }

    /**
     * Reads a 33-bit PCR value from one transport-stream packet starting at offset, returning the
     * same sentinel for every rejection. The packet must have 5 readable bytes, bit 23 of its
     * 4-byte header clear, header bits 8 to 20 equal to tsPacketId, and bit 5 set.
     */
    public static long readPcrTimestamp(ParsableByteArray packet, int offset, int tsPacketId) {
        packet.setPosition(offset);
        if (packet.limit - packet.position < 5) {
            return -9223372036854775807L;
        }
        int packetSyncHeader = packet.readInt();
        if ((8388608 & packetSyncHeader) != 0) {
            return -9223372036854775807L;
        }
        if (((packetSyncHeader >> 8) & 8191) != tsPacketId) {
            return -9223372036854775807L;
        }
        boolean hasAdaptation = (packetSyncHeader & 32) != 0;
        if (hasAdaptation) {
            // The adaptation length byte must be at least 7 and 7 more bytes must remain before
            // the flags byte is read.
            if (packet.readUnsignedByte() < 7 || packet.limit - packet.position < 7) {
                return -9223372036854775807L;
            }
            int flags = packet.readUnsignedByte();
            boolean isRandomAccess = (flags & 16) == 16;
            // Only when flags bit 0x10 is set are the six value bytes read.
            if (isRandomAccess) {
                byte[] pcrBytes = new byte[6];
                packet.readBytes(pcrBytes, 0, 6);
                // Bytes 0 to 3 supply the upper 32 bits shifted left by one, and the top bit of
                // byte 4 fills bit 0; bytes 00 00 00 01 80 give 3.
                long pcr = (pcrBytes[0] & 0xFFL) << 25;
                pcr |= (pcrBytes[1] & 0xFFL) << 17;
                pcr |= (pcrBytes[2] & 0xFFL) << 9;
                pcr |= (pcrBytes[3] & 0xFFL) << 1;
                return ((pcrBytes[4] & 0xFFL) >> 7) | pcr;
            }
            return -9223372036854775807L;
        }
        return -9223372036854775807L;
    }

    /**
     * Reads entries as unsigned so they match writeTableValue's narrowing casts: a byte stored as
     * -1 reads back as 255.
     */
    public static int readTableValue(int index, Object table) {
        if (table instanceof byte[]) {
            int value = ((byte[]) table)[index] & 255;
            return value;
        }
        if (table instanceof short[]) {
            int value = ((short[]) table)[index] & 65535;
            return value;
        }
        int value = ((int[]) table)[index];
        return value;
    }

    /**
     * Saturates instead of wrapping: 3000000000L gives Integer.MAX_VALUE, and -3000000000L gives
     * Integer.MIN_VALUE.
     */
    public static int clampToInt(long value) {
        int dummy = Integer.MAX_VALUE;
        if (value > 2147483647L) {
            return dummy;
        }
        dummy = Integer.MIN_VALUE;
        if (value < -2147483648L) {
            return dummy;
        }
        return (int) value;
    }

    /**
     * A null executor throws at getClass; DirectExecutor.INSTANCE is returned unchanged, and any
     * other executor is wrapped with the fallback.
     */
    public static Executor wrapWithFallback(Executor executor, BaseAdsHelper fallback) {
        executor.getClass();
        if (executor == DirectExecutor.INSTANCE) {
            return executor;
        }
        return new FallbackExecutor(executor, fallback);
    }

    /**
     * Accepts only powers of two from 2 to 2^30 and picks the narrowest element type; 512 gives a
     * short[512], while 100 fails the power-of-two test and throws.
     */
    public static Object newHashTableStorage(int size) {
        boolean valid = size >= 2 && size <= (1 << 30) && Integer.highestOneBit(size) == size;
        if (!valid) {
            throw new IllegalArgumentException(StringBuilders.concat("must be power of 2 between 2^1 and 2^30: ", size));
        }
        if (size <= 256) {
            return new byte[size];
        }
        if (size <= 65536) {
            return new short[size];
        }
        return new int[size];
    }

    /**
     * Narrowing keeps only the low 8 or 16 bits, which readTableValue reads back unsigned: 200
     * stored in a byte[] becomes -56 and reads as 200.
     */
    public static void writeTableValue(int index, int value, Object table) {
        if (!(table instanceof byte[])) {
            if (!(table instanceof short[])) {
                ((int[]) table)[index] = value;
            } else {
                ((short[]) table)[index] = (short) value;
            }
        } else {
            ((byte[]) table)[index] = (byte) value;
        }
    }

    /**
     * Returns null at once when the first child's aggregateMask shares no bit with mask. Otherwise
     * it walks down the child chain and returns the first node whose kindMask overlaps mask, but a
     * node with bit 2 set ends the walk with null before its own kinds are checked.
     */
    public static final Context2.Node findModifierNode(NodeHolder holder, int mask) {
        Context2.Node child = holder.getNode().child;
        if (child != null && (child.aggregateMask & mask) != 0) {
            while (child != null) {
                int comboMask = child.kindMask;
                boolean meetsPreConditions = (comboMask & 2) == 0;
                if (!meetsPreConditions) {
                    break;
                }
                boolean containsActions = (comboMask & mask) != 0;
                if (containsActions) {
                    return child;
                }
                child = child.child;
            }
            return null;
        }
        return null;
    }

    /**
     * Appends a DurationModifier after the existing modifiers via then, so it applies after
     * everything already in the chain.
     */
    public static final Context2 withDuration(Context2 modifier, long durationMillis, TransitionSpec easing) {
        ItemInfo d = new ItemInfo(durationMillis);
        DurationModifier durationModifier = new DurationModifier(d, easing);
        return modifier.then(durationModifier);
    }

    public static Context2 withDefaultDuration(Context2 modifier, long durationMillis) {
        return withDuration(modifier, durationMillis, TransitionDefaults.INSTANCE);
    }

    /**
     * Opens two groups around rememberMutableState; the holder starts at observable's current
     * value, and the StateEffect registered with observable and the Placeholder singleton as keys
     * receives the observable.
     */
    public static final ValueHolder rememberObservedState(ObservableSource observable, Composer composer) {
        composer.startReplaceableGroup(-1439883919);
        Placeholder buffer = Placeholder.INSTANCE;
        Object currentValue = observable.getValue();
        composer.startReplaceableGroup(-606625098);
        ValueHolder state = rememberMutableState(currentValue, observable, buffer, new StateEffect(buffer, observable, null), composer);
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return state;
    }

    public static final LazyHolder createLazyHolder(Function0 initializer) {
        LazyLocal local = LazyLocals.LAZY_LOCAL;
        return new LazyHolder(initializer);
    }

    /**
     * Writes source into a TextWriter through a TextNode, then trims the end of the buffer,
     * removing one character per pass while it still ends with two newlines or a space.
     */
    public static final String readTextContent(TextSource source) {
        SizeNode contentNode = new TextNode(source);
        TextWriter writer = new TextWriter();
        contentNode.writeTo(writer, true);

        StringBuilder sb = writer.buffer;
        while (StringsKt.endsWithText(sb, "\n\n") || StringsKt.endsWithText(sb, " ")) {
            sb.deleteCharAt(StringsKt.lastIndexOfChar(sb));
        }
        return writer.toString();
    }

    /**
     * Prefers a focusable node, falling back to findNode; that node's provider is used when both
     * it and the provider are non-null, and otherwise the semantics node's own layoutInfo value is
     * returned.
     */
    public static final ProviderRef getNodeOwner(SemanticsNode node) {
        NodeHolder focusNode = AppUtils2.findFocusableNode(node);
        if (focusNode == null) {
            focusNode = AppUtils2.findNode(node);
        }
        ProviderRef owner = null;
        if (focusNode != null) {
            Context2.Node base = focusNode.getNode();
            if (base != null) {
                owner = base.provider;
                if (owner != null) {
                    return owner;
                }
            }
        }
        owner = node.layoutInfo.value;
        return owner;
    }

    /**
     * Pre-order depth-first search: a node is tested before its children and children are visited
     * in list order, so the first match in that order wins; null when none match.
     */
    public static final SemanticsNode findFirstMatchingNode(SemanticsNode node, Function1 predicate) {
        if (((Boolean) predicate.invoke(node)).booleanValue()) {
            return node;
        }
        List children = node.getChildren();
        int childCount = children.size();
        for (int i = 0; i < childCount; i++) {
            SemanticsNode child = findFirstMatchingNode((SemanticsNode) children.get(i), predicate);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * Appends to out, in sorted depth-first order, the results findNode gives for the nearest
     * eligible descendants. An ineligible parent contributes nothing; eligible children are
     * ordered, and each child without a result is descended into.
     */
    public static final void collectSortedLeaves(SemanticsNode parent, List out) {
        boolean validParent = parent.isEligible();
        if (!validParent) {
            return;
        }
        ArrayList eligibleWrappers = new ArrayList();
        List rawChildren = parent.getChildren();

        int size = rawChildren.size();
        for (int i = 0; i < size; i++) {
            SemanticsNode child = (SemanticsNode) rawChildren.get(i);
            if (child.isEligible()) {
                eligibleWrappers.add(new NodeOrder(parent, child));
            }
        }

        List mutableOrderedTree;
        try {
            // sortMode is static, so it stays at whichever mode ran last and is shared by every
            // NodeOrder comparison.
            NodeOrder.sortMode = 1;
            mutableOrderedTree = new ArrayList(eligibleWrappers);
            if (mutableOrderedTree.size() > 1) {
                Collections.sort(mutableOrderedTree);
            }
        } catch (IllegalArgumentException ex) {
            // Collections.sort can throw IllegalArgumentException when a comparator breaks its
            // contract; the second attempt starts again from the unsorted wrappers using mode 2.
            NodeOrder.sortMode = 2;
            mutableOrderedTree = new ArrayList(eligibleWrappers);
            if (mutableOrderedTree.size() > 1) {
                Collections.sort(mutableOrderedTree);
            }
        }

        ArrayList strategyNodes = new ArrayList(mutableOrderedTree.size());
        int treeSize = mutableOrderedTree.size();
        for (int i = 0; i < treeSize; i++) {
            NodeOrder order = (NodeOrder) mutableOrderedTree.get(i);
            strategyNodes.add(order.node);
        }

        int totalApproved = strategyNodes.size();
        for (int i = 0; i < totalApproved; i++) {
            SemanticsNode eligibleChild = (SemanticsNode) strategyNodes.get(i);
            ResultNode nodeInfo = AppUtils2.findNode(eligibleChild);
            if (nodeInfo != null) {
                out.add(nodeInfo);
            } else {
                collectSortedLeaves(eligibleChild, out);
            }
        }
    }

    /**
     * Unwraps ContextWrapper base contexts until an Application appears; reaching a context that
     * is not a wrapper first ends in IllegalStateException.
     */
    public static Application getApplicationFromContext(Context context) {
        if (context instanceof Application) {
            return (Application) context;
        }
        Context iteration = context;
        while (iteration instanceof ContextWrapper) {
            iteration = ((ContextWrapper) iteration).getBaseContext();
            if (iteration instanceof Application) {
                return (Application) iteration;
            }
        }
        throw new IllegalStateException("Could not find an Application in the given context: " + context);
    }

    /**
     * Returns a display name and modification time for a Uri, with both null for schemes other
     * than content and file. A null scheme throws; scheme names are compared without regard to
     * case.
     */
    public static final NameValuePair readUriMetadata(Application app, Uri uri) {
        Object queryResult;
        String scheme = uri.getScheme();
        if (scheme == null) throw new IllegalArgumentException();
        String fileName = null;
        Long dateMonitor = null;

        if (StringUtils.equalsIgnoreCase("content", scheme)) {
            ContentResolver resolver = app.getContentResolver();
            // A query that throws is captured as a Result.Failure and then treated as no cursor,
            // so fileName and dateMonitor stay null.
            try {
                Object cursorObj = resolver.query(uri, null, null, null, null, null);
                queryResult = cursorObj;
            } catch (Throwable t) {
                queryResult = new Result.Failure(t);
            }
            Throwable err = Result.exceptionOrNull(queryResult);
            if (err != null) {
                new Error(err.getClass().getName());
            }
            if (queryResult instanceof Result.Failure) {
                queryResult = null;
            }
            Closeable safeCursor = (Closeable) queryResult;
            if (safeCursor != null) {
                try {
                    Cursor cursor = (Cursor) safeCursor;
                    // Only the first row is read; each column is looked up by name and skipped
                    // when the index is negative, and last_modified is also skipped when its value
                    // is SQL null.
                    if (cursor.moveToFirst()) {
                        int nameIndex = cursor.getColumnIndex("_display_name");
                        fileName = nameIndex >= 0 ? cursor.getString(nameIndex) : null;

                        int lastModIndex = cursor.getColumnIndex("last_modified");
                        boolean hasLastMod = lastModIndex >= 0 && !cursor.isNull(lastModIndex);
                        Long modDate = hasLastMod ? Long.valueOf(cursor.getLong(lastModIndex)) : null;
                        dateMonitor = modDate;
                    }
                    UnitValue unitVal = UnitValue.INSTANCE;
                } catch (Throwable t) {
                    try {
                        throw t;
                    } finally {
                        CoroutineUtils.closeFinally(safeCursor, t);
                    }
                }
                // closeFinally runs on the normal path with null, or from the catch with the
                // thrown error, before that error is rethrown.
                CoroutineUtils.closeFinally(safeCursor, null);
            }
        } else if (StringUtils.equalsIgnoreCase("file", scheme)) {
            // File.lastModified returns 0 for a missing file, so a missing file gives time 0, not
            // null.
            fileName = uri.getLastPathSegment();
            String physicalPath = uri.getPath();
            dateMonitor = physicalPath != null ? Long.valueOf(new File(physicalPath).lastModified()) : null;
        }
        return new NameValuePair(fileName, dateMonitor);
    }

    /**
     * Uses the context's CoroutineExceptionHandler when one exists. If that handler throws
     * something other than ex, the failure is wrapped in a RuntimeException carrying ex as
     * suppressed before going to CoroutineErrors; with no handler, ex goes there directly.
     */
    public static final void handleCoroutineException(CoroutineContext2 context, Throwable ex) {
        try {
            CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.Key.KEY);
            if (handler != null) {
                handler.handleException(context, ex);
                return;
            }
        } catch (Throwable suppressionErr) {
            if (ex != suppressionErr) {
                RuntimeException rebuilt = new RuntimeException("Exception while trying to handle coroutine exception", suppressionErr);
                ThrowableUtils.addSuppressed(rebuilt, ex);
                ex = rebuilt;
            }
            CoroutineErrors.handleException(context, ex);
            return;
        }
        CoroutineErrors.handleException(context, ex);
    }

    /**
     * Bit 2 of overflow forces a buffer limit of 1; the default value passed on is 0 whichever way
     * bit 4 is set.
     */
    public static BoundedChannel createBoundedChannel(ChannelSource source, int bufferLimit, int overflow) {
        int finalBufferLimit = (overflow & 2) != 0 ? 1 : bufferLimit;
        long defaultValue = (overflow & 4) != 0 ? 0L : 0L;
        return new BoundedChannel(source, finalBufferLimit, defaultValue);
    }

    public static void checkTrue(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException("Must be true");
        }
    }

    /**
     * NaN or any factor of at least 1 returns the colour unchanged; otherwise alpha is scaled, so
     * alpha 0.8 with factor 0.5 becomes 0.4.
     */
    public static final long withAlphaFactor(float alphaFactor, long color) {
        boolean unchanged = (Float.isNaN(alphaFactor) || alphaFactor >= 1.0f);
        if (unchanged) {
            return color;
        }
        return ItemInfo.copy(color, ItemInfo.getAlpha(color) * alphaFactor, 0.0f, 0.0f, 0.0f, 14);
    }

    public static final StateData createStateHolder(Object initialValue, DiffCallback equalityPolicy) {
        int defaultFlag = Flags.DEFAULT_FLAG;
        return new StateData(initialValue, equalityPolicy);
    }

    /**
     * New holders compare values with StructuralEquality.
     */
    public static StateData createDefaultStateHolder(Object initialValue) {
        DiffCallback callback = StructuralEquality.INSTANCE;
        return createStateHolder(initialValue, callback);
    }

    /**
     * Rejects null and "", but a string of spaces passes.
     */
    public static void requireNonEmpty(String str) {
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException("String must not be empty");
        }
    }

    public static void requireNonEmptyWithMessage(String str, String error) {
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException(error);
        }
    }

    public static void requireNonNull(Object obj) {
        if (obj == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
    }

    public static void requireNonNullWithMessage(Object obj, String error) {
        if (obj == null) {
            throw new IllegalArgumentException(error);
        }
    }

    /**
     * Maintains a stack of (updater, modifier) pairs held in LazyLocals.SCOPE_LOCAL, created with
     * room for 16 on first use. The pair is pushed for the duration of block and the last element
     * is popped in finally, so nested calls unwind in order even when block throws.
     */
    public static final void runInScope(Function1 updater, Function1 modifier, Function0 block) {
        LazyLocal registry = LazyLocals.SCOPE_LOCAL;
        NodeList2 pairs = (NodeList2) registry.get();
        if (pairs == null) {
            pairs = new NodeList2(new TwoValuePair[16]);
            registry.set(pairs);
        }

        TwoValuePair entry = new TwoValuePair(updater, modifier);
        try {
            pairs.add(entry);
            block.invoke();
        } finally {
            pairs.removeAt(pairs.size - 1);
        }
    }

    @Override
    public void attach(WindowManager wm, View view, WindowManager.LayoutParams params) {
        wm.updateViewLayout(view, params);
    }

    @Override
    public void move(View view, int x, int y) {
        // No operation
    }

    @Override
    public void getBounds(View view, Rect outBounds) {
        // Fills outBounds with the visible display frame of the view's window, not the view's own
        // bounds.
        view.getWindowVisibleDisplayFrame(outBounds);
    }

    /**
     * completionInfo must be a Disposable; any other object fails the cast with
     * ClassCastException.
     */
    @Override
    public void notifyCompleted(Object completionInfo) {
        ((Disposable) completionInfo).dispose();
    }

    @Override
    public Object getCurrentConfig() {
        ColorKey config = ColorConstants.DEFAULT;
        // The processor value is cast to int before boxing.
        return (int) (ProcessorHolder.INSTANCE.getProcessor().getValue());
    }
}
