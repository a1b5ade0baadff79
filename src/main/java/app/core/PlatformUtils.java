/*
 * A grab bag of static helpers plus two interface methods, score and createPlatformInstance, for
 * the MapFactory and PlatformProvider roles. The helpers cover copying collections into arrays,
 * detecting the device CPU architecture from a bundled native library, packing two floats into one
 * long, and 4x4 float matrix math that reads and writes those packed values. They also cover
 * Compose remember and animation helpers, and writing tagged, length-prefixed fields into a
 * Parcel. Most methods work alone, but the Parcel writers depend on beginField and finishField
 * being called in matched pairs around each variable-size payload, and the matrix helpers share
 * one column-major index layout.
 */
package app.core;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

public final class PlatformUtils implements MapFactory, PlatformProvider {
    public static Thread sharedThread;
    public static CachedEntry cachedEntry;
    /**
     * Shared zero-length result of collectToArray for empty input, so repeated calls may return
     * this same instance.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final IntHolder zeroHolder = new IntHolder(0);
    public static final PlatformUtils INSTANCE = new PlatformUtils();
    public static final IntHolder2 oneHolder = new IntHolder2(0);
    public static final CounterHolder counterHolder = new CounterHolder(0);
    public static final PlatformUtils defaultInstance = new PlatformUtils();

    public static final boolean shouldReplaceState(ResultState resultState, ResultState newState, MeasureContext context) {
        // A null newState, or a Loading arriving while a Success is held, reports true at once
        // without comparing keys or measures.
        if (newState == null || ((newState instanceof ResultState.Loading) && (resultState instanceof ResultState.Success))) {
            return true;
        }
        // A Success replacing a Loading returns false here. Otherwise a replacement is wanted when
        // the key or version differs, or when the new state measures strictly larger in the given
        // context.
        return (!(resultState instanceof ResultState.Loading) || !(newState instanceof ResultState.Success)) && (resultState.key != newState.key || resultState.version != newState.version || newState.measure(context) > resultState.measure(context));
    }

    /**
     * Copies a collection to a fresh Object[] while allowing the iterator to yield more or fewer
     * elements than size() first reported.
     */
    public static final Object[] collectToArray(Collection collection) {
        int size = collection.size();
        if (size == 0) {
            return EMPTY_ARRAY;
        }
        Iterator it = collection.iterator();
        // size() may be non-zero while the iterator is already exhausted; the shared empty array
        // covers that case too.
        if (!it.hasNext()) {
            return EMPTY_ARRAY;
        }
        Object[] objArr = new Object[size];
        int i = 0;
        while (true) {
            int i2 = i + 1;
            objArr[i] = it.next();
            // The array is full, so either it is complete or it must grow to hold the extra
            // elements.
            if (i2 >= objArr.length) {
                if (!it.hasNext()) {
                    return objArr;
                }
                // The array grows by about half again: for 4 filled slots, (4*3+1)>>>1 = 6.
                int i3 = ((i2 * 3) + 1) >>> 1;
                // A new length that is not larger means the int arithmetic wrapped. The length is
                // clamped just below Integer.MAX_VALUE, and an OutOfMemoryError is thrown once
                // even that is reached.
                if (i3 <= i2) {
                    i3 = 2147483645;
                    if (i2 >= 2147483645) {
                        throw new OutOfMemoryError();
                    }
                }
                objArr = Arrays.copyOf(objArr, i3);
            } else if (!it.hasNext()) {
                // The iterator ended early, for example after 2 of 4 reported elements, so the
                // result is trimmed to the count actually read.
                return Arrays.copyOf(objArr, i2);
            }
            i = i2;
        }
    }

    /**
     * Works like collectToArray but fills the caller's array when it is large enough, and
     * otherwise allocates one with the same runtime component type.
     */
    public static final Object[] collectToTypedArray(Collection collection, Object[] objArr) {
        int size = collection.size();
        if (size == 0) {
            // For an empty collection the caller's array is returned with its first slot cleared,
            // so a reader can tell where the data stops.
            if (objArr.length > 0) {
                objArr[0] = null;
            }
            return objArr;
        }
        Iterator it = collection.iterator();
        if (!it.hasNext()) {
            if (objArr.length > 0) {
                objArr[0] = null;
            }
            return objArr;
        }
        // The caller's array is reused only when it can hold the reported size; otherwise the new
        // array has exactly size slots, typed like objArr.
        Object[] objArr2 = size <= objArr.length ? objArr : (Object[]) Array.newInstance(objArr.getClass().getComponentType(), size);
        int i = 0;
        while (true) {
            int i2 = i + 1;
            objArr2[i] = it.next();
            if (i2 >= objArr2.length) {
                if (!it.hasNext()) {
                    return objArr2;
                }
                int i3 = ((i2 * 3) + 1) >>> 1;
                if (i3 <= i2) {
                    i3 = 2147483645;
                    if (i2 >= 2147483645) {
                        throw new OutOfMemoryError();
                    }
                }
                objArr2 = Arrays.copyOf(objArr2, i3);
            } else if (!it.hasNext()) {
                // When writing into the caller's array, the slot just past the last element is
                // nulled to mark the end, and the array itself is returned rather than a trimmed
                // copy. This branch only runs when i2 is below the length, so the index is in
                // range.
                if (objArr2 == objArr) {
                    objArr[i2] = null;
                    return objArr;
                }
                return Arrays.copyOf(objArr2, i2);
            }
            i = i2;
        }
    }

