/*
 * Gathers CIE color math (conversion matrices, the D65 white point and helpers that turn lightness
 * into gray) with small factory and callback implementations. These include a new
 * ConcurrentSkipListMap on each createMap call, an analytics component factory, a text-size hook
 * that does nothing and a max count read from ProcessorHolder. The static helpers share no state.
 */
package app.core;

import android.graphics.Color;
import android.widget.TextView;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import eltatro.T2S.R;

import java.util.concurrent.ConcurrentSkipListMap;

public class LabColorConverter implements SettingsProvider,ViewSetter, CacheFactory,MapFactory,Callback10 {
    
    public static final float[][] RGB_TO_LMS = {
        { 0.401288F,  0.650173F, -0.051461F},
        {-0.250268F,  1.204414F,  0.045854F},
        {-0.002079F,  0.048952F,  0.953127F}
    };

    public static final float[][] LMS_TO_RGB = {
        { 1.8620678F, -1.0112547F,  0.14918678F},
        { 0.38752654F,  0.62144744F, -0.00897398F},
        {-0.0158415F, -0.03412294F,  1.0499644F}
    };

    /**
     * D65 reference white in XYZ, scaled so that Y is 100.
     */
    public static final float[] WHITE_POINT_D65 = {95.047f, 100.000f, 108.883f};

    /**
     * Linear RGB to XYZ; the middle row holds the standard luminance weights 0.2126, 0.7152 and
     * 0.0722.
     */
    public static final float[][] RGB_TO_XYZ = {
        { 0.41233894F,  0.35762063F,  0.18051042F },
        { 0.2126F,  0.7152F,  0.0722F },
        { 0.01932141F,  0.11916382F,  0.9503448F }
    };

    /**
     * Treats lStar as CIE lightness with a and b at zero, so the result is a neutral gray. Values
     * below 1 snap to black and values above 99 to white. For 50, fy is 66/116 and Y is about 18.4
     * before ColorCodec.argbFromXyz.
     */
    public static int labToArgb(float lStar) {
        if (lStar < 1f) return Color.BLACK;
        if (lStar > 99f) return Color.WHITE;
        final float fy = (lStar + 16f) / 116f;
        final float fx = fy;
        final float fz = fy;
        // 903.2963 and 0.008856452 are the CIE kappa and epsilon, which separate the cube segment
        // from the linear segment.
        final float yr = lStar > 8f ? (fy * fy * fy) : (lStar / 903.2963f);
        final float fxCubed = fx * fx * fx;
        final float xr = fxCubed > 0.008856452f ? fxCubed : ((116f * fx - 16f) / 903.2963f);
        final float fzCubed = fz * fz * fz;
        final float zr = fzCubed > 0.008856452f ? fzCubed : ((116f * fz - 16f) / 903.2963f);
        final float x = xr * WHITE_POINT_D65[0];
        final float y = yr * WHITE_POINT_D65[1];
        final float z = zr * WHITE_POINT_D65[2];
        return ColorCodec.argbFromXyz(x, y, z);
    }

    /**
     * Divides the value by 255 and applies the sRGB transfer curve, scaled to 0..100; 128, for
     * example, gives about 21.6.
     */
    public static float argbToLuminance(int argb) {
        float c = argb / 255f;
        return (c <= 0.04045f ? c / 12.92f : (float) Math.pow((c + 0.055f) / 1.055f, 2.4f)) * 100f;
    }

    /**
     * Y for lightness 50, about 18.42, which matches the Y that labToArgb derives for 50.
     */
    public static float middleGrayY() {
        double ft = (50f + 16.0) / 116.0;
        return (float) Math.pow(ft, 3.0) * 100f;
    }

    @Override
    public void applyTextSize(TextView tv, int attrs) {
    }

    public static final int[] AD_ATTRS = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};

    @Override
    public Object createComponent(im4 container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    @Override
    public void releaseItem(Object lifecycleItem) {
        ((w6a) lifecycleItem).h();
    }

    public LabColorConverter() {
    }

    public static final LabColorConverter LAB_CONVERTER = new LabColorConverter();
    public static final LabColorConverter TEXT_VIEW_BINDER = new LabColorConverter();
    public static final LabColorConverter CACHE_HOLDER = new LabColorConverter();

    @Override
    public Object createMap() {
        return new ConcurrentSkipListMap<>();
    }

    public static final SingleSlotLock SINGLE_SLOT = new SingleSlotLock(1);

    /**
     * Reads value() from the processor held by ProcessorHolder and casts it to int.
     */
    @Override
    public Object getMaxCount() {
        ColorKey key = ColorConstants.MAX_COUNT;
        return (int) ProcessorHolder.INSTANCE.get().value();
    }

    public static final SingletonSupplier LOCK = new SingletonSupplier();
}
