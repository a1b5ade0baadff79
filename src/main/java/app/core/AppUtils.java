/*
 * Static helpers for several unrelated jobs, bundled on one class whose instances also serve as
 * small callback objects through the interfaces it implements. The groups are: index and argument
 * precondition checks; reads and writes of the offline signal SQLite tables; filter and reduce
 * over script arrays; splitting file paths and reading or writing whole files; composition helpers
 * that remember values between recompositions; and turning getter names into property names. The
 * only shared mutable state is the static application reference, which getApplicationInstance
 * fills lazily under a lock on INSTANCE. The statistic helpers agree on one fixed mapping from
 * small integer codes to statistic_name rows, set in queryStatistic.
 */
package app.core;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.ExtractedText;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import eltatro.T2S.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

public class AppUtils implements LocaleListSource, ErrorSink, ValueSupplier, ExtractorFactory, Receiver {
    /**
     * Set and read outside the code shown here. initFailed makes getApplicationInstance fail at
     * once instead of trying reflection.
     */
    public static boolean initialized;
    public static boolean initFailed;
    /**
     * Cached application object, filled on first successful lookup and read without locking on the
     * fast path.
     */
    public static Application application;
    public static CacheEntry sharedCache;
    /**
     * Also the monitor that guards the first write of application.
     */
    public static final AppUtils INSTANCE = new AppUtils();
    public static final int[] attrsBase = {android.R.attr.background, android.R.attr.touchscreenBlocksFocus,
            android.R.attr.keyboardNavigationCluster, R.attr.elevation, R.attr.expanded, R.attr.liftOnScroll,
            R.attr.liftOnScrollTargetViewId, R.attr.statusBarForeground};
    public static final int[] attrsCompat = {R.attr.drawableBottomCompat, R.attr.drawableEndCompat, R.attr.drawableHeight,
            R.attr.drawableLeftCompat, R.attr.drawableRightCompat, R.attr.drawableStartCompat,
            R.attr.drawableTintCompat, R.attr.drawableTopCompat, R.attr.drawableWidth};
    /**
     * DEFAULT, SHARED and COMMON are separate instances with no state of their own, so they behave
     * alike through the implemented interfaces.
     */
    public static final AppUtils DEFAULT = new AppUtils();
    public static final AppUtils SHARED = new AppUtils();
    public static final AppUtils COMMON = new AppUtils();
    public static final CaseHandler CASE_HANDLER = new CaseHandler(1);
    public static final CaseListener CASE_LISTENER = new CaseListener(3);
    public static final ConstantSupplier CONSTANT_SUPPLIER = new ConstantSupplier(1);

    public static Uri parseUri(String str) {
        // A null or zero-length string yields null rather than an empty Uri.
        if (str != null && str.length() != 0) {
            return Uri.parse(str);
        }
        return null;
    }

    public static final Object collectOnBackground(BinaryFunction block, ContinuationHandle continuation) {
        return KotlinHelpers.withContext(AppDispatchers.backgroundDispatcher, block, continuation);
    }

    public static final Object collectOnIoDispatcher(BinaryFunction block, ContinuationHandle continuation) {
        DispatcherBase dispatcher = AppDispatchers.defaultDispatcher;
        // The block runs through withContext on the immediate form of the main dispatcher; the
        // local dispatcher value is not passed on.
        return KotlinHelpers.withContext(MainDispatcherHolder.dispatcher.immediate(), block, continuation);
    }

    public static final void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static final FilePathComponents splitFilePath(File file) {
        // The path is cut at the root length, e.g. "/a/b" gives root "/" and segments "a" and "b";
        // a bare root leaves the segment list as the shared empty list.
        String path = file.getPath();
        int rootPathLength = rootPathLength(path);
        String root = path.substring(0, rootPathLength);
        String subPath = path.substring(rootPathLength);
        List list = EmptyItems.INSTANCE;
        if (!(subPath.length() == 0)) {
            Iterable parts = StringExtras.split(subPath, new char[]{File.separatorChar});
            // The list is presized from the split result so adding segments does not regrow it.
            ArrayList segments = new ArrayList<>(CollectionExtras.sizeOrDefault(parts));
            for (String part : (Iterable<String>) parts) {
                segments.add(new File(part));
            }
            list = segments;
        }
        return new FilePathComponents(new File(root), list);
    }

