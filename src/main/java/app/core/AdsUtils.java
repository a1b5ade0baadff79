/*
 * Collects static helpers and shared constants, and the class also acts as a small stateless
 * implementation of several callback interfaces through its two shared instances. launchOverlay
 * either hands an ad overlay to the app's OverlayLauncher or starts the ads activity with the
 * overlay parcel packed into an intent. isSignatureValid accepts a package only when it has
 * exactly one signer whose certificate digest matches the release digest, or the debug digest on
 * non-user builds. getSearchIcon builds a vector icon once and caches it in a static field, and
 * the remaining helpers convert rectangles, pack floats and build switch tint lists from theme
 * attributes.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.widget.Switch;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.Arrays;

public class AdsUtils implements ValueMapper, Callback10, Factory, ServiceMarker {
    public static ThemeManager themeManager;
    /**
     * Null until getSearchIcon first builds the icon, then reused by later calls.
     */
    public static VectorImage searchIconCache;
    /**
     * Read by applySwitchTint: index 0 gives the color for the default track state and index 1 the
     * disabled alpha.
     */
    public static final int[] trackTintAttrs = {android.R.attr.colorForeground, android.R.attr.disabledAlpha};
    /**
     * Read by createSwitchThumbTint: index 0 gives the disabled alpha and index 1 the theme thumb
     * color.
     */
    public static final int[] switchThumbAttrs = {android.R.attr.disabledAlpha, eltatro.T2S.R.attr.colorSwitchThumbNormal};
    public static final StateSymbol unlockFail = new StateSymbol("UNLOCK_FAIL");
    public static final StateSymbol locked = new StateSymbol("LOCKED");
    public static final StateSymbol unlocked = new StateSymbol("UNLOCKED");
    /**
     * Preallocated LockState values wrapping the locked and unlocked symbols.
     */
    public static final LockState emptyLocked = new LockState(AdsUtils.locked);
    public static final LockState emptyUnlocked = new LockState(AdsUtils.unlocked);
    public static final int[] markColorAttrsAlt = {eltatro.T2S.R.attr.markColor};
    public static final int[] selectionPaddingAttrs = {eltatro.T2S.R.attr.selectionPadding, eltatro.T2S.R.attr.selectionPaddingBottom,
            eltatro.T2S.R.attr.selectionPaddingLeft, eltatro.T2S.R.attr.selectionPaddingRight,
            eltatro.T2S.R.attr.selectionPaddingTop};
    public static final IndexedHandler indexedHandler = new IndexedHandler(0);
    public static final IndexedFactory indexedFactory = new IndexedFactory(1);
    public static final AdsUtils instance = new AdsUtils();
    public static final IndexedListener indexedListener = new IndexedListener(1);
    public static final IndexedCallback indexedCallback = new IndexedCallback(2);
    // SHA-256 digests of the accepted signing certificates.
    public static final byte[] releaseSignatureDigest = {61, 122, 18, 35, 1, -102, -93, -99, -98, -96, -29, 67, 106, -73, -64, -119, 107, -5,
            79, -74, 121, -12, -34, 95, -25, -62, 63, 50, 108, -113, -103, 74};
    public static final byte[] debugSignatureDigest = {16, 57, 56, -18, 69, 55, -27, -98, -114, -25, -110, -10, 84, 80, 79, -72, 52, 111,
            -58, -77, 70, -48, -69, -60, 65, 95, -61, 57, -4, -4, -114, -63};
    public static final AdsUtils altInstance = new AdsUtils();

    /**
     * The z flag is used only on the intent path, where it becomes the shouldCallOnOverlayOpened
     * extra.
     */
    public static final void launchOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean z) {
        // Equivalent to N == 4 && F == null, so a parcel with N of 4 but F set still takes the
        // intent path below.
        if (!(adOverlayInfoParcel.N != 4 || adOverlayInfoParcel.F != null)) {
            OverlayListener listener = adOverlayInfoParcel.E;
            if (listener != null) {
                listener.onLaunch();
            }
            LaunchHook hook = adOverlayInfoParcel.b0;
            if (hook != null) {
                hook.onLaunch();
            }
            // G must be non-null on this path; its activity is used only when the launch info asks
            // for it.
            Activity activity = adOverlayInfoParcel.G.getActivity();
            LaunchInfo launchInfo = adOverlayInfoParcel.D;
            Context launchContext = activity;
            // Falls back to the caller's context when there is no launch info, when it does not
            // prefer the activity, or when no activity is available.
            if (launchInfo == null || !launchInfo.preferActivity || activity == null) {
                launchContext = context;
            }
            OverlayLauncher launcher = AppContainer.instance.overlayLauncher;
            String str = null;
            // The tag passed on stays null when there is no launch info.
            if (launchInfo != null) {
                str = launchInfo.tag;
            }
            OverlayLauncher.launch(launchContext, launchInfo, adOverlayInfoParcel.L, str);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
        intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.P.useClientJar);
        intent.putExtra("shouldCallOnOverlayOpened", z);
        // The parcel travels inside a one-entry bundle stored under the same key.
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel);
        intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK (0x10000000).
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        ActivityStarter starter = AppContainer.instance.activityStarter;
        ActivityStarter.start(context, intent);
    }

    /**
     * Unsigned packages, read failures and any signer count other than one all surface as
     * GeneralSecurityException; a boolean is returned only after exactly one signer is found.
     */
    public static boolean isSignatureValid(File file) throws GeneralSecurityException {
        String absolutePath = file.getAbsolutePath();
        X509Certificate[][] certificateArr = null;
        try {
            certificateArr = SignatureReader.readCertificates(absolutePath);
        } catch (UnsignedApkException e) {
            throw new GeneralSecurityException("Package is not signed", e);
        } catch (IOException | RuntimeException e2) {
            throw new GeneralSecurityException("Failed to verify signatures", e2);
        }
        // Any count other than one, including zero, is rejected here.
        if (certificateArr.length != 1) {
            throw new GeneralSecurityException("APK has more than one signature.");
        } else if (Arrays.equals(releaseSignatureDigest, MessageDigest.getInstance("SHA-256").digest(certificateArr[0][0].getEncoded()))) {
            return true;
        } else {
            // Build.TYPE is "user" on production builds; on any other build type the debug digest
            // is accepted as well.
            if (!"user".equals(Build.TYPE)) {
                return Arrays.equals(debugSignatureDigest, MessageDigest.getInstance("SHA-256").digest(certificateArr[0][0].getEncoded()));
            }
            return false;
        }
    }

    /**
     * The same reference, including both null, gives true, and a null first argument with a
     * non-null second gives false; otherwise String.equals decides, so a second argument that is
     * not a String gives false.
     */
    public static boolean equalsNullable(String str, Object str2) {
        if (str == str2) {
            return true;
        }
        if (str == null) {
            return false;
        }
        return str.equals(str2);
    }

    /**
     * The int casts truncate toward zero, so a left of 1.9 gives 1 and a left of -1.9 gives -1.
     */
    public static final Rect toRect(FloatRect2 orig) {
        return new Rect((int) orig.left, (int) orig.top, (int) orig.right, (int) orig.bottom);
    }

    /**
     * Chains an InterceptModifier carrying the flag, the handler and the default context element
     * onto ctx through then, and returns the result.
     */
    public static final Context2 applyIntercept(Context2 ctx, boolean immediateRequired, Function1 handler) {
        return ctx.then(new InterceptModifier(immediateRequired, handler, CoroutineContextElement.DEFAULT));
    }

    // Packs the raw bits of both floats into one long: first value in the high 32 bits.
    public static final long packFloats(float val1, float val2) {
        int v1 = Float.floatToIntBits(val1);
        // The second value is masked to its low 32 bits so that sign extension cannot overwrite
        // the first value's bits; for example, 1.0f and 2.0f give 0x3F80000040000000.
        long result = (((long) v1) << 32) | (((long) Float.floatToIntBits(val2)) & 4294967295L);
        int i = PackedFloats.initValue;
        return result;
    }

    /**
     * Builds a new Dispatcher with false on each call.
     */
    public static Dispatcher createDefault() {
        return new Dispatcher(false);
    }

    @Override
    public Object createInstance() {
        return new DefaultComponent();
    }

    /**
     * Any object that is not Releasable throws ClassCastException here.
     */
    @Override
    public void onRelease(Object obj) {
        ((Releasable) obj).release();
    }

    @Override
    public long identity(long timestamp) {
        return timestamp;
    }

    /**
     * The icon is built only while the cache is null, so every later call returns the same
     * instance.
     */
    public static final VectorImage getSearchIcon() {
        VectorImage cached = searchIconCache;
        if (cached != null) {
            return cached;
        }
        VectorImage.Builder builder = new VectorImage.Builder("Filled.Search");
        int i = VectorDefaults.defaultFillType;
        SolidFill vectorFill = new SolidFill(ItemInfo.defaultColor);
        // Commands accumulate in pathBuilder.commands in call order and are handed over together
        // once both subpaths are closed.
        PathBuilder2 pathBuilder = new PathBuilder2();
        pathBuilder.relativeMoveTo(15.5f, 14.0f);
        pathBuilder.verticalTo(-0.79f);
        pathBuilder.lineTo(-0.28f, -0.27f);
        pathBuilder.cubicTo(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f);
        pathBuilder.cubicTo(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f);
        pathBuilder.quadTo(3.0f, 5.91f, 3.0f, 9.5f);
        pathBuilder.quadTo(5.91f, 16.0f, 9.5f, 16.0f);
        pathBuilder.curveTo(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f);
        pathBuilder.lineTo(0.27f, 0.28f);
        pathBuilder.arcTo(0.79f);
        pathBuilder.lineTo(5.0f, 4.99f);
        pathBuilder.moveTo(20.49f, 19.0f);
        pathBuilder.lineTo(-4.99f, -5.0f);
        pathBuilder.close();
        pathBuilder.relativeMoveTo(9.5f, 14.0f);
        pathBuilder.cubicTo(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f);
        pathBuilder.quadTo(7.01f, 5.0f, 9.5f, 5.0f);
        pathBuilder.quadTo(14.0f, 7.01f, 14.0f, 9.5f);
        pathBuilder.quadTo(11.99f, 14.0f, 9.5f, 14.0f);
        pathBuilder.close();
        // Static call written through a typed null receiver.
        ((VectorImage.Builder) null).addPath(builder, pathBuilder.commands, vectorFill);
        VectorImage built = builder.build();
        // Stored before returning so that later calls skip the rebuild.
        searchIconCache = built;
        return built;
    }

    /**
     * Converts dp through the ColorSource read from the composition locals, between a start and
     * end group call that must stay balanced.
     */
    public static final float dpToPx(float dp, Composer composer) {
        composer.startGroup(2070712577);
        float pixels = ((ColorSource) composer.consume(CompositionLocals.localColorSource)).toPx(dp);
        composer.endGroup();
        return pixels;
    }

    /**
     * A disabled thumb gets the theme thumb color with the disabled alpha, a checked thumb gets
     * the passed color, and every other state gets the theme thumb color.
     */
    public static final ColorStateList createSwitchThumbTint(Context ctx, int uncheckedColor) {
        TypedArray typedArray = ctx.obtainStyledAttributes(null, switchThumbAttrs, 0, 0);
        // Attributes missing from the theme default to 0.
        float disabledAlpha = typedArray.getFloat(0, 0.0f);
        int checkedColor = typedArray.getColor(1, 0);
        int[] colors = {Checks.withAlpha(checkedColor, disabledAlpha), uncheckedColor, checkedColor};
        // Order matters because ColorStateList uses the first state set that matches, so disabled
        // wins over checked and the empty set last acts as the default.
        int[][] states = new int[][]{StateSets.disabled, StateSets.checked, StateSets.empty};
        return new ColorStateList(states, colors);
    }

    /**
     * A disabled track gets the passed color with the theme's disabled alpha, a checked track gets
     * the passed color, and every other state gets the theme foreground color.
     */
    public static final void applySwitchTint(Switch sw, int checkedColor) {
        TypedArray typedArray = sw.getContext().obtainStyledAttributes(null, trackTintAttrs, 0, 0);
        int disabledColor = typedArray.getColor(0, 0);
        float disabledAlpha = typedArray.getFloat(1, 0.0f);
        int[] colors = {Checks.withAlpha(checkedColor, disabledAlpha), checkedColor, disabledColor};
        int[][] states = new int[][]{StateSets.disabled, StateSets.checked, StateSets.empty};
        sw.setTrackTintList(new ColorStateList(states, colors));
    }
}
