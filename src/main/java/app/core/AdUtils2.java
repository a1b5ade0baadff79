/*
 * Gathers unrelated shared helpers and constants: lowercase hex encoding and decoding of byte
 * arrays, lookup of a theme service from a Context, creation and configuration of a CSI client,
 * and several interface callbacks that cast or forward their argument. The static block fills the
 * digit tables, white points, attribute arrays and four separate instances when the class loads,
 * so toHex can rely on LOWER_HEX_DIGITS being set. createCsi and configureCsi do not call each
 * other: one connects a client and hands back a cancelable task, the other validates a
 * CsiConfiguration and copies it into a CsiState.
 */
package app.core;

import android.content.Context;
import android.media.AudioAttributes;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdUtils2 implements ValueConverter, MapFactory, Releaser, Callback10 {
    public static AudioAttributes audioAttributes;
    /**
     * Digit tables indexed by a nibble value from 0 to 15; toHex uses only the lowercase table.
     */
    public static final char[] UPPER_HEX_DIGITS;
    public static final char[] LOWER_HEX_DIGITS;
    /**
     * Standard illuminant white points given as CIE xy chromaticity pairs.
     */
    public static final WhitePoint WHITE_POINT_C;
    public static final WhitePoint WHITE_POINT_D50;
    public static final WhitePoint WHITE_POINT_D60;
    public static final WhitePoint WHITE_POINT_D65;
    /**
     * XYZ tristimulus values of the D50 white, scaled so that Y is 1.
     */
    public static final float[] D50_XYZ;
    public static final int[] ORIENTATION_ATTRS;
    public static final AdUtils2 INSTANCE;
    public static final int[] LIGHT_THEME_ATTRS;
    public static final AdUtils2 SHARED;
    public static final AdUtils2 DEFAULT;
    public static final IntSpec INT_SPEC;
    public static final AdUtils2 SINGLETON;
    public static final MsSpec MS_SPEC;
    public static final ProviderFactory5 PROVIDER_FACTORY;

    /**
     * Writes two lowercase hex digits per byte, high nibble first, so the result is exactly twice
     * the input length; for example byte 10 gives "0a" and byte -1 gives "ff". An empty array
     * gives an empty string.
     */
    public static String toHex(byte[] bytes) {
        int length = bytes.length;
        char[] chars = new char[length+length];
        int pos = 0;

        for (int index = 0; index < bytes.length; index++) {
            // Masking with 255 turns the signed byte into 0..255; without it a negative byte such
            // as -1 would shift to an index far outside the 16-entry table.
            int value = bytes[index] & 255;
            int next = pos+1;
            char[] digits = LOWER_HEX_DIGITS;
            chars[pos] = digits[value >>> 4];
            // pos moves two places per byte: next is pos+1 and pos becomes pos+2 for the following
            // byte.
            pos = next + 1;
            chars[next] = digits[value & 15];
        }

        return new String(chars);
    }

    @Override
    public String convert(Object value, String key) {
        return (String)value;
    }

    @Override
    public void release(Object resource) {
        ((GenericResource) resource).dispose();
    }

    /**
     * Parses each pair of characters as one base-16 byte, so "0aff" becomes {10, -1}; upper- and
     * lowercase digits both parse. Odd length is rejected before any allocation, an empty string
     * gives an empty array, and Integer.parseInt throws NumberFormatException for a pair it cannot
     * read.
     */
    public static byte[] fromHex(String hex) {
        int length = hex.length();
        boolean even;
        if (length % 2 == 0) {
            even = true;
        } else {
            even = false;
        }

        if (even) {
            byte[] bytes = new byte[length / 2];

            int end;
            for(int start = 0; start < length; start = end) {
                end = start+2;
                // start/2 is the output index, so characters 4 and 5 fill byte 2; values above 127
                // wrap when cast, for example "ff" parses to 255 and is stored as -1.
                bytes[start/2] = (byte) Integer.parseInt(hex.substring((start), end), 16);
            }

            return bytes;
        } else {
            throw new IllegalArgumentException("Hex string has odd number of characters");
        }
    }

    @Override
    public AbstractExtractor[] createTracks() {
        int flags = ExtractorConfig.FLAGS;
        return new AbstractExtractor[]{new TrackExtractor(), new OtherTrackExtractor()};
    }

    @Override
    public Object getDefaultValue() {
        FlagRegistry registry = ColorConstants.REGISTRY;
        return Dispatcher2.INSTANCE.current().value();
    }

    /**
     * Returns the system service registered under the fixed name only when it implements
     * StyleSource; any other object, or no service at all, gives null.
     */
    public static final StyleSource getThemeService(Context context) {
        Object service = context.getSystemService("ELTATRO_THEME_ATTR");
        Object themeService = service instanceof StyleSource ? service : null;
        return (StyleSource)themeService;
    }

    /**
     * Builds a CsiHolder, wraps it in the CancelableTask returned to the caller, and attaches
     * success and failure listeners that share both objects, then creates and connects the client
     * on the looper from AppContainer. The client is assigned and connected while holding the
     * holder's lock, so other code synchronizing on that lock cannot see the holder without its
     * client. The task is built before connect starts, so the caller gets it even when connection
     * fails.
     */
    public static final CancelableTask createCsi(Context context, CsiListener listener) {
        final CsiHolder wrapper = new CsiHolder(context);
        final CancelableTask callbackHandler = new CancelableTask(wrapper);
        TaskCompletionListener onCreateSuccessListener = new TaskCompletionListener(wrapper, listener, callbackHandler);
        FailureListener onCreateFailureListener = new FailureListener(wrapper, callbackHandler);
        synchronized(wrapper.lock) {
            wrapper.client = new CsiInitializer(context, AppContainer.INSTANCE.looperProvider.getLooper(), onCreateSuccessListener, onCreateFailureListener);
            wrapper.client.connect();
        }

        return callbackHandler;
    }

    /**
     * Rejects a configuration without a context, or with a null or empty afmaVersion, before
     * touching state, so a rejected call leaves state unchanged. It then copies context, version
     * and source, sets the debug flag from sdkCsiWriteToFile, copies the extras, queues a
     * CsiWriteTask and seeds the params.
     */
    public static final void configureCsi(CsiState state, CsiConfiguration configuration) {
        if (configuration.context == null) {
            throw new IllegalArgumentException("Context can't be null. Please set up context in CsiConfiguration.");
        } else if (TextUtils.isEmpty(configuration.afmaVersion)) {
            throw new IllegalArgumentException("AfmaVersion can't be null or empty. Please set up afmaVersion in CsiConfiguration.");
        } else {
            Context context = configuration.context;
            String afmaVersion = configuration.afmaVersion;
            String sourceId = configuration.source;
            LinkedHashMap flags = configuration.extras;
            state.context = context;
            state.afmaVersion = afmaVersion;
            state.source = sourceId;
            state.debugEnabled = new AtomicBoolean(false);
            // The flag value is unboxed here, so a null flag value throws NullPointerException.
            state.debugEnabled.set((Boolean)AdFlags.sdkCsiWriteToFile.get());
            if (state.debugEnabled.get()) {
                // A data file in the external storage root is chosen only in debug mode; if that
                // directory is null, dataFile is left as it was.
                File storageDirectory = Environment.getExternalStorageDirectory();
                if (storageDirectory != null) {
                    state.dataFile = new File(storageDirectory, "sdk_csi_data.txt");
                }
            }

            // Keys and values are cast to String as they are copied in the LinkedHashMap's
            // insertion order; a non-String entry throws ClassCastException partway through, after
            // earlier entries are already copied.
            for (Map.Entry entry : (Set<Map.Entry>) flags.entrySet()) {
                state.extras.put((String) entry.getKey(), (String) entry.getValue());
            }

            DispatcherHolder.DEFAULT.execute(new CsiWriteTask(2, state));
            state.params.put("action", CsiKeys.STANDARD);
            state.params.put("ad_format", CsiKeys.STANDARD);
            state.params.put("", CsiKeys.EXTRA);
        }
    }

    static {
        UPPER_HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        LOWER_HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        WHITE_POINT_C = new WhitePoint(0.31006F, 0.31616F);
        WHITE_POINT_D50 = new WhitePoint(0.34567F, 0.3585F);
        WHITE_POINT_D60 = new WhitePoint(0.32168F, 0.33767F);
        WHITE_POINT_D65 = new WhitePoint(0.31271F, 0.32902F);
        D50_XYZ = new float[]{0.964212F, 1.0F, 0.825188F};
        ORIENTATION_ATTRS = new int[]{android.R.attr.orientation};
        // Four distinct instances are made; the class has no instance fields, so they behave alike
        // and differ only by identity.
        INSTANCE = new AdUtils2();
        LIGHT_THEME_ATTRS = new int[]{eltatro.T2S.R.attr.isLightTheme};
        SHARED = new AdUtils2();
        DEFAULT = new AdUtils2();
        INT_SPEC = new IntSpec(0);
        SINGLETON = new AdUtils2();
        MS_SPEC = new MsSpec(1);
        PROVIDER_FACTORY = new ProviderFactory5(2);
    }
}