    public static final ExtractedText toExtractedText(EditorState state) {
        ExtractedText extractedText = new ExtractedText();
        String text = state.annotated.text;
        extractedText.text = text;
        // startOffset 0 with partialStartOffset -1 tells the input method that the whole text is
        // being reported, not a changed range.
        extractedText.startOffset = 0;
        extractedText.partialEndOffset = text.length();
        extractedText.partialStartOffset = -1;
        // Taking min and max makes a backward selection (anchor after cursor) come out as a normal
        // start <= end pair.
        extractedText.selectionStart = TextRanges.min(state.selection);
        extractedText.selectionEnd = TextRanges.max(state.selection);
        // Flag value 1 is ExtractedText.FLAG_SINGLE_LINE, set only when the text holds no newline.
        extractedText.flags = !StringExtras.containsChar(state.annotated.text, '\n') ? 1 : 0;
        return extractedText;
    }

    public static void writeTextToFile(File file, String str) {
        try {
            // The string is encoded before the file is opened, so an encoding failure leaves the
            // file untouched.
            byte[] bytes = str.getBytes(TextCharsets.DEFAULT);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                fileOutputStream.write(bytes);
                UnitValue unitValue = UnitValue.INSTANCE;
            } catch (Throwable error) {
                // On failure the stream is closed with the original error passed along, then that
                // error is rethrown; on success it is closed with no error.
                try {
                    throw error;
                } finally {
                    CloseUtils.closeFinally(fileOutputStream, error);
                }
            }
            CloseUtils.closeFinally(fileOutputStream, null);
        } catch (Throwable undeclared) {
            // Any Throwable, checked or not, escapes unchanged and undeclared, so callers see the
            // raw IOException.
            throw sneakyRethrow(undeclared);
        }
    }

    // Murmur3-style mixing of a hash code.
    public static int hashMix(int i) {
        // The long multiplications are cut back to int, giving the same 32-bit wrapped result as
        // int multiplication would.
        return (int) (Integer.rotateLeft((int) (i * -862048943L), 15) * 461845907L);
    }

    public static int readIntStatistic(SQLiteDatabase database, int statistic) {
        int value = 0;
        // Code 2 is the last successful request time, stored as a long and read by
        // readLongStatistic, so this int reader returns 0 for it without querying.
        if (statistic == 2) {
            return 0;
        }
        Cursor cursor = queryStatistic(database, statistic);
        // A missing row reads as 0; when present only the first row is used.
        if (cursor.getCount() > 0) {
            cursor.moveToNext();
            value = cursor.getInt(cursor.getColumnIndexOrThrow("value"));
        }
        // The cursor is closed on both paths, but an exception from getColumnIndexOrThrow would
        // leave it open.
        cursor.close();
        return value;
    }

    public static LazySource wrapSerializable(LazySource source) {
        // Already-memoizing sources pass through, so wrapping twice never stacks caches.
        if ((source instanceof MemoizingSource) || (source instanceof SerializableMemoizingSource)) {
            return source;
        }
        // The serializable wrapper is chosen only when the source itself is Serializable, keeping
        // that property on the result.
        return source instanceof Serializable ? new SerializableMemoizingSource(source) : new MemoizingSource(source);
    }

    public static void checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        // A negative size is reported only when the index is non-negative; e.g. index 5 with size
        // 3 gives "index (5) must be less than size (3)", while index -1 reports the negative
        // index whatever the size.
        if (index >= 0) {
            if (size < 0) {
                String sizeMessage = StringJoin.concat("negative size: ", size);
                throw new IllegalArgumentException(sizeMessage);
            }
            message = Formats.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = Formats.lenientFormat("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    public static boolean isBoringSslFips(int mode) {
        // Any mode other than 1 succeeds unless FIPS-only mode is on, in which case Conscrypt must
        // report a FIPS BoringSSL build.
        if (mode - 1 != 0) {
            if (FipsMode.useOnlyFips()) {
                Boolean fipsBuild;
                try {
                    // Conscrypt is found by reflection so this works without a compile-time
                    // dependency; a missing class or method lands in the catch.
                    fipsBuild = (Boolean) Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild")
                            .invoke(null);
                } catch (Exception e) {
                    FipsMode.logger.logp(Level.INFO, "com.google.crypto.tink.config.internal.TinkFipsUtil",
                            "checkConscryptIsAvailableAndUsesFipsBoringSsl",
                            "Conscrypt is not available or does not support checking for FIPS build.");
                    // When the check cannot run it counts as not FIPS, so FIPS-only mode returns
                    // false.
                    fipsBuild = Boolean.FALSE;
                }
                if (!fipsBuild) {
                    return false;
                }
            }
            return true;
        }
        // Mode 1 is allowed exactly when FIPS-only mode is off.
        return !FipsMode.useOnlyFips();
    }

    public static int hashOf(Object obj) {
        // null hashes to the mix of 0 instead of throwing.
        return hashMix(obj == null ? 0 : obj.hashCode());
    }

    public static long readLongStatistic(SQLiteDatabase database) {
        long value;
        // Code 2 selects the last_successful_request_time row; a missing row gives 0.
        Cursor cursor = queryStatistic(database, 2);
        if (cursor.getCount() > 0) {
            cursor.moveToNext();
            value = cursor.getLong(cursor.getColumnIndexOrThrow("value"));
        } else {
            value = 0L;
        }
        cursor.close();
        return value;
    }

    public static ArrayValue filterArray(ArrayValue array, ScriptContext context, Callable callable, Boolean stopValue, Boolean keepValue) {
        // The result keeps the source indices, so skipped entries leave holes rather than shifting
        // later items down.
        ArrayValue filtered = new ArrayValue();
        Iterator indices = array.indices();
        while (indices.hasNext()) {
            int intValue = (Integer) indices.next();
            // Holes in the source array are skipped without calling the callable.
            if (array.has(intValue)) {
                // The callable gets (element, index as a number, whole array), and its result, not
                // the element, is what gets stored.
                ScriptValue result = callable.invoke(context, Arrays.asList(new ScriptValue[]{array.get(intValue), new NumberValue((double) intValue), array}));
                // A truth value equal to stopValue ends the walk at once and that result is
                // dropped; a null keepValue stores every other result, which gives map-like
                // behaviour.
                if (result.truthValue().equals(stopValue)) {
                    break;
                } else if (keepValue == null || result.truthValue().equals(keepValue)) {
                    filtered.set(intValue, result);
                }
            }
        }
        return filtered;
    }

    public static void checkIndex(int index, int size) {
        // index == size is allowed, which suits insertion positions; only values past the end or
        // negative fail.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badIndexMessage("index", index, size));
        }
    }

    public static ArrayList offlineSignals(SQLiteDatabase database) {
        ArrayList signals = new ArrayList<>();
        Cursor query = database.query("offline_signal_contents", new String[]{"serialized_proto_data"}, null, null, null, null, null);
        // Every row is read; a blob that fails to parse is logged and skipped, so the list can be
        // shorter than the table.
        while (query.moveToNext()) {
            byte[] blob = query.getBlob(query.getColumnIndexOrThrow("serialized_proto_data"));
            try {
                signals.add(OfflineSignalProto.parseFrom(blob));
            } catch (ProtoParseException e) {
                AdLog.error("Unable to deserialize proto from offline signals database:");
                AdLog.error(e.getMessage());
            }
        }
        query.close();
        return signals;
    }

    public static ScriptValue reduceArray(ArrayValue array, ScriptContext context, ArrayList args, boolean forward) {
        // Takes one or two arguments: the callback expression and an optional initial value, both
        // evaluated in the given context.
        ArgChecks.requireMinArgs("reduce", 1, args);
        ArgChecks.requireMaxArgs("reduce", 2, args);
        ScriptValue callback = context.evaluate((ScriptValue) args.get(0));
        if (!(callback instanceof FunctionValue)) {
            throw new IllegalArgumentException("Callback should be a method");
        }
        ScriptValue accumulator;
        if (args.size() == 2) {
            accumulator = context.evaluate((ScriptValue) args.get(1));
            if (accumulator instanceof FailedValue) {
                throw new IllegalArgumentException("Failed to parse initial value");
            }
        } else {
            // With no initial value the first element in walk order seeds the accumulator, which
            // needs at least one element.
            if (array.length() == 0) {
                throw new IllegalStateException("Empty array with no initial value error");
            }
            accumulator = null;
        }
        FunctionValue function = (FunctionValue) callback;
        int length = array.length();
        // forward walks 0 to length-1, otherwise length-1 down to 0; step sets the direction for
        // the loop test below.
        int index = forward ? 0 : length - 1;
        int end = forward ? length - 1 : 0;
        int step = forward ? 1 : -1;
        // The seed element is consumed, so the callback starts on the next one; e.g. forward over
        // [a,b,c] with no initial value calls f(a,b) then f(result,c).
        if (accumulator == null) {
            accumulator = array.get(index);
            index += step;
        }
        // (end - index) * step >= 0 means index has not passed end in the walk direction; for
        // length 1 with no seed taken from the array the test is false at once and that single
        // element comes back without calling the callback.
        for (; (end - index) * step >= 0; index += step) {
            if (array.has(index)) {
                // The callback receives (accumulator, element, index, array); holes are skipped
                // and leave the accumulator as it was.
                accumulator = function.invoke(context, Arrays.asList(new ScriptValue[]{accumulator, array.get(index), new NumberValue((double) index), array}));
                if (accumulator instanceof FailedValue) {
                    throw new IllegalStateException("Reduce operation failed");
                }
            }
        }
        return accumulator;
    }

    public static void requireNonNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

    public static void upsertOfflineSignal(SQLiteDatabase database, long timestamp, byte[] data) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("timestamp", Long.valueOf(timestamp));
        contentValues.put("serialized_proto_data", data);
        // The timestamp works as the row key: an existing row with that timestamp is overwritten,
        // and a row is inserted only when no row was updated.
        if (database.update("offline_signal_contents", contentValues, "timestamp = ?", new String[]{String.valueOf(timestamp)}) == 0) {
            database.insert("offline_signal_contents", null, contentValues);
        }
    }

    public static void requireNonNullFormat(GuardedValue value, Object arg, String template) {
        if (value == null) {
            // The message is formatted only on failure, so a costly arg is not turned to text on
            // the normal path.
            throw new NullPointerException(Formats.lenientFormat(template, arg));
        }
    }

    /**
     * The message is built before the call, even when the condition holds.
     */
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkRangeBounds(int start, int end, int size) {
        // A valid range has 0 <= start <= end <= size; an empty range with start == end == size
        // passes.
        if (start < 0 || end < start || end > size) {
            // The message names the first bad bound: start outside 0..size, then end outside
            // 0..size, else the inverted pair; e.g. start 2, end 1, size 5 gives "end index (1)
            // must not be less than start index (2)".
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? Formats.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end),
                    Integer.valueOf(start)) : badIndexMessage("end index", end, size) : badIndexMessage("start index", start, size));
        }
    }

    public static void incrementRequestStatistics(SQLiteDatabase database, boolean succeeded, boolean completed) {
        // A request that has not completed only counts toward total_requests.
        if (!completed) {
            database.execSQL(String.format("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'",
                    "total_requests"));
            return;
        }
        // Completion bumps completed_requests, and a failed completion also bumps failed_requests;
        // total_requests is not touched here.
        database.execSQL(String.format("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'",
                "completed_requests"));
        if (!succeeded) {
            database.execSQL(String.format("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'",
                    "failed_requests"));
        }
    }

    public static Cursor queryStatistic(SQLiteDatabase database, int statistic) {
        String[] columns = new String[]{"value"};
        String[] selectionArgs = new String[1];
        String name;
        // Codes map 0 to failed_requests, 1 to total_requests, 2 to last_successful_request_time,
        // and any other value to completed_requests.
        if (statistic != 0) {
            name = statistic != 1 ? statistic != 2 ? "completed_requests" : "last_successful_request_time" : "total_requests";
        } else {
            name = "failed_requests";
        }
        selectionArgs[0] = name;
        // A name binding is used for the name, and the caller must close the returned cursor.
        return database.query("offline_signal_statistics", columns, "statistic_name = ?", selectionArgs, null, null, null);
    }

    public static void insertStatistic(SQLiteDatabase database, String name) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("statistic_name", name);
        // New statistics start at 0, and incrementRequestStatistics only updates rows that already
        // exist.
        contentValues.put("value", Integer.valueOf(0));
        database.insert("offline_signal_statistics", null, contentValues);
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static String badIndexMessage(String desc, int index, int size) {
        // Phrased as "greater than size" because index == size is a legal position for the callers
        // that use it.
        if (index < 0) {
            return Formats.lenientFormat("%s (%s) must not be negative", desc, index);
        }
        if (size < 0) {
            throw new IllegalArgumentException(StringJoin.concat("negative size: ", size));
        }
        return Formats.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
    }

    public static final void drawSurface(UiModifier modifier, OutlineShape shape, Border border, float elevation, BinaryFunction content, UiComposer composer, int changed, int defaults) {
        composer.startGroup(1956755640);
        // Each set bit in defaults swaps a parameter for its default: 1 modifier, 2 theme shape, 4
        // palette surface color (else 0), 8 matching content color (else 0), 0x10 no border, 0x20
        // elevation 1.
        UiModifier actualModifier = (defaults & 1) != 0 ? UiModifier.Companion.INSTANCE : modifier;
        OutlineShape actualShape = (defaults & 2) != 0 ? ((ShapeSet) composer.consume(ShapeLocals.current)).defaultShape : shape;
        long contentColor = 0L;
        long color;
        if ((defaults & 4) != 0) {
            color = ((ColorPalette) composer.consume(Palettes.current)).surfaceColor();
        } else {
            color = 0L;
        }
        SurfaceKit.surface(actualModifier, actualShape, color, (defaults & 8) != 0 ? Palettes.contentColorFor(color, composer) : contentColor,
                (defaults & 0x10) != 0 ? null : border, (defaults & 0x20) != 0 ? 1 : elevation,
                content, composer, changed & 0xe | changed & 0x70 | changed & 0x380 | changed & 0x1c00 | 0xe000 & changed | 0x70000 & changed | changed & 0x380000, 0);
        // Must pair with the startGroup above or later composition groups shift.
        composer.endGroup();
    }

    public static void resetStatistic(SQLiteDatabase database, String name) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("value", Integer.valueOf(0));
        // Updates only an existing row; an unknown name changes nothing and inserts nothing.
        database.update("offline_signal_statistics", contentValues, "statistic_name = ?", new String[]{name});
    }

    public static final long packFloats(float first, float second) {
        long high = Float.floatToIntBits(first);
        // The low word is masked so a negative bit pattern of second does not sign-extend into
        // first's half; e.g. 1f and 2f pack to 0x3F80000040000000.
        long packed = Float.floatToIntBits(second) & 0xffffffffL | high << 32;
        int zero = PackedSize.ZERO;
        return packed;
    }

    public static UiModifier composedModifier(ModifierSource source) {
        EmptyInspector inspector = EmptyInspector.INSTANCE;
        // The factory holds the source and is run later by the composed modifier; the inspector
        // carries no debug info.
        ComposedFactory factory = new ComposedFactory(source, null);
        return new ComposedUiModifier(inspector, factory);
    }

    public static final ArrayList listOfNonNull(Object... items) {
        // No arguments give a fresh mutable empty list; otherwise the items are copied into a new
        // ArrayList through the collection view.
        return items.length == 0 ? new ArrayList<>() : new ArrayList<>(new ArrayCollectionView(items, true));
    }

    public static final MutableEntry markAsShared(MutableEntry entry) {
        // Only an entry with no owner can be shared; an owned one throws before anything changes.
        if (entry.owner != null) {
            throw new IllegalStateException();
        }
        // prepare runs before the shared flag is set, so the entry is ready by the time it is
        // visible as shared.
        entry.prepare();
        entry.shared = true;
        return entry;
    }

    public static PaddingSet rememberPadding(UiComposer composer) {
        composer.startGroup(380403812);
        float first = 6;
        float second = 12;
        float third = 8;
        // The four keys are fixed values of 6, 12, 8 and 8 dp, so after the first composition the
        // remembered PaddingSet is normally reused.
        Object[] keys = new Object[4];
        keys[0] = new DpValue(first);
        keys[1] = new DpValue(second);
        keys[2] = new DpValue(third);
        keys[3] = new DpValue(third);
        composer.startGroup(-568225417);
        boolean changed = false;
        for (int i = 0; i < 4; i++) {
            changed |= composer.changed(keys[i]);
        }
        Object value = composer.rememberedValue();
        // EMPTY marks a slot never filled, which is how the first composition creates the value.
        if (changed || value == UiComposer.Companion.EMPTY) {
            value = new PaddingSet(first, second, third, third);
            composer.updateRememberedValue(value);
        }
        composer.endGroup();
        // Both groups are closed before returning so the start and end calls stay balanced for the
        // composer.
        PaddingSet padding = (PaddingSet) value;
        composer.endGroup();
        return padding;
    }

    public static ViewModelOwner findViewModelStore(View view) {
        // The view itself is checked first; an owner tagged directly on it wins over any ancestor.
        ViewModelOwner viewModelOwner = (ViewModelOwner) view.getTag(R.id.view_tree_view_model_store_owner);
        if (viewModelOwner != null) {
            return viewModelOwner;
        }

        while (true) {
            ViewParent parent = view.getParent();
            // The walk climbs parents until an owner is found or the parent is not a View (for
            // example the view root), returning null if none is tagged.
            if (viewModelOwner != null || !(parent instanceof View)) {
                return viewModelOwner;
            }
            view = (View) parent;
            viewModelOwner = (ViewModelOwner) view.getTag(R.id.view_tree_view_model_store_owner);
        }
    }

    public static final Application getApplicationInstance() {
        // Fast path with no locking once the application is known.
        Application current = application;
        if (current != null) {
            return current;
        }
        if (initFailed) {
            throw new Error("LibLib: Require init!");
        }
        Object found = null;
        try {
            // Uses the hidden ActivityThread.currentActivityThread().getApplication() by
            // reflection; any failure, including a null thread, leaves found null.
            Method method = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread");
            method.setAccessible(true);
            Object activityThread = method.invoke(null);
            if (activityThread != null) {
                found = activityThread.getClass().getMethod("getApplication").invoke(activityThread);
            }
        } catch (Throwable ignored) {
        }
        Application resolved = (Application) found;
        // With no explicit init and no reflective result there is no usable application, so an
        // Error is raised.
        if (resolved == null) {
            throw new Error("LibLib: Require init!");
        }
        Application existing;
        // The lookup runs outside the lock, so two threads may both resolve it, but only the first
        // stores it and every caller gets that stored instance.
        synchronized (INSTANCE) {
            existing = application;
            if (existing == null) {
                application = resolved;
                UnitValue unitValue = UnitValue.INSTANCE;
                return resolved;
            }
        }
        return existing;
    }

    public static final int lastIndex(List list) {
        // An empty list gives -1.
        return list.size() - 1;
    }

    public static final LifecycleCoroutineScopeImpl createLifecycleScope(LifecycleOwnerProvider lifecycleOwnerProvider) {
        return LifecycleScopes.lifecycleScopeOf(lifecycleOwnerProvider.getLifecycle());
    }

    public static final int rootPathLength(String str) {
        // Returns how many leading characters form the root: with '/' as separator "/usr" gives 1,
        // "//host/share/x" gives 13 (through the separator after share), "C:/x" gives 3, "C:"
        // gives 2, and a relative "a/b" gives 0.
        int first = StringExtras.indexOf(str, File.separatorChar, 0, false, 4);
        if (first != 0) {
            if (first > 0 && str.charAt(first - 1) == ':') {
                return first + 1;
            }
            if (first != -1 || !StringExtras.hasChar(str, ':')) {
                return 0;
            }
            return str.length();
        } else if (str.length() <= 1 || str.charAt(1) != File.separatorChar) {
            // A single leading separator not followed by a second one is a root of length 1.
            return 1;
        } else {
            int next = StringExtras.indexOf(str, File.separatorChar, 2, false, 4);
            if (next >= 0) {
                next = StringExtras.indexOf(str, File.separatorChar, next + 1, false, 4);
                return next >= 0 ? next + 1 : str.length();
            } else {
                // A double separator with no further separator after it still gives 1, as if only
                // the first separator were the root.
                return 1;
            }
        }
    }

    public static UiModifier applyGraphicsLayer(UiModifier modifier, float firstFactor, float secondFactor, float thirdFactor, LayerShape shape, boolean clip, int defaults) {
        // Bits 1, 2 and 4 of defaults set the three factors to 1; bits 0x200, 0x400, 0x4000 and
        // 0x8000 pick the default distance, center origin and default shadow colors instead of 0.
        float factor1 = (defaults & 1) != 0 ? 1.0f : firstFactor;
        float factor2 = (defaults & 2) != 0 ? 1.0f : secondFactor;
        float factor3 = (defaults & 4) != 0 ? 1.0f : thirdFactor;
        float distance = (defaults & 0x200) != 0 ? 8.0f : 0.0f;
        long origin = (defaults & 0x400) != 0 ? TransformOrigins.CENTER : 0L;
        // Bit 0x800 uses the default rectangle shape and bit 0x1000 turns clipping off, otherwise
        // the passed values apply.
        LayerShape layerShape = (defaults & 0x800) != 0 ? DefaultShapes.rectangle : shape;
        boolean clipEnabled = (defaults & 0x1000) != 0 ? false : clip;
        long firstColor = (defaults & 0x4000) != 0 ? ShadowColors.DEFAULT : 0L;
        long secondColor = (defaults & 0x8000) != 0 ? ShadowColors.DEFAULT : 0L;
        return modifier.then(new LayerModifier(factor1, factor2, factor3, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, distance, origin, layerShape, clipEnabled, firstColor, secondColor));
    }

    // Lowercases the run of uppercase characters starting at the given index.
    public static String decapitalizeFrom(int i, String str) {
        String substring;
        int length = str.length();
        // An index at the end of the string, e.g. the name "is" with i = 2, has nothing left and
        // yields null.
        if (length == i) {
            return null;
        }
        char charAt = str.charAt(i);
        char toLowerCase = Character.toLowerCase(charAt);
        // A first character that does not change when lowercased returns the rest unchanged.
        if (charAt == toLowerCase) {
            substring = str.substring(i);
        } else {
            StringBuilder stringBuilder = new StringBuilder(length - i);
            stringBuilder.append(toLowerCase);
            while (true) {
                i++;
                if (i >= length) {
                    break;
                }
                char charAt2 = str.charAt(i);
                char toLowerCase2 = Character.toLowerCase(charAt2);
                // Lowercasing stops at the first character that is already lowercase; e.g.
                // "isURLValid" from 2 gives "urlvalid", because V is uppercase and the run ends
                // only at "a".
                if (charAt2 == toLowerCase2) {
                    stringBuilder.append(str, i, length);
                    break;
                }
                stringBuilder.append(toLowerCase2);
            }
            substring = stringBuilder.toString();
        }
        return substring;
    }

    public static final List listOf(Object... items) {
        // No arguments give the shared empty list; otherwise the result is a fixed-size list
        // backed by the given array.
        return items.length > 0 ? Arrays.asList(items) : EmptyItems.INSTANCE;
    }

    public static MediatorData observeSource(ObservableData source, Transformer transformer) {
        MediatorData mediator = new MediatorData<>();
        MappingObserver observer = new MappingObserver(mediator, transformer);
        // The null check comes after the observer is built but before anything is registered with
        // the mediator.
        if (source == null) {
            throw new NullPointerException("source cannot be null");
        }
        MediatorData.Source entry = new MediatorData.Source<>(source, observer);
        // putIfAbsent keeps a first registration; adding the same source with a different observer
        // throws.
        MediatorData.Source existing = (MediatorData.Source) mediator.sources.putIfAbsent(source, entry);
        if (existing != null && existing.observer != observer) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        }
        // The source is subscribed here only when the mediator already has active observers.
        if (existing == null && mediator.activeCount > 0) {
            source.observeForever(entry);
        }
        return mediator;
    }

    public static String propertyNameForIsGetter(AccessorInfo accessor, String name, boolean standardNaming) {
        if (name.startsWith("is")) {
            Class type = accessor.returnType();
            // Only boolean or Boolean return types count as is-getters; anything else yields null.
            if (type == Boolean.class || type == boolean.class) {
                // standardNaming keeps acronyms ("isURL" gives "URL"), otherwise the whole leading
                // capital run is lowercased ("url").
                return standardNaming ? uncapitalizeFrom(2, name) : decapitalizeFrom(2, name);
            }
        }
        return null;
    }

    public static String propertyNameForGetter(AccessorInfo accessor, String name, boolean standardNaming) {
        if (name.startsWith("get")) {
            boolean skip = true;
            if ("getCallbacks".equals(name)) {
                // Skip the callbacks accessor of cglib proxies.
                Class type = accessor.returnType();
                if (type != null && type.isArray()) {
                    Package pkg = type.getComponentType().getPackage();
                    String packageName;
                    if (pkg == null) {
                        packageName = null;
                    } else {
                        packageName = pkg.getName();
                    }
                    // Skipped only when the array component's package contains ".cglib" and starts
                    // with one of the three known prefixes; any other type keeps the property.
                    if (packageName == null || !packageName.contains(".cglib") || !packageName.startsWith("net.sf.cglib")
                            && !packageName.startsWith("org.hibernate.repackage.cglib")
                            && !packageName.startsWith("org.springframework.cglib")) {
                        skip = false;
                    }
                } else {
                    skip = false;
                }
                if (skip) {
                    return null;
                }
            } else if ("getMetaClass".equals(name)) {
                // Skip Groovy's meta class accessor.
                Class type = accessor.returnType();
                if (type != null && !type.isArray()) {
                    Package pkg = type.getPackage();
                    String packageName;
                    if (pkg == null) {
                        packageName = null;
                    } else {
                        packageName = pkg.getName();
                    }
                    // Skipped only when the return type is a non-array type in a package starting
                    // with groovy.lang.
                    if (packageName == null || !packageName.startsWith("groovy.lang")) {
                        skip = false;
                    }
                } else {
                    skip = false;
                }
                if (skip) {
                    return null;
                }
            }
            // The plain "get" name yields null because nothing follows the prefix.
            return standardNaming ? uncapitalizeFrom(3, name) : decapitalizeFrom(3, name);
        }
        return null;
    }

    public static final List singletonOrEmpty(List list) {
        // Empty input maps to the shared empty list and a single element to an immutable singleton
        // list; larger lists are returned as they are, not copied.
        switch (list.size()) {
            case 0:
                return EmptyItems.INSTANCE;
            case 1:
                return Collections.singletonList(list.get(0));
            default:
                return list;
        }
    }

    public static String readTextFromFile(File file) {
        try {
            Charset charset = TextCharsets.DEFAULT;
            // The reader is opened with the same charset writeTextToFile encodes with, so text
            // written by one reads back through the other.
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), charset);
            String text;
            try {
                text = KotlinHelpers.readText(inputStreamReader);
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    CloseUtils.closeFinally(inputStreamReader, error);
                }
            }
            CloseUtils.closeFinally(inputStreamReader, null);
            return text;
        } catch (Throwable undeclared) {
            throw sneakyRethrow(undeclared);
        }
    }

    public static final ViewTreeState rememberViewTreeState(UiComposer composer) {
        composer.startGroup(-1031410916);
        View view = (View) composer.consume(ViewLocals.localView);
        composer.startGroup(1157296644);
        // The ViewTreeState is rebuilt only when the current view from the composition local
        // differs from the remembered one.
        boolean changed = composer.changed(view);
        Object value = composer.rememberedValue();
        if (changed || value == UiComposer.Companion.EMPTY) {
            value = new ViewTreeState(view);
            composer.updateRememberedValue(value);
        }
        composer.endGroup();
        ViewTreeState state = (ViewTreeState) value;
        composer.endGroup();
        return state;
    }

    public static final Object focusSearchBeyondBounds(FocusNode focusNode, int direction, LayoutBlock block) {
        BeyondBoundsProvider provider = focusNode.beyondBoundsLayout;
        Object result;
        // Without a beyond-bounds provider nothing is laid out and null comes back.
        if (provider != null) {
            int layoutDirection;
            // Directions 3 to 6 pass through unchanged, while 1 and 2 are swapped when handed to
            // the layout.
            if (direction == 5) {
                layoutDirection = 5;
            } else if (direction == 6) {
                layoutDirection = 6;
            } else if (direction == 3) {
                layoutDirection = 3;
            } else if (direction == 4) {
                layoutDirection = 4;
            } else if (direction == 1) {
                layoutDirection = 2;
            } else if (direction == 2) {
                layoutDirection = 1;
            } else {
                // Any other direction value is rejected rather than guessed.
                throw new IllegalStateException("Unsupported direction for beyond bounds layout".toString());
            }
            result = provider.layout(layoutDirection, block);
        } else {
            result = null;
        }
        return result;
    }

    // Lowercases the character at the given index unless the next one is uppercase too.
    public static String uncapitalizeFrom(int i, String str) {
        int length = str.length();
        if (length == i) {
            return null;
        }
        char charAt = str.charAt(i);
        char toLowerCase = Character.toLowerCase(charAt);
        if (charAt == toLowerCase) {
            return str.substring(i);
        }
        int next = i + 1;
        // An uppercase next character keeps the original case, so "getURL" from 3 gives "URL",
        // while "getName" gives "name".
        if (next < length && Character.isUpperCase(str.charAt(next))) {
            return str.substring(i);
        }
        return new StringBuilder(length - i).append(toLowerCase).append(str, next, length).toString();
    }

    @Override
    public List getLocales() {
        // Always a one-element list holding the JVM default locale at call time.
        return Collections.singletonList(new LocaleWrapper(Locale.getDefault()));
    }

    @Override
    public void logThrowable(Throwable error, String message, float value) {
    }

    @Override
    public void logMessage(String message, Throwable error) {
    }

    @Override
    public void accept(Object obj) {
        ((Releasable) obj).release();
    }

    @Override
    public Object supply() {
        // Reads the current flag value on each call rather than caching it.
        FlagHolder holder = FlagRegistry.holder;
        return FlagSupplier.INSTANCE.get().value();
    }

    @Override
    public Extractor[] createExtractors() {
        int mode = ExtractorConfig.MODE;
        return new Extractor[]{new TrackExtractor(), new StreamExtractor(), new ContainerExtractor()};
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