    @Override
    public Object createPlatformInstance() {
        FeatureFlag flag = FeatureFlags.DEFAULT_FLAG;
        return ServiceHolder2.INSTANCE.getDelegate().flush();
    }

    // Ranks software codecs first and a known broken MTK raw decoder last on older platforms.
    @Override
    public int score(Object obj) {
        CodecInfo codecInfo = (CodecInfo) obj;
        Pattern pattern = CodecSelector.NAME_PATTERN;
        String name = codecInfo.name;
        int score;
        // Names with either software prefix score 1. Any other name scores 0, except that below
        // API level 26 the exact MTK raw decoder name scores -1.
        if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
            int sdkInt = DeviceInfo.sdkInt;
            score = 0;
            if (sdkInt < 26) {
                if (!name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                    return 0;
                }
                score = -1;
            }
        } else {
            score = 1;
        }
        return score;
    }

    /**
     * Returns an architecture code: 1 is logged as UNSUPPORTED, 3 as ARM7, 5 as X86, 6 as ARM64
     * and 7 as X86_64. The code 1000 is used internally only, to mean that the app's own libraries
     * gave no answer and the device ABI must be checked.
     */
    public static final int checkNativeLibArch(Context context, DiagnosticLogger diagnosticLogger) {
        int ll;
        // First looks at the lib directory under the app's data directory, where installed native
        // libraries may be unpacked.
        File file = new File(new File(context.getApplicationInfo().dataDir), "lib");
        if (!file.exists()) {
            diagnosticLogger.log(5017, "No lib/");
            ll = 1000;
        } else {
            // Flag 2 is Pattern.CASE_INSENSITIVE, so ".SO" files match as well.
            Pattern compile = Pattern.compile(".*\\.so$", 2);
            File[] listFiles = file.listFiles(new PatternFileFilter(compile));
            if (listFiles != null && listFiles.length != 0) {
                // Starts at 1 (unsupported) so that a short read, or a machine value outside the
                // four known ones, ends as unsupported.
                ll = 1;
                try {
                    FileInputStream fileInputStream = new FileInputStream(listFiles[0]);
                    try {
                        byte[] bArr = new byte[20];
                        // A read of fewer than 20 bytes leaves the result at 1 without a detail
                        // report.
                        if (fileInputStream.read(bArr) == 20) {
                            // e_machine of the ELF header (bytes 18-19), read only for little-endian files
                            byte[] machineBytes = {0, 0};
                            if (bArr[5] != 2) {
                                machineBytes[0] = bArr[19];
                                machineBytes[1] = bArr[18];
                                short s = ByteBuffer.wrap(machineBytes).getShort();
                                // The ELF e_machine values 3, 40, 62 and 183 map to the codes
                                // logged as X86, ARM7, X86_64 and ARM64.
                                if (s == 3) {
                                    ll = 5;
                                } else if (s == 40) {
                                    ll = 3;
                                } else if (s == 62) {
                                    ll = 7;
                                } else if (s == 183) {
                                    ll = 6;
                                }
                            }
                            // An unrecognised machine value, or a big-endian header, is reported
                            // with the raw 20 header bytes for diagnosis.
                            if (ll == 1) {
                                reportArchDetails(bArr, null, diagnosticLogger);
                            }
                        }
                    } catch (Throwable th) {
                        try {
                            fileInputStream.close();
                        } catch (Throwable th2) {
                            try {
                                // Attaches the close failure to the original exception through
                                // reflection, and ignores any failure of that call, so the first
                                // error is still the one rethrown.
                                Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(th, th2);
                            } catch (Exception e) {
                            }
                        }
                        throw th;
                    }
                    fileInputStream.close();
                } catch (IOException e2) {
                    // An I/O failure is reported with its message and treated as unsupported.
                    reportArchDetails(null, e2.toString(), diagnosticLogger);
                    ll = 1;
                }
            } else {
                diagnosticLogger.log(5017, "No .so");
                ll = 1000;
            }
        }
        // Fallback path, taken only when no lib directory or no .so file was found.
        if (ll == 1000) {
            // A system property is used directly only when it is one of these two values. Any
            // other or empty value is replaced by the first entry of Build.SUPPORTED_ABIS.
            HashSet hashSet = new HashSet(Arrays.asList("i686", "armv71"));
            String property = System.getProperty(EncodedStrings.get(21));
            if (TextUtils.isEmpty(property) || !hashSet.contains(property)) {
                boolean found = false;
                try {
                    // SUPPORTED_ABIS is read through reflection; if the field cannot be read, the
                    // error is logged and CPU_ABI, then CPU_ABI2, are used instead.
                    String[] strArr = (String[]) Build.class.getField("SUPPORTED_ABIS").get(null);
                    if (strArr != null && strArr.length > 0) {
                        property = strArr[0];
                        found = true;
                    }
                } catch (NoSuchFieldException | IllegalAccessException e4) {
                    diagnosticLogger.logError(2024, 0L, e4);
                }
                if (!found) {
                    property = Build.CPU_ABI;
                    if (property == null) {
                        property = Build.CPU_ABI2;
                    }
                }
            }
            if (TextUtils.isEmpty(property)) {
                reportArchDetails(null, "Empty dev arch", diagnosticLogger);
                ll = 1;
            } else if (property.equalsIgnoreCase("i686") || property.equalsIgnoreCase("x86")) {
                ll = 5;
            } else if (property.equalsIgnoreCase("x86_64")) {
                ll = 7;
            } else if (property.equalsIgnoreCase("arm64-v8a")) {
                ll = 6;
            } else if (property.equalsIgnoreCase("armeabi-v7a") || property.equalsIgnoreCase("armv71")) {
                ll = 3;
            } else {
                reportArchDetails(null, property, diagnosticLogger);
                ll = 1;
            }
        }
        // Turns the numeric code back into the label logged with event 5018; a code outside the
        // five known ones would be logged as "null".
        diagnosticLogger.log(5018, ll == 1 ? "UNSUPPORTED" : ll != 3 ? ll != 5 ? ll != 6 ? ll != 7 ? "null" : "X86_64" : "ARM64" : "X86" : "ARM7");
        return ll;
    }

    public static final DensityImpl createDensityInfo(Context ctx) {
        // Captures the display density and the user's font scale from the context's resources at
        // the time of the call.
        return new DensityImpl(ctx.getResources().getDisplayMetrics().density, ctx.getResources().getConfiguration().fontScale);
    }

    /**
     * Packs x into the high 32 bits and y into the low 32 bits of one long, using each float's
     * IEEE bit pattern.
     */
    public static final long packOffset(float f, float f2) {
        long highBits = Float.floatToIntBits(f);
        // The mask keeps y's sign extension out of the high half: -1.0f has bits 0xBF800000, and
        // widening that int to long without the mask would set all 32 upper bits and overwrite x.
        long packed = (Float.floatToIntBits(f2) & 4294967295L) | (highBits << 32);
        int i = Offset.SHIFT;
        return packed;
    }

    public static final void renderContent(Context2 body, Composer composer, int i) {
        composer.startReplaceableGroup(-72882467);
        Modifier modifier = Modifier.COMPANION;
        composer.startReplaceableGroup(-1323940314);
        ComposeSemantics composeSemantics = (ComposeSemantics) composer.consume(CompositionLocals.LocalDensity);
        LayoutDirection layoutDirection = (LayoutDirection) composer.consume(CompositionLocals.LocalLayoutDirection);
        ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(CompositionLocals.LocalViewConfiguration);
        ComposeNodes.SETTERS.getClass();
        NodeFactories.Constructor constructor = ComposeNodes.Setters.CONSTRUCTOR_FACTORY;
        ComposableLambda4 composableLambda = ComposableLambdas.composableLambda(body);
        int i2 = ((((i << 3) & 0x70) | 0x180) << 9) & 0x1c00 | 6;
        if (!(composer.getApplier() instanceof Applier)) {
            ComposableLambdas.missingComposer();
            throw null;
        }
        // Emits a layout node, creating it through the constructor factory while the composer is
        // inserting and reusing the existing one otherwise.
        composer.startNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        composer.disableReusing();
        // Each property is pushed to the node only when it differs from the value stored last
        // time, through Helpers2.updateIfChanged.
        Helpers2.updateIfChanged(composer, modifier, ComposeNodes.Setters.SET_MODIFIER);
        Helpers2.updateIfChanged(composer, composeSemantics, ComposeNodes.Setters.SET_DENSITY);
        Helpers2.updateIfChanged(composer, layoutDirection, ComposeNodes.Setters.SET_LAYOUT_DIRECTION);
        composableLambda.invoke(NodeUpdates.updateViewConfiguration(composer, viewConfiguration, ComposeNodes.Setters.SET_VIEW_CONFIG, composer), composer, (i2 >> 3) & 0x70);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(1142320198);
        if ((((i2 >> 9) & 0xe) & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        // Closes the node and the replaceable groups opened above; the starts and ends must stay
        // balanced for the composer.
        GroupEnds.endNodeGroups(composer);
    }

    /**
     * Returns a packed pair made of the current page i and one neighbour, with i2 as the last
     * index. With z the neighbour comes first and i second; without z the order is reversed.
     */
    public static final long computeAdjacentPage(int i, int i2, boolean z, boolean z2) {
        // With a single page (last index 0), both halves of the pair are the current page.
        if (i2 == 0) {
            return Checks.packPair(i, i);
        }
        // The first and last pages have only one neighbour, so z2 is ignored there: page 0 always
        // pairs with 1, and page i2 with i2-1.
        if (i == 0) {
            return z ? Checks.packPair(1, 0) : Checks.packPair(0, 1);
        }
        if (i == i2) {
            return z ? Checks.packPair(i2 - 1, i2) : Checks.packPair(i2, i2 - 1);
        }
        // In the middle, z2 picks the side and its meaning flips with z. For example, i=3, z=true
        // and z2=false give (2,3), while z=false and z2=false give (3,4).
        return z ? Checks.packPair(!z2 ? i - 1 : i + 1, i) : Checks.packPair(i, !z2 ? i + 1 : i - 1);
    }

    /**
     * The array is read as left, top, right, bottom: for {0,0,10,4} the result is min(10,4) = 4.
     */
    public static final int minSideLength(int[] rect) {
        return Math.min(rect[2] - rect[0], rect[3] - rect[1]);
    }

    public static final Object getTagValue(TagHolder tagHolder, SemanticsKey key) {
        Object obj = tagHolder.tags.get(key);
        return obj == null ? null : obj;
    }

    /**
     * Compares against the Offset.UNSPECIFIED sentinel, so the packed value must be matched
     * exactly and not coordinate by coordinate.
     */
    public static final boolean isSpecified(long j) {
        return j != Offset.UNSPECIFIED;
    }

    /**
     * Interpolates x and y separately with Preconditions.lerp at fraction f, then packs the two
     * results again.
     */
    public static final long lerpPacked(float f, long j, long j2) {
        return packOffset(Preconditions.lerp(Offset.getX(j), Offset.getX(j2), f), Preconditions.lerp(Offset.getY(j), Offset.getY(j2), f));
    }

    /**
     * Applies a column-major 4x4 matrix (index column*4 + row) to the point (x, y, 0, 1), then
     * divides by the resulting w.
     */
    public static final long transformPoint(float[] fArr, long j) {
        float x = Offset.getX(j);
        float y = Offset.getY(j);
        // w is m[3]x + m[7]y + m[15]. For the identity matrix w is 1 and the point comes back
        // unchanged.
        float f = 1 / ((fArr[3] * x) + (fArr[7] * y) + fArr[15]);
        // A zero w would give an infinite or NaN scale; the scale is set to 0 instead, so such a
        // point maps to (0, 0).
        if (!(!Float.isInfinite(f) && !Float.isNaN(f))) {
            f = 0.0f;
        }
        return packOffset(((fArr[4] * y) + (fArr[0] * x) + fArr[12]) * f, (((fArr[5] * y) + (fArr[1] * x)) + fArr[13]) * f);
    }

    /**
     * Replaces the rectangle with the axis-aligned bounds of its four transformed corners. All
     * four corners are needed because rotation or perspective can move any corner to any extreme.
     */
    public static final void transformRect(float[] fArr, MutableRect mutableRect) {
        long transformPoint = transformPoint(fArr, packOffset(mutableRect.left, mutableRect.top));
        long transformPoint2 = transformPoint(fArr, packOffset(mutableRect.left, mutableRect.bottom));
        long transformPoint3 = transformPoint(fArr, packOffset(mutableRect.right, mutableRect.top));
        long transformPoint4 = transformPoint(fArr, packOffset(mutableRect.right, mutableRect.bottom));
        mutableRect.left = Math.min(Math.min(Offset.getX(transformPoint), Offset.getX(transformPoint2)), Math.min(Offset.getX(transformPoint3), Offset.getX(transformPoint4)));
        mutableRect.top = Math.min(Math.min(Offset.getY(transformPoint), Offset.getY(transformPoint2)), Math.min(Offset.getY(transformPoint3), Offset.getY(transformPoint4)));
        mutableRect.right = Math.max(Math.max(Offset.getX(transformPoint), Offset.getX(transformPoint2)), Math.max(Offset.getX(transformPoint3), Offset.getX(transformPoint4)));
        mutableRect.bottom = Math.max(Math.max(Offset.getY(transformPoint), Offset.getY(transformPoint2)), Math.max(Offset.getY(transformPoint3), Offset.getY(transformPoint4)));
    }

    public static final AnimatableState rememberStateHolder(Composer composer) {
        // Reads the slot remembered at this call position; the Empty marker means it is the first
        // composition here, so the holder is created and stored once.
        Object rememberedValue = RememberGroups.startAndRemember(composer, -840193660, -492369756);
        if (rememberedValue == Composer.Companion.Empty) {
            rememberedValue = new AnimatableState();
            composer.updateRememberedValue(rememberedValue);
        }
        // The first end closes the group around the remembered slot before update runs, and the
        // second closes the outer group; both must stay paired with what startAndRemember opens.
        composer.endReplaceableGroup();
        AnimatableState animatableState = (AnimatableState) rememberedValue;
        animatableState.update(composer, 8);
        composer.endReplaceableGroup();
        return animatableState;
    }

    /**
     * Uses the FLOAT value converter inside its own replaceable group, so that float animations
     * keep stable slots apart from other calls to rememberAnimation.
     */
    public static final AnimatableState.Animation rememberFloatAnimation(AnimatableState animatableState, float f, float f2, RepeatSpec spec, Composer composer) {
        composer.startReplaceableGroup(469472752);
        AnimatableState.Animation animation = rememberAnimation(animatableState, f, f2, ValueConverters.FLOAT, spec, composer);
        composer.endReplaceableGroup();
        return animation;
    }

    public static final AnimatableState.Animation rememberAnimation(AnimatableState animatableState, Number number, Number number2, TypeConverter converter, RepeatSpec spec, Composer composer) {
        Object rememberedValue = RememberGroups.startAndRemember(composer, -1695411770, -492369756);
        if (rememberedValue == Composer.Companion.Empty) {
            // The animation is built only on first composition, as an inner instance tied to
            // animatableState. Later compositions reuse the remembered object, even when the
            // arguments change.
            rememberedValue = animatableState.new Animation<>(number, number2, converter, spec);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceableGroup();
        AnimatableState.Animation animation = (AnimatableState.Animation) rememberedValue;
        // A side effect runs after every successful composition and passes the current start
        // value, end value and spec to the remembered animation.
        Effects.sideEffect(new AnimationSync(number, animation, number2, spec), composer);
        // The disposable effect is keyed on the animation object, so the registration with the
        // state runs once and is undone when this call leaves the composition.
        Effects.disposableEffect(animation, new AnimationRegistration(animatableState, animation), composer);
        composer.endReplaceableGroup();
        return animation;
    }

    /**
     * Writes all 16 entries: the diagonal indices 0, 5, 10 and 15 get 1 and every other entry gets
     * 0, whatever the array held before.
     */
    public static final void setIdentity(float[] array) {
        for (int i = 0; i < 4; i++) {
            for (int i2 = 0; i2 < 4; i2++) {
                array[(i2 * 4) + i] = i == i2 ? 1.0f : 0.0f;
            }
        }
    }

    public static final void emitNullable(ObservableState observableState, Object obj) {
        // Every call sets a new ConsumableValue wrapper, and obj may be null.
        observableState.setValue(new ConsumableValue<>(obj));
    }

    // Row of a (stride 4) times column of b.
    public static final float dotRowColumn(float[] a, int row, float[] b, int col) {
        // a is read row by row (a[row*4 + k]), while b is read down column col in steps of 4.
        int i = row * 4;
        return (a[i + 0] * b[col + 0]) + (a[i + 1] * b[col + 4]) + (a[i + 2] * b[col + 8]) + (a[i + 3] * b[col + 12]);
    }

    public static final int toPixels(int i, Density2 density) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative results: 2.6
        // becomes 3.1 and then 3, while 2.4 becomes 2.
        return (int) (DensityUtils.dpToPx(density.getHostContext(), i) + 0.5f);
    }

    public static final int dpToPixels(Context ctx, int i) {
        return (int) (DensityUtils.dpToPx(ctx, i) + 0.5f);
    }

    public static boolean equalsNullable(Object a, String b) {
        // The identity check makes two nulls, or the same instance, equal; otherwise equality is
        // decided by a.equals.
        if (a == b) {
            return true;
        }
        if (a == null) {
            return false;
        }
        return a.equals(b);
    }

    /**
     * Appends either "null" or the class's simple name, an opening brace and the identity hash in
     * hex. The closing brace is left for the caller to append.
     */
    public static void appendObjectId(LifecycleOwnerProvider lifecycleOwnerProvider, StringBuilder builder) {
        String hexString;
        if (lifecycleOwnerProvider == null) {
            hexString = "null";
        } else {
            String simpleName = lifecycleOwnerProvider.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the text after the last '.' (char
            // 46) of the full name is used instead.
            if (simpleName.length() <= 0) {
                simpleName = lifecycleOwnerProvider.getClass().getName();
                int lastIndexOf = simpleName.lastIndexOf(46);
                if (lastIndexOf > 0) {
                    simpleName = simpleName.substring(lastIndexOf + 1);
                }
            }
            builder.append(simpleName);
            builder.append('{');
            hexString = Integer.toHexString(System.identityHashCode(lifecycleOwnerProvider));
        }
        builder.append(hexString);
    }

    /**
     * Returns 0 when granted, -1 when the permission itself is denied or no package can be found
     * for this uid, and -2 when the related app-op is not allowed.
     */
    public static int checkOpPermission(Context context, String str) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(str, myPid, myUid) == -1) {
            return -1;
        }
        String op = PermissionOps.permissionToOp(str);
        // Permissions with no matching app-op are decided by the plain permission check alone.
        if (op == null) {
            return 0;
        }
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        // The current process's own identity is compared with the uid and package being checked.
        boolean z = android.os.Process.myUid() == myUid && EqualityHelper.areEqual(context.getPackageName(), packageName);
        int a;
        // On API 29 and above, for the process's own package, the op is checked first for the
        // calling uid and then for this uid and package. Both checks must return 0 for the result
        // to be granted.
        if (z && Build.VERSION.SDK_INT >= 29) {
            AppOpsManager manager = AppOpsHelper.getManager(context);
            a = AppOpsHelper.checkOp(manager, op, Binder.getCallingUid(), packageName);
            if (a == 0) {
                a = AppOpsHelper.checkOp(manager, op, myUid, AppOpsHelper.getOpPackageName(context));
            }
        } else {
            // Otherwise the op is noted as a proxy op through AppOpsManager, and any non-zero mode
            // counts as not allowed.
            a = PermissionOps.noteProxyOp(PermissionOps.systemService(context, AppOpsManager.class), op, packageName);
        }
        return a != 0 ? -2 : 0;
    }

    /**
     * Post-multiplies a column-major matrix by a translation of (x, y, 0): column 3 becomes M
     * applied to (x, y, 0, 1), so the translation takes place in the matrix's local space.
     */
    public static void translateMatrix(float[] matrix, float x, float y) {
        float x2 = ((matrix[0] * x) + (matrix[4] * y) + (matrix[8] * 0.0f) + matrix[12]);
        float y2 = ((matrix[1] * x) + (matrix[5] * y) + (matrix[9] * 0.0f) + matrix[13]);
        float z2 = ((matrix[2] * x) + (matrix[6] * y) + (matrix[10] * 0.0f) + matrix[14]);
        float w2 = ((matrix[3] * x) + (matrix[7] * y) + (matrix[11] * 0.0f) + matrix[15]);
        matrix[12] = x2;
        matrix[13] = y2;
        matrix[14] = z2;
        matrix[15] = w2;
    }

    public static void writeBooleanField(Parcel parcel, int field, boolean value) {
        // A fixed-size field puts its byte size in the upper 16 bits of the header int and the
        // field id in the lower 16: 0x40000 means 4 bytes follow.
        parcel.writeInt(field | 0x40000);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeBundleField(Parcel parcel, int field, Bundle bundle) {
        // A null value writes nothing at all, so the field is simply absent from the parcel. The
        // same holds for every nullable writer below.
        if (bundle == null) {
            return;
        }
        int start = beginField(parcel, field);
        parcel.writeBundle(bundle);
        finishField(parcel, start);
    }

    public static void writeByteArrayField(Parcel parcel, int field, byte[] bytes) {
        if (bytes == null) {
            return;
        }
        int start = beginField(parcel, field);
        parcel.writeByteArray(bytes);
        finishField(parcel, start);
    }

    public static void writeBinderField(Parcel parcel, int field, IBinder binder) {
        if (binder == null) {
            return;
        }
        int start = beginField(parcel, field);
        parcel.writeStrongBinder(binder);
        finishField(parcel, start);
    }

    public static void writeIntField(Parcel parcel, int field, int value) {
        parcel.writeInt(field | 0x40000);
        parcel.writeInt(value);
    }

    public static void writeLongField(Parcel parcel, int field, long value) {
        // 0x80000 marks an 8-byte payload for the long.
        parcel.writeInt(field | 0x80000);
        parcel.writeLong(value);
    }

    public static void writeParcelableField(Parcel parcel, int field, Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        }
        int start = beginField(parcel, field);
        parcelable.writeToParcel(parcel, flags);
        finishField(parcel, start);
    }

    public static void writeStringField(Parcel parcel, int field, String value) {
        if (value == null) {
            return;
        }
        int start = beginField(parcel, field);
        parcel.writeString(value);
        finishField(parcel, start);
    }

    public static void writeStringArrayField(Parcel parcel, int field, String[] values) {
        if (values == null) {
            return;
        }
        int start = beginField(parcel, field);
        parcel.writeStringArray(values);
        finishField(parcel, start);
    }

    public static void writeStringListField(Parcel parcel, int field, List list) {
        if (list == null) {
            return;
        }
        int start = beginField(parcel, field);
        parcel.writeStringList(list);
        finishField(parcel, start);
    }

    /**
     * Writes the element count, then a 0 for each null element or a size-prefixed payload for each
     * non-null one.
     */
    public static void writeParcelableArrayField(Parcel parcel, int field, Parcelable[] parcelables, int flags) {
        if (parcelables == null) {
            return;
        }
        int start = beginField(parcel, field);
        int length = parcelables.length;
        parcel.writeInt(length);
        for (int i = 0; i < length; i++) {
            Parcelable parcelable = parcelables[i];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                writeSizedParcelable(parcel, parcelable, flags);
            }
        }
        finishField(parcel, start);
    }

    /**
     * Uses the same layout as the array writer, but always with flags 0; each element must be a
     * Parcelable or the cast throws.
     */
    public static void writeParcelableListField(Parcel parcel, int field, List list) {
        if (list == null) {
            return;
        }
        int start = beginField(parcel, field);
        int size = list.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            Parcelable parcelable = (Parcelable) list.get(i);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                writeSizedParcelable(parcel, parcelable, 0);
            }
        }
        finishField(parcel, start);
    }

    /**
     * Returns index+1 for indices 0 to 5, and 1 for any other index.
     */
    public static int valueForIndex(int index) {
        int[] values = {1, 2, 3, 4, 5, 6};
        for (int i = 0; i < 6; i++) {
            int value = values[i];
            int ordinal = value - 1;
            if (value == 0) {
                throw null;
            }
            if (ordinal == index) {
                return value;
            }
        }
        return 1;
    }

    // Writes the field header with a placeholder size; returns the start of the payload.
    public static int beginField(Parcel parcel, int field) {
        // 0xffff in the upper half marks a variable-size field whose length follows in the next
        // int, written here as 0 and patched later by finishField.
        parcel.writeInt(field | 0xffff0000);
        parcel.writeInt(0);
        // The returned position is where the payload starts, and finishField needs exactly this
        // value.
        return parcel.dataPosition();
    }

    /**
     * Codes 2 to 8 have their own names; any other code, including 0 and 1, gives the fallback
     * name.
     */
    public static String statusName(int status) {
        switch (status) {
            case 2:
                return "CONTEXT_NOT_AN_ACTIVITY";
            case 3:
                return "CONTEXT_NULL";
            case 4:
                return "CCT_NOT_SUPPORTED";
            case 5:
                return "CCT_READY_TO_OPEN";
            case 6:
                return "ACTIVITY_NOT_FOUND";
            case 7:
                return "EMPTY_URL";
            case 8:
                return "UNKNOWN";
            default:
                return "WRONG_EXP_SETUP";
        }
    }

    /**
     * Builds a C-style escaped text from the bytes: quote, apostrophe and backslash are escaped,
     * and seven control bytes get letter escapes.
     */
    public static String escapeBytes(ByteSequence bytes) {
        StringBuilder builder = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            int b = bytes.byteAt(i);
            String escaped;
            if (b != 34) {
                if (b != 39) {
                    if (b != 92) {
                        switch (b) {
                            case 7:
                                escaped = "\\a";
                                break;
                            case 8:
                                escaped = "\\b";
                                break;
                            case 9:
                                escaped = "\\t";
                                break;
                            case 10:
                                escaped = "\\n";
                                break;
                            case 11:
                                escaped = "\\v";
                                break;
                            case 12:
                                escaped = "\\f";
                                break;
                            case 13:
                                escaped = "\\r";
                                break;
                            default:
                                {
                                    // Non-printable bytes become three-digit octal escapes.
                                    if (b < 32 || b > 126) {
                                        builder.append('\\');
                                        builder.append((char) ((b >>> 6 & 3) + 48));
                                        builder.append((char) ((b >>> 3 & 7) + 48));
                                        b = (b & 7) + 48;
                                    }
                                    builder.append((char) b);
                                    // Skips the shared append below, since this byte has already
                                    // been written.
                                    continue;
                                }
                        }
                    } else {
                        escaped = "\\\\";
                    }
                } else {
                    escaped = "\\'";
                }
            } else {
                escaped = "\\\"";
            }
            builder.append(escaped);
        }
        return builder.toString();
    }

    /**
     * Stores error only when the reference is still null; if another value is already there it is
     * kept, and the method returns.
     */
    public static void setOnce(AtomicReference reference, RuntimeException error) {
        while (true) {
            int set;
            if (reference.compareAndSet(null, error)) {
                set = 1;
            } else {
                // A failed compare while the reference reads null means the value was cleared in
                // between, so the compare is tried again.
                if (reference.get() == null) {
                    continue;
                }
                set = 0;
            }
            if (set != 0) {
                return;
            }
            if (reference.get() != null) {
                return;
            }
        }
    }

    // Patches the size placeholder written by beginField.
    public static void finishField(Parcel parcel, int start) {
        // Writes the byte count since start into the int just before start, then moves back to the
        // end. For example, a payload from 100 to 132 stores 32 at position 96.
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(dataPosition - start);
        parcel.setDataPosition(dataPosition);
    }

    /**
     * Writes a 1 as a placeholder and then replaces it with the payload's byte length. Readers can
     * therefore tell a present element from a null one, which is written as 0, and can skip it.
     */
    public static void writeSizedParcelable(Parcel parcel, Parcelable parcelable, int flags) {
        int dataPosition = parcel.dataPosition();
        parcel.writeInt(1);
        int payloadStart = parcel.dataPosition();
        parcelable.writeToParcel(parcel, flags);
        int payloadEnd = parcel.dataPosition();
        parcel.setDataPosition(dataPosition);
        parcel.writeInt(payloadEnd - payloadStart);
        parcel.setDataPosition(payloadEnd);
    }

    public static float[] identityMatrix() {
        // Returns a new array each time, so callers may change it freely.
        return new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f};
    }

    /**
     * Sets matrix to other times matrix: the entry at row*4+col becomes row row of other dotted
     * with column col of matrix.
     */
    public static final void multiplyMatrices(float[] matrix, float[] other) {
        // All 16 products are computed before any write, because matrix is both an input and the
        // output.
        float a = dotRowColumn(other, 0, matrix, 0);
        float b = dotRowColumn(other, 0, matrix, 1);
        float c = dotRowColumn(other, 0, matrix, 2);
        float d = dotRowColumn(other, 0, matrix, 3);
        float e = dotRowColumn(other, 1, matrix, 0);
        float f = dotRowColumn(other, 1, matrix, 1);
        float g = dotRowColumn(other, 1, matrix, 2);
        float h = dotRowColumn(other, 1, matrix, 3);
        float i = dotRowColumn(other, 2, matrix, 0);
        float j = dotRowColumn(other, 2, matrix, 1);
        float k = dotRowColumn(other, 2, matrix, 2);
        float l = dotRowColumn(other, 2, matrix, 3);
        float m = dotRowColumn(other, 3, matrix, 0);
        float n = dotRowColumn(other, 3, matrix, 1);
        float o = dotRowColumn(other, 3, matrix, 2);
        float p = dotRowColumn(other, 3, matrix, 3);
        matrix[0] = a;
        matrix[1] = b;
        matrix[2] = c;
        matrix[3] = d;
        matrix[4] = e;
        matrix[5] = f;
        matrix[6] = g;
        matrix[7] = h;
        matrix[8] = i;
        matrix[9] = j;
        matrix[10] = k;
        matrix[11] = l;
        matrix[12] = m;
        matrix[13] = n;
        matrix[14] = o;
        matrix[15] = p;
    }

    /**
     * Builds one semicolon-separated diagnostic line and logs it as event 4007. It holds a system
     * property whose key comes from EncodedStrings, the supported ABIs when the reflective read
     * works, CPU_ABI and CPU_ABI2, and then the ELF bytes and the debug text when they are given.
     */
    public static final void reportArchDetails(byte[] bArr, String str, DiagnosticLogger reporter) {
        StringBuilder sb = StringBuilderHelper.create("os.arch:");
        sb.append(System.getProperty(EncodedStrings.get(21)));
        sb.append(";");
        try {
            String[] strArr = (String[]) Build.class.getField("SUPPORTED_ABIS").get(null);
            if (strArr != null) {
                sb.append("supported_abis:");
                sb.append(Arrays.toString(strArr));
                sb.append(";");
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
        }
        sb.append("CPU_ABI:");
        sb.append(Build.CPU_ABI);
        sb.append(";CPU_ABI2:");
        sb.append(Build.CPU_ABI2);
        sb.append(";");
        if (bArr != null) {
            sb.append("ELF:");
            sb.append(Arrays.toString(bArr));
            sb.append(";");
        }
        if (str != null) {
            sb.append("dbg:");
            sb.append(str);
            sb.append(";");
        }
        reporter.log(4007, sb.toString());
    }
}
