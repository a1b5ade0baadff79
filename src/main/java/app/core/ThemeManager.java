/*
 * Holds the app's theme settings as observable values, loads them from a named preferences store
 * or from the given spec, and wires each one to callbacks that persist changes and recompute
 * derived colours. Activities register through attachActivity, which picks a light or dark base
 * style, layers overlay styles on top and installs a hook that runs for every inflated view. The
 * hook binds each view's colour attributes to palettes through attach-state listeners.
 * findNearestColorRes maps any colour to the nearest overlay style in a hue-bucketed palette
 * table.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.elevation.ElevationOverlayProvider;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eltatro.T2S.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

/**
 * Implements StyleSource by exposing three palettes and one float observable. getInstance keeps
 * one shared instance, but the constructors are public and each instance has its own activity map,
 * callbacks and listener list.
 */
public final class ThemeManager implements StyleSource {
    /** A view opts out of tinting with app:theme_enabled="false". */
    public static final int[] THEME_ENABLED_ATTRS = new int[]{R.attr.theme_enabled};
    /** A button with app:tint_to_accent_color="true" gets its background from the accent colour. */
    public static final int[] TINT_ACCENT_ATTRS = new int[]{R.attr.tint_to_accent_color};
    /**
     * Attribute list meant to be read in one obtainStyledAttributes call; a value's position in
     * this array is its index in the resulting TypedArray, so reordering entries changes which
     * index returns which attribute.
     */
    public static final int[] THEME_ATTRS = new int[]{
            0,
            android.R.attr.colorBackground,
            R.attr.colorPrimary,
            R.attr.colorPrimaryDark,
            R.attr.colorAccent,
            R.attr.isMaterialCompatTheme
    };
    /** The hue bins of colorPalette: each spans 45 degrees around its angle. */
    public static final float[] ANGLES = {0f, 45f, 90f, 135f, 180f, 225f, 270f, 315f};
    /**
     * Eight hue buckets in the same order as ANGLES, so bucket i holds the colours that
     * findNearestColorRes can pick for bin i; a colour placed in another hue's bucket is only
     * reachable from that bucket's bin. Each bucket is a flat run of triples: a colour int read
     * with Color.colorToHSV, its primary overlay style, then its accent overlay style. Buckets
     * differ in length, but each must stay non-empty and a multiple of three, or the reads at
     * bestIndex + 1 and + 2 can run past the end. Entries need no order; the search scans the
     * whole bucket.
     */
    public static final int[][] colorPalette = {
            new int[]{
                    0, R.style.CustomTheme_Overlay_Primary_000000, R.style.CustomTheme_Overlay_Accent_000000,
                    2359296, R.style.CustomTheme_Overlay_Primary_240000, R.style.CustomTheme_Overlay_Accent_240000,
                    4718592, R.style.CustomTheme_Overlay_Primary_480000, R.style.CustomTheme_Overlay_Accent_480000,
                    4734783, R.style.CustomTheme_Overlay_Primary_483F3F, R.style.CustomTheme_Overlay_Accent_483F3F,
                    7143424, R.style.CustomTheme_Overlay_Primary_6D0000, R.style.CustomTheme_Overlay_Accent_6D0000,
                    7151360, R.style.CustomTheme_Overlay_Primary_6D1F00, R.style.CustomTheme_Overlay_Accent_6D1F00,
                    7159615, R.style.CustomTheme_Overlay_Primary_6D3F3F, R.style.CustomTheme_Overlay_Accent_6D3F3F,
                    9502720, R.style.CustomTheme_Overlay_Primary_910000, R.style.CustomTheme_Overlay_Accent_910000,
                    9510656, R.style.CustomTheme_Overlay_Primary_911F00, R.style.CustomTheme_Overlay_Accent_911F00,
                    9510719, R.style.CustomTheme_Overlay_Primary_911F3F, R.style.CustomTheme_Overlay_Accent_911F3F,
                    9518911, R.style.CustomTheme_Overlay_Primary_913F3F, R.style.CustomTheme_Overlay_Accent_913F3F,
                    9535359, R.style.CustomTheme_Overlay_Primary_917F7F, R.style.CustomTheme_Overlay_Accent_917F7F,
                    11927552, R.style.CustomTheme_Overlay_Primary_B60000, R.style.CustomTheme_Overlay_Accent_B60000,
                    11927615, R.style.CustomTheme_Overlay_Primary_B6003F, R.style.CustomTheme_Overlay_Accent_B6003F,
                    11935488, R.style.CustomTheme_Overlay_Primary_B61F00, R.style.CustomTheme_Overlay_Accent_B61F00,
                    11935551, R.style.CustomTheme_Overlay_Primary_B61F3F, R.style.CustomTheme_Overlay_Accent_B61F3F,
                    11943680, R.style.CustomTheme_Overlay_Primary_B63F00, R.style.CustomTheme_Overlay_Accent_B63F00,
                    11943743, R.style.CustomTheme_Overlay_Primary_B63F3F, R.style.CustomTheme_Overlay_Accent_B63F3F,
                    11951935, R.style.CustomTheme_Overlay_Primary_B65F3F, R.style.CustomTheme_Overlay_Accent_B65F3F,
                    11951999, R.style.CustomTheme_Overlay_Primary_B65F7F, R.style.CustomTheme_Overlay_Accent_B65F7F,
                    11960191, R.style.CustomTheme_Overlay_Primary_B67F7F, R.style.CustomTheme_Overlay_Accent_B67F7F,
                    14286848, R.style.CustomTheme_Overlay_Primary_DA0000, R.style.CustomTheme_Overlay_Accent_DA0000,
                    14286911, R.style.CustomTheme_Overlay_Primary_DA003F, R.style.CustomTheme_Overlay_Accent_DA003F,
                    14294784, R.style.CustomTheme_Overlay_Primary_DA1F00, R.style.CustomTheme_Overlay_Accent_DA1F00,
                    14294847, R.style.CustomTheme_Overlay_Primary_DA1F3F, R.style.CustomTheme_Overlay_Accent_DA1F3F,
                    14302976, R.style.CustomTheme_Overlay_Primary_DA3F00, R.style.CustomTheme_Overlay_Accent_DA3F00,
                    14303039, R.style.CustomTheme_Overlay_Primary_DA3F3F, R.style.CustomTheme_Overlay_Accent_DA3F3F,
                    14311231, R.style.CustomTheme_Overlay_Primary_DA5F3F, R.style.CustomTheme_Overlay_Accent_DA5F3F,
                    14311295, R.style.CustomTheme_Overlay_Primary_DA5F7F, R.style.CustomTheme_Overlay_Accent_DA5F7F,
                    14319487, R.style.CustomTheme_Overlay_Primary_DA7F7F, R.style.CustomTheme_Overlay_Accent_DA7F7F,
                    14327679, R.style.CustomTheme_Overlay_Primary_DA9F7F, R.style.CustomTheme_Overlay_Accent_DA9F7F,
                    14335935, R.style.CustomTheme_Overlay_Primary_DABFBF, R.style.CustomTheme_Overlay_Accent_DABFBF,
                    16711680, R.style.CustomTheme_Overlay_Primary_FF0000, R.style.CustomTheme_Overlay_Accent_FF0000,
                    16711743, R.style.CustomTheme_Overlay_Primary_FF003F, R.style.CustomTheme_Overlay_Accent_FF003F,
                    16719616, R.style.CustomTheme_Overlay_Primary_FF1F00, R.style.CustomTheme_Overlay_Accent_FF1F00,
                    16719679, R.style.CustomTheme_Overlay_Primary_FF1F3F, R.style.CustomTheme_Overlay_Accent_FF1F3F,
                    16727808, R.style.CustomTheme_Overlay_Primary_FF3F00, R.style.CustomTheme_Overlay_Accent_FF3F00,
                    16727871, R.style.CustomTheme_Overlay_Primary_FF3F3F, R.style.CustomTheme_Overlay_Accent_FF3F3F,
                    16727935, R.style.CustomTheme_Overlay_Primary_FF3F7F, R.style.CustomTheme_Overlay_Accent_FF3F7F,
                    16736000, R.style.CustomTheme_Overlay_Primary_FF5F00, R.style.CustomTheme_Overlay_Accent_FF5F00,
                    16736063, R.style.CustomTheme_Overlay_Primary_FF5F3F, R.style.CustomTheme_Overlay_Accent_FF5F3F,
                    16736127, R.style.CustomTheme_Overlay_Primary_FF5F7F, R.style.CustomTheme_Overlay_Accent_FF5F7F,
                    16744255, R.style.CustomTheme_Overlay_Primary_FF7F3F, R.style.CustomTheme_Overlay_Accent_FF7F3F,
                    16744319, R.style.CustomTheme_Overlay_Primary_FF7F7F, R.style.CustomTheme_Overlay_Accent_FF7F7F,
                    16752511, R.style.CustomTheme_Overlay_Primary_FF9F7F, R.style.CustomTheme_Overlay_Accent_FF9F7F,
                    16752575, R.style.CustomTheme_Overlay_Primary_FF9FBF, R.style.CustomTheme_Overlay_Accent_FF9FBF,
                    16760767, R.style.CustomTheme_Overlay_Primary_FFBFBF, R.style.CustomTheme_Overlay_Accent_FFBFBF,
                    16777215, R.style.CustomTheme_Overlay_Primary_FFFFFF, R.style.CustomTheme_Overlay_Accent_FFFFFF
            },
            new int[]{
                    2367232, R.style.CustomTheme_Overlay_Primary_241F00, R.style.CustomTheme_Overlay_Accent_241F00,
                    4726528, R.style.CustomTheme_Overlay_Primary_481F00, R.style.CustomTheme_Overlay_Accent_481F00,
                    4734720, R.style.CustomTheme_Overlay_Primary_483F00, R.style.CustomTheme_Overlay_Accent_483F00,
                    7159552, R.style.CustomTheme_Overlay_Primary_6D3F00, R.style.CustomTheme_Overlay_Accent_6D3F00,
                    7167744, R.style.CustomTheme_Overlay_Primary_6D5F00, R.style.CustomTheme_Overlay_Accent_6D5F00,
                    7167807, R.style.CustomTheme_Overlay_Primary_6D5F3F, R.style.CustomTheme_Overlay_Accent_6D5F3F,
                    9518848, R.style.CustomTheme_Overlay_Primary_913F00, R.style.CustomTheme_Overlay_Accent_913F00,
                    9527040, R.style.CustomTheme_Overlay_Primary_915F00, R.style.CustomTheme_Overlay_Accent_915F00,
                    9527103, R.style.CustomTheme_Overlay_Primary_915F3F, R.style.CustomTheme_Overlay_Accent_915F3F,
                    9535232, R.style.CustomTheme_Overlay_Primary_917F00, R.style.CustomTheme_Overlay_Accent_917F00,
                    9535295, R.style.CustomTheme_Overlay_Primary_917F3F, R.style.CustomTheme_Overlay_Accent_917F3F,
                    9543424, R.style.CustomTheme_Overlay_Primary_919F00, R.style.CustomTheme_Overlay_Accent_919F00,
                    11951872, R.style.CustomTheme_Overlay_Primary_B65F00, R.style.CustomTheme_Overlay_Accent_B65F00,
                    11960064, R.style.CustomTheme_Overlay_Primary_B67F00, R.style.CustomTheme_Overlay_Accent_B67F00,
                    11960127, R.style.CustomTheme_Overlay_Primary_B67F3F, R.style.CustomTheme_Overlay_Accent_B67F3F,
                    11968256, R.style.CustomTheme_Overlay_Primary_B69F00, R.style.CustomTheme_Overlay_Accent_B69F00,
                    11968319, R.style.CustomTheme_Overlay_Primary_B69F3F, R.style.CustomTheme_Overlay_Accent_B69F3F,
                    11968383, R.style.CustomTheme_Overlay_Primary_B69F7F, R.style.CustomTheme_Overlay_Accent_B69F7F,
                    11976448, R.style.CustomTheme_Overlay_Primary_B6BF00, R.style.CustomTheme_Overlay_Accent_B6BF00,
                    11976511, R.style.CustomTheme_Overlay_Primary_B6BF3F, R.style.CustomTheme_Overlay_Accent_B6BF3F,
                    14311168, R.style.CustomTheme_Overlay_Primary_DA5F00, R.style.CustomTheme_Overlay_Accent_DA5F00,
                    14319360, R.style.CustomTheme_Overlay_Primary_DA7F00, R.style.CustomTheme_Overlay_Accent_DA7F00,
                    14319423, R.style.CustomTheme_Overlay_Primary_DA7F3F, R.style.CustomTheme_Overlay_Accent_DA7F3F,
                    14327552, R.style.CustomTheme_Overlay_Primary_DA9F00, R.style.CustomTheme_Overlay_Accent_DA9F00,
                    14327615, R.style.CustomTheme_Overlay_Primary_DA9F3F, R.style.CustomTheme_Overlay_Accent_DA9F3F,
                    14335744, R.style.CustomTheme_Overlay_Primary_DABF00, R.style.CustomTheme_Overlay_Accent_DABF00,
                    14335807, R.style.CustomTheme_Overlay_Primary_DABF3F, R.style.CustomTheme_Overlay_Accent_DABF3F,
                    14335871, R.style.CustomTheme_Overlay_Primary_DABF7F, R.style.CustomTheme_Overlay_Accent_DABF7F,
                    14343936, R.style.CustomTheme_Overlay_Primary_DADF00, R.style.CustomTheme_Overlay_Accent_DADF00,
                    14343999, R.style.CustomTheme_Overlay_Primary_DADF3F, R.style.CustomTheme_Overlay_Accent_DADF3F,
                    14344063, R.style.CustomTheme_Overlay_Primary_DADF7F, R.style.CustomTheme_Overlay_Accent_DADF7F,
                    16744192, R.style.CustomTheme_Overlay_Primary_FF7F00, R.style.CustomTheme_Overlay_Accent_FF7F00,
                    16752384, R.style.CustomTheme_Overlay_Primary_FF9F00, R.style.CustomTheme_Overlay_Accent_FF9F00,
                    16752447, R.style.CustomTheme_Overlay_Primary_FF9F3F, R.style.CustomTheme_Overlay_Accent_FF9F3F,
                    16760576, R.style.CustomTheme_Overlay_Primary_FFBF00, R.style.CustomTheme_Overlay_Accent_FFBF00,
                    16760639, R.style.CustomTheme_Overlay_Primary_FFBF3F, R.style.CustomTheme_Overlay_Accent_FFBF3F,
                    16760703, R.style.CustomTheme_Overlay_Primary_FFBF7F, R.style.CustomTheme_Overlay_Accent_FFBF7F,
                    16768768, R.style.CustomTheme_Overlay_Primary_FFDF00, R.style.CustomTheme_Overlay_Accent_FFDF00,
                    16768831, R.style.CustomTheme_Overlay_Primary_FFDF3F, R.style.CustomTheme_Overlay_Accent_FFDF3F,
                    16768895, R.style.CustomTheme_Overlay_Primary_FFDF7F, R.style.CustomTheme_Overlay_Accent_FFDF7F,
                    16768959, R.style.CustomTheme_Overlay_Primary_FFDFBF, R.style.CustomTheme_Overlay_Accent_FFDFBF,
                    16776960, R.style.CustomTheme_Overlay_Primary_FFFF00, R.style.CustomTheme_Overlay_Accent_FFFF00,
                    16777023, R.style.CustomTheme_Overlay_Primary_FFFF3F, R.style.CustomTheme_Overlay_Accent_FFFF3F,
                    16777087, R.style.CustomTheme_Overlay_Primary_FFFF7F, R.style.CustomTheme_Overlay_Accent_FFFF7F,
                    16777151, R.style.CustomTheme_Overlay_Primary_FFFFBF, R.style.CustomTheme_Overlay_Accent_FFFFBF
            },
            new int[]{
                    2375424, R.style.CustomTheme_Overlay_Primary_243F00, R.style.CustomTheme_Overlay_Accent_243F00,
                    2383616, R.style.CustomTheme_Overlay_Primary_245F00, R.style.CustomTheme_Overlay_Accent_245F00,
                    2391808, R.style.CustomTheme_Overlay_Primary_247F00, R.style.CustomTheme_Overlay_Accent_247F00,
                    2400000, R.style.CustomTheme_Overlay_Primary_249F00, R.style.CustomTheme_Overlay_Accent_249F00,
                    2408192, R.style.CustomTheme_Overlay_Primary_24BF00, R.style.CustomTheme_Overlay_Accent_24BF00,
                    2416384, R.style.CustomTheme_Overlay_Primary_24DF00, R.style.CustomTheme_Overlay_Accent_24DF00,
                    2424576, R.style.CustomTheme_Overlay_Primary_24FF00, R.style.CustomTheme_Overlay_Accent_24FF00,
                    4742912, R.style.CustomTheme_Overlay_Primary_485F00, R.style.CustomTheme_Overlay_Accent_485F00,
                    4742975, R.style.CustomTheme_Overlay_Primary_485F3F, R.style.CustomTheme_Overlay_Accent_485F3F,
                    4751104, R.style.CustomTheme_Overlay_Primary_487F00, R.style.CustomTheme_Overlay_Accent_487F00,
                    4751167, R.style.CustomTheme_Overlay_Primary_487F3F, R.style.CustomTheme_Overlay_Accent_487F3F,
                    4759296, R.style.CustomTheme_Overlay_Primary_489F00, R.style.CustomTheme_Overlay_Accent_489F00,
                    4767488, R.style.CustomTheme_Overlay_Primary_48BF00, R.style.CustomTheme_Overlay_Accent_48BF00,
                    4775680, R.style.CustomTheme_Overlay_Primary_48DF00, R.style.CustomTheme_Overlay_Accent_48DF00,
                    4783872, R.style.CustomTheme_Overlay_Primary_48FF00, R.style.CustomTheme_Overlay_Accent_48FF00,
                    7175936, R.style.CustomTheme_Overlay_Primary_6D7F00, R.style.CustomTheme_Overlay_Accent_6D7F00,
                    7175999, R.style.CustomTheme_Overlay_Primary_6D7F3F, R.style.CustomTheme_Overlay_Accent_6D7F3F,
                    7184128, R.style.CustomTheme_Overlay_Primary_6D9F00, R.style.CustomTheme_Overlay_Accent_6D9F00,
                    7184191, R.style.CustomTheme_Overlay_Primary_6D9F3F, R.style.CustomTheme_Overlay_Accent_6D9F3F,
                    7192320, R.style.CustomTheme_Overlay_Primary_6DBF00, R.style.CustomTheme_Overlay_Accent_6DBF00,
                    7192383, R.style.CustomTheme_Overlay_Primary_6DBF3F, R.style.CustomTheme_Overlay_Accent_6DBF3F,
                    7200512, R.style.CustomTheme_Overlay_Primary_6DDF00, R.style.CustomTheme_Overlay_Accent_6DDF00,
                    7200575, R.style.CustomTheme_Overlay_Primary_6DDF3F, R.style.CustomTheme_Overlay_Accent_6DDF3F,
                    7208704, R.style.CustomTheme_Overlay_Primary_6DFF00, R.style.CustomTheme_Overlay_Accent_6DFF00,
                    7208767, R.style.CustomTheme_Overlay_Primary_6DFF3F, R.style.CustomTheme_Overlay_Accent_6DFF3F,
                    9543487, R.style.CustomTheme_Overlay_Primary_919F3F, R.style.CustomTheme_Overlay_Accent_919F3F,
                    9543551, R.style.CustomTheme_Overlay_Primary_919F7F, R.style.CustomTheme_Overlay_Accent_919F7F,
                    9551616, R.style.CustomTheme_Overlay_Primary_91BF00, R.style.CustomTheme_Overlay_Accent_91BF00,
                    9551679, R.style.CustomTheme_Overlay_Primary_91BF3F, R.style.CustomTheme_Overlay_Accent_91BF3F,
                    9551743, R.style.CustomTheme_Overlay_Primary_91BF7F, R.style.CustomTheme_Overlay_Accent_91BF7F,
                    9559808, R.style.CustomTheme_Overlay_Primary_91DF00, R.style.CustomTheme_Overlay_Accent_91DF00,
                    9559871, R.style.CustomTheme_Overlay_Primary_91DF3F, R.style.CustomTheme_Overlay_Accent_91DF3F,
                    9559935, R.style.CustomTheme_Overlay_Primary_91DF7F, R.style.CustomTheme_Overlay_Accent_91DF7F,
                    9568000, R.style.CustomTheme_Overlay_Primary_91FF00, R.style.CustomTheme_Overlay_Accent_91FF00,
                    9568063, R.style.CustomTheme_Overlay_Primary_91FF3F, R.style.CustomTheme_Overlay_Accent_91FF3F,
                    9568127, R.style.CustomTheme_Overlay_Primary_91FF7F, R.style.CustomTheme_Overlay_Accent_91FF7F,
                    11976575, R.style.CustomTheme_Overlay_Primary_B6BF7F, R.style.CustomTheme_Overlay_Accent_B6BF7F,
                    11984640, R.style.CustomTheme_Overlay_Primary_B6DF00, R.style.CustomTheme_Overlay_Accent_B6DF00,
                    11984703, R.style.CustomTheme_Overlay_Primary_B6DF3F, R.style.CustomTheme_Overlay_Accent_B6DF3F,
                    11984767, R.style.CustomTheme_Overlay_Primary_B6DF7F, R.style.CustomTheme_Overlay_Accent_B6DF7F,
                    11992832, R.style.CustomTheme_Overlay_Primary_B6FF00, R.style.CustomTheme_Overlay_Accent_B6FF00,
                    11992895, R.style.CustomTheme_Overlay_Primary_B6FF3F, R.style.CustomTheme_Overlay_Accent_B6FF3F,
                    11992959, R.style.CustomTheme_Overlay_Primary_B6FF7F, R.style.CustomTheme_Overlay_Accent_B6FF7F,
                    14344127, R.style.CustomTheme_Overlay_Primary_DADFBF, R.style.CustomTheme_Overlay_Accent_DADFBF,
                    14352128, R.style.CustomTheme_Overlay_Primary_DAFF00, R.style.CustomTheme_Overlay_Accent_DAFF00,
                    14352191, R.style.CustomTheme_Overlay_Primary_DAFF3F, R.style.CustomTheme_Overlay_Accent_DAFF3F,
                    14352255, R.style.CustomTheme_Overlay_Primary_DAFF7F, R.style.CustomTheme_Overlay_Accent_DAFF7F,
                    14352319, R.style.CustomTheme_Overlay_Primary_DAFFBF, R.style.CustomTheme_Overlay_Accent_DAFFBF
            },
            new int[]{
                    7936, R.style.CustomTheme_Overlay_Primary_001F00, R.style.CustomTheme_Overlay_Accent_001F00,
                    16128, R.style.CustomTheme_Overlay_Primary_003F00, R.style.CustomTheme_Overlay_Accent_003F00,
                    24320, R.style.CustomTheme_Overlay_Primary_005F00, R.style.CustomTheme_Overlay_Accent_005F00,
                    32512, R.style.CustomTheme_Overlay_Primary_007F00, R.style.CustomTheme_Overlay_Accent_007F00,
                    32575, R.style.CustomTheme_Overlay_Primary_007F3F, R.style.CustomTheme_Overlay_Accent_007F3F,
                    40704, R.style.CustomTheme_Overlay_Primary_009F00, R.style.CustomTheme_Overlay_Accent_009F00,
                    40767, R.style.CustomTheme_Overlay_Primary_009F3F, R.style.CustomTheme_Overlay_Accent_009F3F,
                    48896, R.style.CustomTheme_Overlay_Primary_00BF00, R.style.CustomTheme_Overlay_Accent_00BF00,
                    48959, R.style.CustomTheme_Overlay_Primary_00BF3F, R.style.CustomTheme_Overlay_Accent_00BF3F,
                    57088, R.style.CustomTheme_Overlay_Primary_00DF00, R.style.CustomTheme_Overlay_Accent_00DF00,
                    57151, R.style.CustomTheme_Overlay_Primary_00DF3F, R.style.CustomTheme_Overlay_Accent_00DF3F,
                    57215, R.style.CustomTheme_Overlay_Primary_00DF7F, R.style.CustomTheme_Overlay_Accent_00DF7F,
                    65280, R.style.CustomTheme_Overlay_Primary_00FF00, R.style.CustomTheme_Overlay_Accent_00FF00,
                    65343, R.style.CustomTheme_Overlay_Primary_00FF3F, R.style.CustomTheme_Overlay_Accent_00FF3F,
                    65407, R.style.CustomTheme_Overlay_Primary_00FF7F, R.style.CustomTheme_Overlay_Accent_00FF7F,
                    2383679, R.style.CustomTheme_Overlay_Primary_245F3F, R.style.CustomTheme_Overlay_Accent_245F3F,
                    2391871, R.style.CustomTheme_Overlay_Primary_247F3F, R.style.CustomTheme_Overlay_Accent_247F3F,
                    2400063, R.style.CustomTheme_Overlay_Primary_249F3F, R.style.CustomTheme_Overlay_Accent_249F3F,
                    2408255, R.style.CustomTheme_Overlay_Primary_24BF3F, R.style.CustomTheme_Overlay_Accent_24BF3F,
                    2408319, R.style.CustomTheme_Overlay_Primary_24BF7F, R.style.CustomTheme_Overlay_Accent_24BF7F,
                    2416447, R.style.CustomTheme_Overlay_Primary_24DF3F, R.style.CustomTheme_Overlay_Accent_24DF3F,
                    2416511, R.style.CustomTheme_Overlay_Primary_24DF7F, R.style.CustomTheme_Overlay_Accent_24DF7F,
                    2424639, R.style.CustomTheme_Overlay_Primary_24FF3F, R.style.CustomTheme_Overlay_Accent_24FF3F,
                    2424703, R.style.CustomTheme_Overlay_Primary_24FF7F, R.style.CustomTheme_Overlay_Accent_24FF7F,
                    4759359, R.style.CustomTheme_Overlay_Primary_489F3F, R.style.CustomTheme_Overlay_Accent_489F3F,
                    4767551, R.style.CustomTheme_Overlay_Primary_48BF3F, R.style.CustomTheme_Overlay_Accent_48BF3F,
                    4767615, R.style.CustomTheme_Overlay_Primary_48BF7F, R.style.CustomTheme_Overlay_Accent_48BF7F,
                    4775743, R.style.CustomTheme_Overlay_Primary_48DF3F, R.style.CustomTheme_Overlay_Accent_48DF3F,
                    4775807, R.style.CustomTheme_Overlay_Primary_48DF7F, R.style.CustomTheme_Overlay_Accent_48DF7F,
                    4783935, R.style.CustomTheme_Overlay_Primary_48FF3F, R.style.CustomTheme_Overlay_Accent_48FF3F,
                    4783999, R.style.CustomTheme_Overlay_Primary_48FF7F, R.style.CustomTheme_Overlay_Accent_48FF7F,
                    7184255, R.style.CustomTheme_Overlay_Primary_6D9F7F, R.style.CustomTheme_Overlay_Accent_6D9F7F,
                    7192447, R.style.CustomTheme_Overlay_Primary_6DBF7F, R.style.CustomTheme_Overlay_Accent_6DBF7F,
                    7200639, R.style.CustomTheme_Overlay_Primary_6DDF7F, R.style.CustomTheme_Overlay_Accent_6DDF7F,
                    7208831, R.style.CustomTheme_Overlay_Primary_6DFF7F, R.style.CustomTheme_Overlay_Accent_6DFF7F,
                    7208895, R.style.CustomTheme_Overlay_Primary_6DFFBF, R.style.CustomTheme_Overlay_Accent_6DFFBF,
                    9559999, R.style.CustomTheme_Overlay_Primary_91DFBF, R.style.CustomTheme_Overlay_Accent_91DFBF,
                    9568191, R.style.CustomTheme_Overlay_Primary_91FFBF, R.style.CustomTheme_Overlay_Accent_91FFBF,
                    11984831, R.style.CustomTheme_Overlay_Primary_B6DFBF, R.style.CustomTheme_Overlay_Accent_B6DFBF,
                    11993023, R.style.CustomTheme_Overlay_Primary_B6FFBF, R.style.CustomTheme_Overlay_Accent_B6FFBF
            },
            new int[]{
                    16191, R.style.CustomTheme_Overlay_Primary_003F3F, R.style.CustomTheme_Overlay_Accent_003F3F,
                    24383, R.style.CustomTheme_Overlay_Primary_005F3F, R.style.CustomTheme_Overlay_Accent_005F3F,
                    24447, R.style.CustomTheme_Overlay_Primary_005F7F, R.style.CustomTheme_Overlay_Accent_005F7F,
                    32639, R.style.CustomTheme_Overlay_Primary_007F7F, R.style.CustomTheme_Overlay_Accent_007F7F,
                    32703, R.style.CustomTheme_Overlay_Primary_007FBF, R.style.CustomTheme_Overlay_Accent_007FBF,
                    40831, R.style.CustomTheme_Overlay_Primary_009F7F, R.style.CustomTheme_Overlay_Accent_009F7F,
                    40895, R.style.CustomTheme_Overlay_Primary_009FBF, R.style.CustomTheme_Overlay_Accent_009FBF,
                    49023, R.style.CustomTheme_Overlay_Primary_00BF7F, R.style.CustomTheme_Overlay_Accent_00BF7F,
                    49087, R.style.CustomTheme_Overlay_Primary_00BFBF, R.style.CustomTheme_Overlay_Accent_00BFBF,
                    49151, R.style.CustomTheme_Overlay_Primary_00BFFF, R.style.CustomTheme_Overlay_Accent_00BFFF,
                    57279, R.style.CustomTheme_Overlay_Primary_00DFBF, R.style.CustomTheme_Overlay_Accent_00DFBF,
                    57343, R.style.CustomTheme_Overlay_Primary_00DFFF, R.style.CustomTheme_Overlay_Accent_00DFFF,
                    65471, R.style.CustomTheme_Overlay_Primary_00FFBF, R.style.CustomTheme_Overlay_Accent_00FFBF,
                    65535, R.style.CustomTheme_Overlay_Primary_00FFFF, R.style.CustomTheme_Overlay_Accent_00FFFF,
                    2375487, R.style.CustomTheme_Overlay_Primary_243F3F, R.style.CustomTheme_Overlay_Accent_243F3F,
                    2383743, R.style.CustomTheme_Overlay_Primary_245F7F, R.style.CustomTheme_Overlay_Accent_245F7F,
                    2391935, R.style.CustomTheme_Overlay_Primary_247F7F, R.style.CustomTheme_Overlay_Accent_247F7F,
                    2400127, R.style.CustomTheme_Overlay_Primary_249F7F, R.style.CustomTheme_Overlay_Accent_249F7F,
                    2400191, R.style.CustomTheme_Overlay_Primary_249FBF, R.style.CustomTheme_Overlay_Accent_249FBF,
                    2408383, R.style.CustomTheme_Overlay_Primary_24BFBF, R.style.CustomTheme_Overlay_Accent_24BFBF,
                    2408447, R.style.CustomTheme_Overlay_Primary_24BFFF, R.style.CustomTheme_Overlay_Accent_24BFFF,
                    2416575, R.style.CustomTheme_Overlay_Primary_24DFBF, R.style.CustomTheme_Overlay_Accent_24DFBF,
                    2416639, R.style.CustomTheme_Overlay_Primary_24DFFF, R.style.CustomTheme_Overlay_Accent_24DFFF,
                    2424767, R.style.CustomTheme_Overlay_Primary_24FFBF, R.style.CustomTheme_Overlay_Accent_24FFBF,
                    2424831, R.style.CustomTheme_Overlay_Primary_24FFFF, R.style.CustomTheme_Overlay_Accent_24FFFF,
                    4751231, R.style.CustomTheme_Overlay_Primary_487F7F, R.style.CustomTheme_Overlay_Accent_487F7F,
                    4759423, R.style.CustomTheme_Overlay_Primary_489F7F, R.style.CustomTheme_Overlay_Accent_489F7F,
                    4759487, R.style.CustomTheme_Overlay_Primary_489FBF, R.style.CustomTheme_Overlay_Accent_489FBF,
                    4767679, R.style.CustomTheme_Overlay_Primary_48BFBF, R.style.CustomTheme_Overlay_Accent_48BFBF,
                    4767743, R.style.CustomTheme_Overlay_Primary_48BFFF, R.style.CustomTheme_Overlay_Accent_48BFFF,
                    4775871, R.style.CustomTheme_Overlay_Primary_48DFBF, R.style.CustomTheme_Overlay_Accent_48DFBF,
                    4775935, R.style.CustomTheme_Overlay_Primary_48DFFF, R.style.CustomTheme_Overlay_Accent_48DFFF,
                    4784063, R.style.CustomTheme_Overlay_Primary_48FFBF, R.style.CustomTheme_Overlay_Accent_48FFBF,
                    4784127, R.style.CustomTheme_Overlay_Primary_48FFFF, R.style.CustomTheme_Overlay_Accent_48FFFF,
                    7176063, R.style.CustomTheme_Overlay_Primary_6D7F7F, R.style.CustomTheme_Overlay_Accent_6D7F7F,
                    7192511, R.style.CustomTheme_Overlay_Primary_6DBFBF, R.style.CustomTheme_Overlay_Accent_6DBFBF,
                    7200703, R.style.CustomTheme_Overlay_Primary_6DDFBF, R.style.CustomTheme_Overlay_Accent_6DDFBF,
                    7200767, R.style.CustomTheme_Overlay_Primary_6DDFFF, R.style.CustomTheme_Overlay_Accent_6DDFFF,
                    7208959, R.style.CustomTheme_Overlay_Primary_6DFFFF, R.style.CustomTheme_Overlay_Accent_6DFFFF,
                    9551807, R.style.CustomTheme_Overlay_Primary_91BFBF, R.style.CustomTheme_Overlay_Accent_91BFBF,
                    9560063, R.style.CustomTheme_Overlay_Primary_91DFFF, R.style.CustomTheme_Overlay_Accent_91DFFF,
                    9568255, R.style.CustomTheme_Overlay_Primary_91FFFF, R.style.CustomTheme_Overlay_Accent_91FFFF,
                    11976639, R.style.CustomTheme_Overlay_Primary_B6BFBF, R.style.CustomTheme_Overlay_Accent_B6BFBF,
                    11993087, R.style.CustomTheme_Overlay_Primary_B6FFFF, R.style.CustomTheme_Overlay_Accent_B6FFFF,
                    14352383, R.style.CustomTheme_Overlay_Primary_DAFFFF, R.style.CustomTheme_Overlay_Accent_DAFFFF
            },
            new int[]{
                    63, R.style.CustomTheme_Overlay_Primary_00003F, R.style.CustomTheme_Overlay_Accent_00003F,
                    127, R.style.CustomTheme_Overlay_Primary_00007F, R.style.CustomTheme_Overlay_Accent_00007F,
                    191, R.style.CustomTheme_Overlay_Primary_0000BF, R.style.CustomTheme_Overlay_Accent_0000BF,
                    255, R.style.CustomTheme_Overlay_Primary_0000FF, R.style.CustomTheme_Overlay_Accent_0000FF,
                    7999, R.style.CustomTheme_Overlay_Primary_001F3F, R.style.CustomTheme_Overlay_Accent_001F3F,
                    8063, R.style.CustomTheme_Overlay_Primary_001F7F, R.style.CustomTheme_Overlay_Accent_001F7F,
                    8127, R.style.CustomTheme_Overlay_Primary_001FBF, R.style.CustomTheme_Overlay_Accent_001FBF,
                    8191, R.style.CustomTheme_Overlay_Primary_001FFF, R.style.CustomTheme_Overlay_Accent_001FFF,
                    16255, R.style.CustomTheme_Overlay_Primary_003F7F, R.style.CustomTheme_Overlay_Accent_003F7F,
                    16319, R.style.CustomTheme_Overlay_Primary_003FBF, R.style.CustomTheme_Overlay_Accent_003FBF,
                    16383, R.style.CustomTheme_Overlay_Primary_003FFF, R.style.CustomTheme_Overlay_Accent_003FFF,
                    24511, R.style.CustomTheme_Overlay_Primary_005FBF, R.style.CustomTheme_Overlay_Accent_005FBF,
                    24575, R.style.CustomTheme_Overlay_Primary_005FFF, R.style.CustomTheme_Overlay_Accent_005FFF,
                    32767, R.style.CustomTheme_Overlay_Primary_007FFF, R.style.CustomTheme_Overlay_Accent_007FFF,
                    40959, R.style.CustomTheme_Overlay_Primary_009FFF, R.style.CustomTheme_Overlay_Accent_009FFF,
                    2367359, R.style.CustomTheme_Overlay_Primary_241F7F, R.style.CustomTheme_Overlay_Accent_241F7F,
                    2367423, R.style.CustomTheme_Overlay_Primary_241FBF, R.style.CustomTheme_Overlay_Accent_241FBF,
                    2367487, R.style.CustomTheme_Overlay_Primary_241FFF, R.style.CustomTheme_Overlay_Accent_241FFF,
                    2375551, R.style.CustomTheme_Overlay_Primary_243F7F, R.style.CustomTheme_Overlay_Accent_243F7F,
                    2375615, R.style.CustomTheme_Overlay_Primary_243FBF, R.style.CustomTheme_Overlay_Accent_243FBF,
                    2375679, R.style.CustomTheme_Overlay_Primary_243FFF, R.style.CustomTheme_Overlay_Accent_243FFF,
                    2383807, R.style.CustomTheme_Overlay_Primary_245FBF, R.style.CustomTheme_Overlay_Accent_245FBF,
                    2383871, R.style.CustomTheme_Overlay_Primary_245FFF, R.style.CustomTheme_Overlay_Accent_245FFF,
                    2391999, R.style.CustomTheme_Overlay_Primary_247FBF, R.style.CustomTheme_Overlay_Accent_247FBF,
                    2392063, R.style.CustomTheme_Overlay_Primary_247FFF, R.style.CustomTheme_Overlay_Accent_247FFF,
                    2400255, R.style.CustomTheme_Overlay_Primary_249FFF, R.style.CustomTheme_Overlay_Accent_249FFF,
                    4734911, R.style.CustomTheme_Overlay_Primary_483FBF, R.style.CustomTheme_Overlay_Accent_483FBF,
                    4734975, R.style.CustomTheme_Overlay_Primary_483FFF, R.style.CustomTheme_Overlay_Accent_483FFF,
                    4743039, R.style.CustomTheme_Overlay_Primary_485F7F, R.style.CustomTheme_Overlay_Accent_485F7F,
                    4743103, R.style.CustomTheme_Overlay_Primary_485FBF, R.style.CustomTheme_Overlay_Accent_485FBF,
                    4743167, R.style.CustomTheme_Overlay_Primary_485FFF, R.style.CustomTheme_Overlay_Accent_485FFF,
                    4751295, R.style.CustomTheme_Overlay_Primary_487FBF, R.style.CustomTheme_Overlay_Accent_487FBF,
                    4751359, R.style.CustomTheme_Overlay_Primary_487FFF, R.style.CustomTheme_Overlay_Accent_487FFF,
                    4759551, R.style.CustomTheme_Overlay_Primary_489FFF, R.style.CustomTheme_Overlay_Accent_489FFF,
                    7167999, R.style.CustomTheme_Overlay_Primary_6D5FFF, R.style.CustomTheme_Overlay_Accent_6D5FFF,
                    7176127, R.style.CustomTheme_Overlay_Primary_6D7FBF, R.style.CustomTheme_Overlay_Accent_6D7FBF,
                    7176191, R.style.CustomTheme_Overlay_Primary_6D7FFF, R.style.CustomTheme_Overlay_Accent_6D7FFF,
                    7184319, R.style.CustomTheme_Overlay_Primary_6D9FBF, R.style.CustomTheme_Overlay_Accent_6D9FBF,
                    7184383, R.style.CustomTheme_Overlay_Primary_6D9FFF, R.style.CustomTheme_Overlay_Accent_6D9FFF,
                    7192575, R.style.CustomTheme_Overlay_Primary_6DBFFF, R.style.CustomTheme_Overlay_Accent_6DBFFF,
                    9543615, R.style.CustomTheme_Overlay_Primary_919FBF, R.style.CustomTheme_Overlay_Accent_919FBF,
                    9543679, R.style.CustomTheme_Overlay_Primary_919FFF, R.style.CustomTheme_Overlay_Accent_919FFF,
                    9551871, R.style.CustomTheme_Overlay_Primary_91BFFF, R.style.CustomTheme_Overlay_Accent_91BFFF,
                    11976703, R.style.CustomTheme_Overlay_Primary_B6BFFF, R.style.CustomTheme_Overlay_Accent_B6BFFF,
                    11984895, R.style.CustomTheme_Overlay_Primary_B6DFFF, R.style.CustomTheme_Overlay_Accent_B6DFFF,
                    14344191, R.style.CustomTheme_Overlay_Primary_DADFFF, R.style.CustomTheme_Overlay_Accent_DADFFF
            },
            new int[]{
                    2359359, R.style.CustomTheme_Overlay_Primary_24003F, R.style.CustomTheme_Overlay_Accent_24003F,
                    2359423, R.style.CustomTheme_Overlay_Primary_24007F, R.style.CustomTheme_Overlay_Accent_24007F,
                    2359487, R.style.CustomTheme_Overlay_Primary_2400BF, R.style.CustomTheme_Overlay_Accent_2400BF,
                    2359551, R.style.CustomTheme_Overlay_Primary_2400FF, R.style.CustomTheme_Overlay_Accent_2400FF,
                    2367295, R.style.CustomTheme_Overlay_Primary_241F3F, R.style.CustomTheme_Overlay_Accent_241F3F,
                    4718719, R.style.CustomTheme_Overlay_Primary_48007F, R.style.CustomTheme_Overlay_Accent_48007F,
                    4718783, R.style.CustomTheme_Overlay_Primary_4800BF, R.style.CustomTheme_Overlay_Accent_4800BF,
                    4718847, R.style.CustomTheme_Overlay_Primary_4800FF, R.style.CustomTheme_Overlay_Accent_4800FF,
                    4726655, R.style.CustomTheme_Overlay_Primary_481F7F, R.style.CustomTheme_Overlay_Accent_481F7F,
                    4726719, R.style.CustomTheme_Overlay_Primary_481FBF, R.style.CustomTheme_Overlay_Accent_481FBF,
                    4726783, R.style.CustomTheme_Overlay_Primary_481FFF, R.style.CustomTheme_Overlay_Accent_481FFF,
                    4734847, R.style.CustomTheme_Overlay_Primary_483F7F, R.style.CustomTheme_Overlay_Accent_483F7F,
                    7143551, R.style.CustomTheme_Overlay_Primary_6D007F, R.style.CustomTheme_Overlay_Accent_6D007F,
                    7143615, R.style.CustomTheme_Overlay_Primary_6D00BF, R.style.CustomTheme_Overlay_Accent_6D00BF,
                    7143679, R.style.CustomTheme_Overlay_Primary_6D00FF, R.style.CustomTheme_Overlay_Accent_6D00FF,
                    7151487, R.style.CustomTheme_Overlay_Primary_6D1F7F, R.style.CustomTheme_Overlay_Accent_6D1F7F,
                    7151551, R.style.CustomTheme_Overlay_Primary_6D1FBF, R.style.CustomTheme_Overlay_Accent_6D1FBF,
                    7151615, R.style.CustomTheme_Overlay_Primary_6D1FFF, R.style.CustomTheme_Overlay_Accent_6D1FFF,
                    7159679, R.style.CustomTheme_Overlay_Primary_6D3F7F, R.style.CustomTheme_Overlay_Accent_6D3F7F,
                    7159743, R.style.CustomTheme_Overlay_Primary_6D3FBF, R.style.CustomTheme_Overlay_Accent_6D3FBF,
                    7159807, R.style.CustomTheme_Overlay_Primary_6D3FFF, R.style.CustomTheme_Overlay_Accent_6D3FFF,
                    7167871, R.style.CustomTheme_Overlay_Primary_6D5F7F, R.style.CustomTheme_Overlay_Accent_6D5F7F,
                    7167935, R.style.CustomTheme_Overlay_Primary_6D5FBF, R.style.CustomTheme_Overlay_Accent_6D5FBF,
                    9502911, R.style.CustomTheme_Overlay_Primary_9100BF, R.style.CustomTheme_Overlay_Accent_9100BF,
                    9502975, R.style.CustomTheme_Overlay_Primary_9100FF, R.style.CustomTheme_Overlay_Accent_9100FF,
                    9510847, R.style.CustomTheme_Overlay_Primary_911FBF, R.style.CustomTheme_Overlay_Accent_911FBF,
                    9510911, R.style.CustomTheme_Overlay_Primary_911FFF, R.style.CustomTheme_Overlay_Accent_911FFF,
                    9519039, R.style.CustomTheme_Overlay_Primary_913FBF, R.style.CustomTheme_Overlay_Accent_913FBF,
                    9519103, R.style.CustomTheme_Overlay_Primary_913FFF, R.style.CustomTheme_Overlay_Accent_913FFF,
                    9527231, R.style.CustomTheme_Overlay_Primary_915FBF, R.style.CustomTheme_Overlay_Accent_915FBF,
                    9527295, R.style.CustomTheme_Overlay_Primary_915FFF, R.style.CustomTheme_Overlay_Accent_915FFF,
                    9535423, R.style.CustomTheme_Overlay_Primary_917FBF, R.style.CustomTheme_Overlay_Accent_917FBF,
                    9535487, R.style.CustomTheme_Overlay_Primary_917FFF, R.style.CustomTheme_Overlay_Accent_917FFF,
                    11927807, R.style.CustomTheme_Overlay_Primary_B600FF, R.style.CustomTheme_Overlay_Accent_B600FF,
                    11935743, R.style.CustomTheme_Overlay_Primary_B61FFF, R.style.CustomTheme_Overlay_Accent_B61FFF,
                    11943935, R.style.CustomTheme_Overlay_Primary_B63FFF, R.style.CustomTheme_Overlay_Accent_B63FFF,
                    11952127, R.style.CustomTheme_Overlay_Primary_B65FFF, R.style.CustomTheme_Overlay_Accent_B65FFF,
                    11960255, R.style.CustomTheme_Overlay_Primary_B67FBF, R.style.CustomTheme_Overlay_Accent_B67FBF,
                    11960319, R.style.CustomTheme_Overlay_Primary_B67FFF, R.style.CustomTheme_Overlay_Accent_B67FFF,
                    11968447, R.style.CustomTheme_Overlay_Primary_B69FBF, R.style.CustomTheme_Overlay_Accent_B69FBF,
                    11968511, R.style.CustomTheme_Overlay_Primary_B69FFF, R.style.CustomTheme_Overlay_Accent_B69FFF,
                    14287103, R.style.CustomTheme_Overlay_Primary_DA00FF, R.style.CustomTheme_Overlay_Accent_DA00FF,
                    14295039, R.style.CustomTheme_Overlay_Primary_DA1FFF, R.style.CustomTheme_Overlay_Accent_DA1FFF,
                    14303231, R.style.CustomTheme_Overlay_Primary_DA3FFF, R.style.CustomTheme_Overlay_Accent_DA3FFF,
                    14311423, R.style.CustomTheme_Overlay_Primary_DA5FFF, R.style.CustomTheme_Overlay_Accent_DA5FFF,
                    14319615, R.style.CustomTheme_Overlay_Primary_DA7FFF, R.style.CustomTheme_Overlay_Accent_DA7FFF,
                    14327807, R.style.CustomTheme_Overlay_Primary_DA9FFF, R.style.CustomTheme_Overlay_Accent_DA9FFF,
                    14335999, R.style.CustomTheme_Overlay_Primary_DABFFF, R.style.CustomTheme_Overlay_Accent_DABFFF
            },
            new int[]{
                    4718655, R.style.CustomTheme_Overlay_Primary_48003F, R.style.CustomTheme_Overlay_Accent_48003F,
                    4726591, R.style.CustomTheme_Overlay_Primary_481F3F, R.style.CustomTheme_Overlay_Accent_481F3F,
                    7143487, R.style.CustomTheme_Overlay_Primary_6D003F, R.style.CustomTheme_Overlay_Accent_6D003F,
                    7151423, R.style.CustomTheme_Overlay_Primary_6D1F3F, R.style.CustomTheme_Overlay_Accent_6D1F3F,
                    9502783, R.style.CustomTheme_Overlay_Primary_91003F, R.style.CustomTheme_Overlay_Accent_91003F,
                    9502847, R.style.CustomTheme_Overlay_Primary_91007F, R.style.CustomTheme_Overlay_Accent_91007F,
                    9510783, R.style.CustomTheme_Overlay_Primary_911F7F, R.style.CustomTheme_Overlay_Accent_911F7F,
                    9518975, R.style.CustomTheme_Overlay_Primary_913F7F, R.style.CustomTheme_Overlay_Accent_913F7F,
                    9527167, R.style.CustomTheme_Overlay_Primary_915F7F, R.style.CustomTheme_Overlay_Accent_915F7F,
                    11927679, R.style.CustomTheme_Overlay_Primary_B6007F, R.style.CustomTheme_Overlay_Accent_B6007F,
                    11927743, R.style.CustomTheme_Overlay_Primary_B600BF, R.style.CustomTheme_Overlay_Accent_B600BF,
                    11935615, R.style.CustomTheme_Overlay_Primary_B61F7F, R.style.CustomTheme_Overlay_Accent_B61F7F,
                    11935679, R.style.CustomTheme_Overlay_Primary_B61FBF, R.style.CustomTheme_Overlay_Accent_B61FBF,
                    11943807, R.style.CustomTheme_Overlay_Primary_B63F7F, R.style.CustomTheme_Overlay_Accent_B63F7F,
                    11943871, R.style.CustomTheme_Overlay_Primary_B63FBF, R.style.CustomTheme_Overlay_Accent_B63FBF,
                    11952063, R.style.CustomTheme_Overlay_Primary_B65FBF, R.style.CustomTheme_Overlay_Accent_B65FBF,
                    14286975, R.style.CustomTheme_Overlay_Primary_DA007F, R.style.CustomTheme_Overlay_Accent_DA007F,
                    14287039, R.style.CustomTheme_Overlay_Primary_DA00BF, R.style.CustomTheme_Overlay_Accent_DA00BF,
                    14294911, R.style.CustomTheme_Overlay_Primary_DA1F7F, R.style.CustomTheme_Overlay_Accent_DA1F7F,
                    14294975, R.style.CustomTheme_Overlay_Primary_DA1FBF, R.style.CustomTheme_Overlay_Accent_DA1FBF,
                    14303103, R.style.CustomTheme_Overlay_Primary_DA3F7F, R.style.CustomTheme_Overlay_Accent_DA3F7F,
                    14303167, R.style.CustomTheme_Overlay_Primary_DA3FBF, R.style.CustomTheme_Overlay_Accent_DA3FBF,
                    14311359, R.style.CustomTheme_Overlay_Primary_DA5FBF, R.style.CustomTheme_Overlay_Accent_DA5FBF,
                    14319551, R.style.CustomTheme_Overlay_Primary_DA7FBF, R.style.CustomTheme_Overlay_Accent_DA7FBF,
                    14327743, R.style.CustomTheme_Overlay_Primary_DA9FBF, R.style.CustomTheme_Overlay_Accent_DA9FBF,
                    16711807, R.style.CustomTheme_Overlay_Primary_FF007F, R.style.CustomTheme_Overlay_Accent_FF007F,
                    16711871, R.style.CustomTheme_Overlay_Primary_FF00BF, R.style.CustomTheme_Overlay_Accent_FF00BF,
                    16711935, R.style.CustomTheme_Overlay_Primary_FF00FF, R.style.CustomTheme_Overlay_Accent_FF00FF,
                    16719743, R.style.CustomTheme_Overlay_Primary_FF1F7F, R.style.CustomTheme_Overlay_Accent_FF1F7F,
                    16719807, R.style.CustomTheme_Overlay_Primary_FF1FBF, R.style.CustomTheme_Overlay_Accent_FF1FBF,
                    16719871, R.style.CustomTheme_Overlay_Primary_FF1FFF, R.style.CustomTheme_Overlay_Accent_FF1FFF,
                    16727999, R.style.CustomTheme_Overlay_Primary_FF3FBF, R.style.CustomTheme_Overlay_Accent_FF3FBF,
                    16728063, R.style.CustomTheme_Overlay_Primary_FF3FFF, R.style.CustomTheme_Overlay_Accent_FF3FFF,
                    16736191, R.style.CustomTheme_Overlay_Primary_FF5FBF, R.style.CustomTheme_Overlay_Accent_FF5FBF,
                    16736255, R.style.CustomTheme_Overlay_Primary_FF5FFF, R.style.CustomTheme_Overlay_Accent_FF5FFF,
                    16744383, R.style.CustomTheme_Overlay_Primary_FF7FBF, R.style.CustomTheme_Overlay_Accent_FF7FBF,
                    16744447, R.style.CustomTheme_Overlay_Primary_FF7FFF, R.style.CustomTheme_Overlay_Accent_FF7FFF,
                    16752639, R.style.CustomTheme_Overlay_Primary_FF9FFF, R.style.CustomTheme_Overlay_Accent_FF9FFF,
                    16760831, R.style.CustomTheme_Overlay_Primary_FFBFFF, R.style.CustomTheme_Overlay_Accent_FFBFFF,
                    16769023, R.style.CustomTheme_Overlay_Primary_FFDFFF, R.style.CustomTheme_Overlay_Accent_FFDFFF
            }
    };
    /**
     * Overlay styles looked up by position: entry i is the CornerRadius_i overlay, so any index
     * used here must lie in 0 to 24 or the array read throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] cornerRadiusStyles = {
            R.style.CustomTheme_Overlay_CornerRadius_0,  // 0
            R.style.CustomTheme_Overlay_CornerRadius_1,  // 1
            R.style.CustomTheme_Overlay_CornerRadius_2,  // 2
            R.style.CustomTheme_Overlay_CornerRadius_3,  // 3
            R.style.CustomTheme_Overlay_CornerRadius_4,  // 4
            R.style.CustomTheme_Overlay_CornerRadius_5,  // 5
            R.style.CustomTheme_Overlay_CornerRadius_6,  // 6
            R.style.CustomTheme_Overlay_CornerRadius_7,  // 7
            R.style.CustomTheme_Overlay_CornerRadius_8,  // 8
            R.style.CustomTheme_Overlay_CornerRadius_9,  // 9
            R.style.CustomTheme_Overlay_CornerRadius_10, // 10
            R.style.CustomTheme_Overlay_CornerRadius_11, // 11
            R.style.CustomTheme_Overlay_CornerRadius_12, // 12
            R.style.CustomTheme_Overlay_CornerRadius_13, // 13
            R.style.CustomTheme_Overlay_CornerRadius_14, // 14
            R.style.CustomTheme_Overlay_CornerRadius_15, // 15
            R.style.CustomTheme_Overlay_CornerRadius_16, // 16
            R.style.CustomTheme_Overlay_CornerRadius_17, // 17
            R.style.CustomTheme_Overlay_CornerRadius_18, // 18
            R.style.CustomTheme_Overlay_CornerRadius_19, // 19
            R.style.CustomTheme_Overlay_CornerRadius_20, // 20
            R.style.CustomTheme_Overlay_CornerRadius_21, // 21
            R.style.CustomTheme_Overlay_CornerRadius_22, // 22
            R.style.CustomTheme_Overlay_CornerRadius_23, // 23
            R.style.CustomTheme_Overlay_CornerRadius_24  // 24
    };

    /**
     * The app-wide theme (preferences "CustomTheme"), made on first use: white background, the
     * app's edge and main colours, following the system's dark mode and the accent colour.
     */
    public static ThemeManager instance;

    /**
     * Builds the shared instance on first call and returns the stored one afterwards, ignoring
     * later contexts. The spec uses the R.color.edge and R.color.main colours with FOLLOW_SYSTEM
     * mode and FOLLOW_ACCENT colour source. The defaults value 12 has bits 4 and 8 set and bit 2
     * clear, so the spec given here is kept, the null name becomes "CustomTheme", and sync is
     * true, making ColorChangeCallback drive the secondary colours.
     */
    public static ThemeManager getInstance(Context context) {
        ThemeManager themeManager = instance;
        if (themeManager == null) {
            // The application context is used so the instance does not hold on to the caller's
            // activity; the cast throws ClassCastException if that context is not an Application.
            Application app = (Application) context.getApplicationContext();
            themeManager = new ThemeManager(app, new ThemeSpec(-1, app.getColor(R.color.edge), app.getColor(R.color.main),
                    ThemeMode.FOLLOW_SYSTEM, ColorSource.FOLLOW_ACCENT, 480), null, 12);
            instance = themeManager;
        }
        return themeManager;
    }

    /**
     * The overlay style (primary when primary is true, else accent) whose colour is nearest to
     * the given one: first the hue bin, then the nearest entry by hue (in bins), saturation and value.
     */
    public static int findNearestColorRes(int color, boolean primary) {
        final float[] hsv = new float[3];
        // colorToHSV fills hue in degrees from 0 up to 360 and saturation and value from 0 to 1;
        // hsv is kept unchanged as the reference point for the distance loop.
        Color.colorToHSV(color, hsv);
        final float hue = hsv[0];
        int hIndex = -1;
        // The first bin whose range contains the hue wins and the loop breaks. Example: hue 30
        // fails bin 0 (it is neither at least 337.5 nor below 22.5), then bin 1 tests 45 - 22.5 =
        // 22.5 <= 30 < 67.5, matches, and hIndex becomes 1.
        for (int bin = 0; bin <= 7; bin++) {
            if (bin == 0) {
                // Bin 0 wraps around 0 degrees, covering hue >= 337.5 or < 22.5. Each other bin
                // spans 22.5 degrees either side of its ANGLES entry.
                if (hue >= ANGLES[7] + 45f * 0.5f || hue < 45f * 0.5f) {
                    hIndex = bin;
                    break;
                }
                // Bin 0 must skip the generic test below, whose range for it would be -22.5 to
                // 22.5 and so would miss hues from 337.5 up to 360.
                continue;
            }
            if (hue >= ANGLES[bin] - 45f * 0.5f && hue < ANGLES[bin] + 45f * 0.5f) {
                hIndex = bin;
                break;
            }
        }
        // Returns a fallback style when no bin matched, before colorPalette is indexed, so
        // colorPalette[-1] is never read.
        if (hIndex == -1) {
            return R.style.CustomTheme_Overlay_WTF;
        }
        // Each palette entry uses three ints: the colour, then the primary overlay, then the
        // accent overlay. That is why the index steps by 3.
        final int[] colorBucket = colorPalette[hIndex];
        final float[] current = new float[3];
        // bestDistance starts at Float.MAX_VALUE, so the first finite distance replaces it and
        // bestIndex points at a real colour slot; an empty bucket would leave bestIndex at -1 and
        // make the final read fail.
        int bestIndex = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int index = 0; index < colorBucket.length; index += 3) {
            Color.colorToHSV(colorBucket[index], current);
            // Hue distance goes the short way around the circle and is divided by 45, so one bin
            // width weighs like a full unit of saturation or value.
            final float dHue = (hsv[0] < current[0]
                    ? Math.min(current[0] - hsv[0], hsv[0] + 360 - current[0])
                    : Math.min(hsv[0] - current[0], current[0] + 360 - hsv[0])) / 45.0f;
            final float dSaturation = hsv[1] - current[1];
            final float dValue = hsv[2] - current[2];
            // Squared distance with equal weights on the three terms; no square root is taken
            // because only the ordering matters. Example: dHue 0.44, dSaturation 0.1 and dValue
            // 0.2 give 0.04 + 0.01 + 0.19, about 0.24.
            final float dist = dValue * dValue + (dSaturation * dSaturation + dHue * dHue);
            // Strict less-than keeps the earlier entry when two distances tie, so bucket order
            // decides ties.
            if (dist < bestDistance) {
                bestIndex = index;
                bestDistance = dist;
            }
        }
        // bestIndex sits on a colour slot, so +1 reads its primary overlay and +2 its accent
        // overlay; the result is a style resource id, not a colour.
        return primary ? colorBucket[bestIndex + 1] : colorBucket[bestIndex + 2];
    }

    /**
     * Current background mode: loaded from the store in the constructor, then written back by
     * ModeChangeCallback and applied by ColorApplier when it changes.
     */
    public final EnumStateHolder<ThemeMode> mode;

    // Text colors
    public final ObservableInt textSource;
    /**
     * Palette built from the spec's backgroundColor. getDefaultStyle returns it, and
     * TextColorCallback, ProgressObserver and, when sync is on, ColorChangeCallback listen to it;
     * ListenerComposite also wraps it.
     */
    public final ColorPalette2 textColors;

    // Primary colors
    public final EnumStateHolder<ColorSource> colorSource;
    /**
     * Seeded with the spec's contentColor; PrimaryColorBinding (with the store) and
     * PrimaryColorSync react to its changes.
     */
    public final ObservableInt primarySource;
    /**
     * Palette built from contentColor and returned by getLightStyle; VisibilityBinder and
     * RequestLauncher listen to it.
     */
    public final ColorPalette2 primaryColors;

    // Secondary colors
    public final ObservableInt secondarySource;
    /**
     * Palette built from contentAccent and returned by getDarkStyle; BackgroundTintSync listens to
     * it.
     */
    public final ColorPalette2 secondaryColors;

    // Other properties
    public final ObservableFloat opacity;
    /**
     * Seeded with the spec's navBarScale, then set to the stored navBarScale before
     * StrokeWidthBinding attaches.
     */
    public final ObservableFloat strokeWidth;
    /**
     * Seeded with the spec's navBarAlphaFactor, then set to the stored value before
     * FontScaleBinding attaches.
     */
    public final ObservableFloat fontScale;

    // Observables
    public final ObservableFloat styleSource;
    /**
     * Style resource id layered onto each activity theme in attachActivity when overlayEnabled is
     * true; it stays 0 until a callback sets it, and OverlayRefresher watches it along with the
     * secondary and tertiary ids.
     */
    public final ObservableInt primaryOverlay;

    /**
     * Picks the Light or Dark base style in attachActivity; starts false, and DarkModeCallback
     * reacts to later changes.
     */
    public StateHolder<Boolean> lightTheme;
    /**
     * Picks the light or dark action bar overlay in attachActivity; starts false, and
     * LightActionBarCallback reacts to changes.
     */
    public StateHolder<Boolean> lightActionBar;
    public boolean recreateOnChange;
    /**
     * Second and third overlay ids, applied after primaryOverlay in that order, so a later overlay
     * wins any attribute two of them both set.
     */
    public final ObservableInt secondaryOverlay;
    public final ObservableInt tertiaryOverlay;
    /**
     * When false, attachActivity applies only the base style and the action bar overlay; the
     * constructor sets it true.
     */
    public boolean overlayEnabled;
    public int accentIndex;
    public int backgroundIndex;
    /**
     * One ColorResolver per attached activity. While it is empty the lifecycle and configuration
     * callbacks have not been registered, which attachActivity uses to register them once;
     * recreateActivities walks it.
     */
    public final ArrayMap<BaseActivity, ColorResolver> activityThemes;
    /**
     * Created in the constructor but registered with the application only when the first activity
     * attaches.
     */
    public final ActivityThemeCallbacks activityLifecycleCallbacks;
    public final DarkModeCallbacks componentCallbacks;
    /**
     * Checked for every inflated view in ViewTintApplier: if any listener reports isReady, that
     * view is left untinted.
     */
    public final ArrayList<BooleanCondition> themeListeners;

    /**
     * Starts false and is watched by ThemeChangeCallback; it is the first field the main
     * constructor creates.
     */
    public final ObservableBoolean changeFlag;


    // Bits in defaults select the default value of the matching argument
    public ThemeManager(Application app, ThemeSpec options, String name, int defaults) {
        // Each set bit swaps one argument for its default. Example: defaults 6 sets bits 2 and 4,
        // so options becomes the fixed ThemeSpec built here and name becomes "CustomTheme", while
        // bit 8 is clear so sync is false and SecondaryColorSync drives the secondary colours.
        this(app, (defaults & 2) != 0 ? new ThemeSpec(0, 0, 0, null, null, 511) : options,
                (defaults & 4) != 0 ? "CustomTheme" : name, (defaults & 8) != 0);
    }

    /**
     * Creates each observable from the spec, then sets most of them to the stored values before
     * their callbacks attach, so the callbacks are not yet registered during the load. Each
     * derived-state listener is registered and then run once through sync(), so its output starts
     * from the loaded value instead of waiting for a change; dropping a sync() call leaves that
     * output unset until a later edit. Callbacks given the store write changes back through it.
     */
    public ThemeManager(Application app, ThemeSpec options, String name, boolean sync) {


        this.changeFlag = new ObservableBoolean(false);

        this.mode = new EnumStateHolder<>(options.backgroundMode);

        this.textSource = new ObservableInt(options.backgroundColor);
        this.textColors = new ColorPalette2(options.backgroundColor);

        this.colorSource = new EnumStateHolder<>(options.colorPaletteMode);

        this.primarySource = new ObservableInt(options.contentColor);
        this.primaryColors = new ColorPalette2(options.contentColor);

        this.secondarySource = new ObservableInt(options.contentAccent);
        this.secondaryColors = new ColorPalette2(options.contentAccent);

        this.opacity = new ObservableFloat(options.statusBarScale);
        this.strokeWidth = new ObservableFloat(options.navBarScale);
        this.fontScale = new ObservableFloat(options.navBarAlphaFactor);

        // Local aliases: accentColors is secondaryColors and appearanceColors is primaryColors,
        // used by the listener setup further down.
        final ColorPalette2 accentColors = this.secondaryColors;
        this.lightTheme = new StateHolder<>(false);
        this.lightActionBar = new StateHolder<>(false);
        this.primaryOverlay = new ObservableInt();
        this.secondaryOverlay = new ObservableInt();
        this.styleSource = new ObservableFloat();
        this.tertiaryOverlay = new ObservableInt();
        this.overlayEnabled = true;
        this.recreateOnChange = true;
        this.activityThemes = new ArrayMap();

        final ColorPalette2 appearanceColors = this.primaryColors;

        final ThemeStore themeData;

        // A null name or one that is empty or whitespace only keeps the settings in memory, built
        // from the spec; any other name opens private SharedPreferences (mode 0) of that name, and
        // the spec is handed to the store as well.
        if (name == null || StringsKt.isBlank(name)) {
            themeData = new DefaultThemeData(options);
        } else {
            final SharedPreferences prefs = app.getSharedPreferences(name, 0);
            themeData = new SharedPrefsThemeStore(prefs, options);
        }

        // The stored mode is set before ModeChangeCallback is registered, so loading it does not
        // pass through that callback.
        this.mode.setValue(themeData.getBackgroundMode());
        this.mode.addOnPropertyChangedCallback(new ModeChangeCallback(this.mode, this.mode, this, themeData));
        this.colorSource.setValue(themeData.getColorPaletteMode());
        // Same load-then-attach order for the colour source as for the mode.
        this.colorSource.addOnPropertyChangedCallback(new ProtoCallbackTask(this.colorSource, this.colorSource, this, themeData));

        // ColorApplier gets the mode, the manager and the store, and is run once right away for
        // the loaded mode.
        final ColorApplier modeSync = new ColorApplier(this.mode, this, themeData);
        this.mode.addOnPropertyChangedCallback(modeSync);
        modeSync.sync();
        // changeFlag has no initial sync call, so ThemeChangeCallback acts only when the flag
        // later changes.
        this.changeFlag.addOnPropertyChangedCallback(new ThemeChangeCallback(this.changeFlag, this.changeFlag, this));
        // Two listeners on textSource: TextColorBinding gets the store, TextColorSync only the
        // manager, and only the sync one is run immediately.
        this.textSource.addOnPropertyChangedCallback(new TextColorBinding(this.textSource, this.textSource, this, themeData));
        final TextColorSync textColorSync = new TextColorSync(this.textSource, this);
        this.textSource.addOnPropertyChangedCallback(textColorSync);
        textColorSync.sync();
        // ColorSourceSync gets the store and is run once for the loaded colour source.
        final ColorSourceSync colorSourceSync = new ColorSourceSync(this.colorSource, this, themeData);
        this.colorSource.addOnPropertyChangedCallback(colorSourceSync);
        colorSourceSync.sync();
        // FollowBackgroundObserver is attached to the composite built over textColors and
        // secondarySource rather than to either source directly.
        final ListenerComposite listenerComposite = new ListenerComposite(this.textColors, this.secondarySource);
        listenerComposite.addOnPropertyChangedCallback(new FollowBackgroundObserver(listenerComposite, listenerComposite, this));
        this.textColors.addOnPropertyChangedCallback(new TextColorCallback(this.textColors, this.textColors, this));
        this.primarySource.addOnPropertyChangedCallback(new PrimaryColorBinding(this.primarySource, this.primarySource, this, themeData));

        // PrimaryColorSync is registered after PrimaryColorBinding and then run once for the
        // seeded contentColor.
        final PrimaryColorSync primaryColorSync = new PrimaryColorSync(this.primarySource, this);
        this.primarySource.addOnPropertyChangedCallback(primaryColorSync);
        primaryColorSync.sync();
        // Unlike textSource and primarySource, secondarySource is loaded from the store here, just
        // before its store callback BindingCallback attaches.
        this.secondarySource.set(themeData.getContentAccent());
        this.secondarySource.addOnPropertyChangedCallback(new BindingCallback(themeData, this));

        // With sync on, one ColorChangeCallback listens to both textColors and secondarySource and
        // is invoked once by hand with a null source and id 0 to set the initial state; with sync
        // off, SecondaryColorSync follows only secondarySource and is run once through sync().
        if (sync) {
            final ColorChangeCallback colorChangeCallback = new ColorChangeCallback(this);
            this.textColors.addOnPropertyChangedCallback(colorChangeCallback);
            this.secondarySource.addOnPropertyChangedCallback(colorChangeCallback);
            colorChangeCallback.onPropertyChanged(null, 0);
        }
        else {
            final SecondaryColorSync secondaryColorSync = new SecondaryColorSync(this.secondarySource, this);
            this.secondarySource.addOnPropertyChangedCallback(secondaryColorSync);
            secondaryColorSync.sync();
        }

        // The three float settings follow the same order: stored value first, then the binding
        // that writes changes back through the store.
        this.opacity.setValue(themeData.getStatusBarScale());
        this.opacity.addOnPropertyChangedCallback(new OpacityBinding(this.opacity, this.opacity, this, themeData));
        this.strokeWidth.setValue(themeData.getNavBarScale());
        this.strokeWidth.addOnPropertyChangedCallback(new StrokeWidthBinding(this.strokeWidth, this.strokeWidth, this, themeData));
        this.fontScale.setValue(themeData.getNavBarAlphaFactor());
        this.fontScale.addOnPropertyChangedCallback(new FontScaleBinding(this.fontScale, this.fontScale, this, themeData));
        // styleSource holds the stored corner radius and is what getTypography returns; its
        // StyleBinding attaches after the load.
        this.styleSource.setValue(themeData.getCornerRadius());
        this.styleSource.addOnPropertyChangedCallback(new StyleBinding(this.styleSource, this.styleSource, this, themeData));

        // ReportingSuspendLambda watches styleSource and is run once so the current value is
        // applied at construction.
        final ReportingSuspendLambda styleSync = new ReportingSuspendLambda(this.styleSource, this);
        this.styleSource.addOnPropertyChangedCallback(styleSync);
        styleSync.sync();

        // ProgressObserver, VisibilityBinder and RequestLauncher each derive state from a palette
        // and are run once right after registration; the last two both watch primaryColors.
        final ProgressObserver progressObserver = new ProgressObserver(this.textColors, this);
        this.textColors.addOnPropertyChangedCallback(progressObserver);
        progressObserver.sync();
        final VisibilityBinder visibilityBinder = new VisibilityBinder(appearanceColors, this);
        appearanceColors.addOnPropertyChangedCallback(visibilityBinder);
        visibilityBinder.sync();
        // lightTheme and lightActionBar callbacks get no sync call here, so they act only on later
        // changes.
        this.lightTheme.addOnPropertyChangedCallback(new DarkModeCallback(this.lightTheme, this.lightTheme, this));
        this.lightActionBar.addOnPropertyChangedCallback(new LightActionBarCallback(this.lightActionBar, this.lightActionBar, this));
        final RequestLauncher requestLauncher = new RequestLauncher(appearanceColors, this);
        appearanceColors.addOnPropertyChangedCallback(requestLauncher);
        requestLauncher.sync();

        // BackgroundTintSync follows secondaryColors and is run once at construction.
        final BackgroundTintSync backgroundTintSync = new BackgroundTintSync(accentColors, this);
        accentColors.addOnPropertyChangedCallback(backgroundTintSync);
        backgroundTintSync.sync();
        // One OverlayRefresher instance listens to all three overlay ids, so a change to any of
        // them triggers the same refresh.
        final OverlayRefresher overlayRefresher = new OverlayRefresher(this);
        this.primaryOverlay.addOnPropertyChangedCallback(overlayRefresher);
        this.secondaryOverlay.addOnPropertyChangedCallback(overlayRefresher);
        this.tertiaryOverlay.addOnPropertyChangedCallback(overlayRefresher);

        // Both callback objects are created here; attachActivity registers them with the
        // application when the map of attached activities is empty.
        this.activityLifecycleCallbacks = new ActivityThemeCallbacks(this);
        this.componentCallbacks = new DarkModeCallbacks(this);
        this.themeListeners = new ArrayList<BooleanCondition>();

    }

    /**
     * Only activities whose config has explicit set are refreshed and recreated; the others are
     * left as they are. The resolver is reset (its bindings released) before recreate(), and the
     * new instance attaches afresh with the current colors.
     */
    public static final void recreateActivities(final ThemeManager value) {
        // explicit is true only for a ThemeConfig built with bit 0x10 in its defaults, so every
        // other activity keeps its current theme until it is recreated some other way.
        for (Map.Entry<BaseActivity, ColorResolver> entry : value.activityThemes.entrySet()) {
            final BaseActivity activity = entry.getKey();
            final ColorResolver resolver = entry.getValue();
            if (resolver.config.explicit) {
                resolver.reset();
                activity.recreate();
            }
        }
    }

    /**
     * Needs to run before the activity inflates views, since it installs the inflation hook and
     * calls setTheme. Returns the ComponentPresenters that is shared with the new ColorResolver
     * and with the view hook.
     */
    public final ComponentPresenters attachActivity(final BaseActivity activity, final ThemeConfig themeConfig) {
        final Application app = activity.getApplication();
        if (this.activityThemes.isEmpty()) {
            // First attached activity: start following lifecycle and configuration changes
            app.registerActivityLifecycleCallbacks(this.activityLifecycleCallbacks);
            // The current configuration is fed in once before registering, so the handler starts
            // from the present state rather than waiting for the next configuration change.
            this.componentCallbacks.onConfigurationChanged(app.getResources().getConfiguration());
            app.registerComponentCallbacks(this.componentCallbacks);
        }
        final ComponentPresenters presenter = new ComponentPresenters(this);
        final ColorResolver profile = new ColorResolver(this, themeConfig, presenter, activity);
        // Keyed by activity; attaching the same activity again replaces its resolver in the map.
        this.activityThemes.put(activity, profile);
        final ViewTintApplier callback = new ViewTintApplier(presenter, profile);
        // FragmentHostActivity subclasses get the hook through their view-created listener list,
        // created on first use; every other activity gets it through a LayoutInflater factory.
        if (activity instanceof FragmentHostActivity) {
            final FragmentHostActivity fragmentHostActivity = (FragmentHostActivity)activity;
            if (fragmentHostActivity.viewCreatedListeners == null) {
                fragmentHostActivity.viewCreatedListeners = new ArrayList<>();
            }
            fragmentHostActivity.viewCreatedListeners.add(callback);
        }
        else {
            final ViewCreatedAdapter adapterDelegate = new ViewCreatedAdapter(callback);
            final LayoutInflater layoutInflater = activity.getLayoutInflater();
            final ViewInflaterDelegate viewInflaterDelegate = new ViewInflaterDelegate(activity, adapterDelegate);
            // LayoutInflater accepts a factory only once and throws IllegalStateException when one
            // is already set, so this call must come before anything else installs a factory on
            // this activity's inflater.
            layoutInflater.setFactory2(new LayoutInflaterFactory(viewInflaterDelegate));
        }
        final int modeIndex = themeConfig.modeIndex;
        // The light or dark choice is fixed at this call; a later lightTheme change reaches this
        // activity only when it attaches again, for example after recreate().
        final boolean isLightTheme = this.lightTheme.getValue();
        // modeIndex counts the style variants from 1, so the index is 0 to 3, one per variant. Any other value throws
        // NoWhenBranchMatchedException.
        final int index = modeIndex - 1;
        final int resource;
        if (isLightTheme) {
            // Example: modeIndex 3 gives index 2, so a light theme gets
            // CustomTheme_Light_Translucent and a dark theme gets CustomTheme_Dark_Translucent.
            switch (index) {
                case 0:
                    resource = R.style.CustomTheme_Light;
                    break;
                case 1:
                    resource = R.style.CustomTheme_Light_Dialog;
                    break;
                case 2:
                    resource = R.style.CustomTheme_Light_Translucent;
                    break;
                case 3:
                    resource = R.style.CustomTheme_Light_Wallpaper;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        else {
            switch (index) {
                case 0:
                    resource = R.style.CustomTheme_Dark;
                    break;
                case 1:
                    resource = R.style.CustomTheme_Dark_Dialog;
                    break;
                case 2:
                    resource = R.style.CustomTheme_Dark_Translucent;
                    break;
                case 3:
                    resource = R.style.CustomTheme_Dark_Wallpaper;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        // setTheme comes first because each applyStyle call below layers onto the theme it
        // installs.
        activity.setTheme(resource);
        final int actionBarOverlay = this.lightActionBar.getValue() ? R.style.CustomTheme_Overlay_LightActionBar
                : R.style.CustomTheme_Overlay_DarkActionBar;
        // applyStyle with force true overwrites attributes already in the theme, so each later
        // style wins over earlier ones.
        activity.getTheme().applyStyle(actionBarOverlay, true);
        if (this.overlayEnabled) {
            // Order is primary, secondary and tertiary overlays, then the dialog overlay last, so
            // it wins any attribute it shares with them.
            activity.getTheme().applyStyle(this.primaryOverlay.get(), true);
            activity.getTheme().applyStyle(this.secondaryOverlay.get(), true);
            activity.getTheme().applyStyle(this.tertiaryOverlay.get(), true);
            activity.getTheme().applyStyle(R.style.CustomTheme_MaterialAlertDialogOverlay, true);
        }

        // The same presenter object was given to the resolver and to the view hook.
        return presenter;
    }

    @Override
    public final ColorPalette2 getDefaultStyle() {
        return this.textColors;
    }

    @Override
    public final ColorPalette2 getLightStyle() {
        return this.primaryColors;
    }

    @Override
    public final ColorPalette2 getDarkStyle() {
        return this.secondaryColors;
    }

    @Override
    public final ColorPalette2 resolveStyle(Context context, AttributeSet attrs, int attrRes, ColorPalette2 defaultStyle) {
        // Delegates to the shared StyleResolver helper, passing this manager as the style source.
        return StyleSource.StyleResolver.resolveStyleAttr(this, context, attrs, attrRes, defaultStyle);
    }

    @Override
    public final ObservableFloat getTypography() {
        // Returns styleSource, the observable set from the stored corner radius.
        return this.styleSource;
    }

    /**
     * Per-activity settings passed to attachActivity: modeIndex picks the style variant and
     * explicit marks activities recreateActivities may restart.
     */
    public static final class ThemeConfig {
        public final int modeIndex;
        public final ConfigOption configOption;
        public final ColorSourceOption colorSourceOption;
        public final ColorModeOption colorMode;
        public final boolean explicit;

        // Bits in defaults select the default value of the matching argument
        public ThemeConfig(final int modeIndex, final ConfigOption configOption, final int defaults) {
            // Bit 1 forces modeIndex 1, bit 2 DefaultOption, bit 4 FollowAccentOption, bit 8
            // FollowModeOption and bit 0x10 explicit. Without bits 4 or 8 the matching option is
            // null, as the constructor takes no argument for them. Example: defaults 0x1D sets
            // bits 1, 4, 8 and 0x10, giving modeIndex 1, the passed configOption, both follow
            // options and explicit true.
            final ConfigOption option = (defaults & 2) != 0 ? ConfigOption.DefaultOption.INSTANCE : configOption;
            final ColorSourceOption accentColor = (defaults & 4) != 0 ? ColorSourceOption.FollowAccentOption.INSTANCE : null;
            final ColorModeOption colorMode = (defaults & 8) != 0 ? ColorModeOption.FollowModeOption.INSTANCE : null;
            final int index = (defaults & 1) != 0 ? 1 : modeIndex;
            final boolean explicit = (defaults & 0x10) != 0;
            this.modeIndex = index;
            this.configOption = option;
            this.colorSourceOption = accentColor;
            this.colorMode = colorMode;
            this.explicit = explicit;
        }

        /**
         * Option kinds for ThemeConfig; DefaultOption and WallpaperOption expose shared INSTANCE
         * objects, while TranslucentOption and ExplicitOption are created per use.
         */
        public abstract static class ConfigOption {
            public static final class DefaultOption extends ConfigOption {
                public static final DefaultOption INSTANCE = new DefaultOption();
            }
            public static final class WallpaperOption extends ConfigOption {
                public static final WallpaperOption INSTANCE = new WallpaperOption();
            }
            public static final class TranslucentOption extends ConfigOption {
            }
            public static final class ExplicitOption extends ConfigOption {
                /**
                 * The no-argument constructor sets enabled to true.
                 */
                public final boolean enabled;

                public ExplicitOption() {
                    this(true);
                }

                public ExplicitOption(final boolean enabled) {
                    this.enabled = enabled;
                }
            }
        }

        /**
         * FollowAccentOption.INSTANCE is what ThemeConfig bit 4 selects; without that bit the
         * field is null.
         */
        public abstract static class ColorSourceOption {
            public static final class FollowAccentOption extends ColorSourceOption {
                public static final FollowAccentOption INSTANCE = new FollowAccentOption();
            }
            public static final class OtherColorOption extends ColorSourceOption {
            }
        }

        /**
         * FollowModeOption.INSTANCE is what ThemeConfig bit 8 selects; without that bit the field
         * is null.
         */
        public abstract static class ColorModeOption {
            public static final class FollowModeOption extends ColorModeOption {
                public static final FollowModeOption INSTANCE = new FollowModeOption();
            }
            public static final class OtherModeOption extends ColorModeOption {
            }
        }
    }

    /**
     * Runs for each view the activity inflates and binds that view's colour attributes to palettes
     * from its tint helper; as an inner class it reads its manager's themeListeners on every call.
     */
    public final class ViewTintApplier implements FragmentHostActivity.ViewCreatedListener {
        public final StyleSource style;
        /**
         * Built from the presenter and the resolver; its tintManager supplies the palettes and its
         * colorResolver the state bound to coordinator and drawer layouts.
         */
        public final ViewTintHelper helper;

        public ViewTintApplier(final ComponentPresenters style, final ColorResolver resolver) {
            this.style = style;
            this.helper = new ViewTintHelper(style, resolver);
        }

        @Override
        public final void onViewCreated(final Context context, final View view, final AttributeSet set) {
            final ArrayList<BooleanCondition> themeListeners = ThemeManager.this.themeListeners;
            boolean next = false;
            // next becomes true when some listener's isReady() returns true: inside the do-while,
            // continue jumps to the condition, which takes the next listener and keeps looping
            // while it is not ready; running out of listeners breaks out of the labelled block
            // with next still false. Example: listeners [not ready, ready] end with next true; an
            // empty list gives false.
            Label_0066: {
                if (themeListeners instanceof Collection && themeListeners.isEmpty()) {
                    next = false;
                }
                else {
                    final Iterator<BooleanCondition> iterator = themeListeners.iterator();
                    do {
                        next = false;
                        if (iterator.hasNext()) {
                            continue;
                        }
                        break Label_0066;
                    } while (!iterator.next().isReady());
                    next = true;
                }
            }
            // One ready listener is enough to leave this view completely untinted, background
            // bindings included.
            if (next) {
                return;
            }
            // Views can opt out of tinting through a layout attribute
            final TypedArray enabledAttributes = context.obtainStyledAttributes(set, THEME_ENABLED_ATTRS, 0, 0);
            // The default is true, so a view without the attribute is tinted.
            final boolean tintEnabled = enabledAttributes.getBoolean(0, true);
            // recycle hands the TypedArray back for reuse, so it is read before this call and not
            // after.
            enabledAttributes.recycle();
            if (!tintEnabled) {
                return;
            }
            // Views that tint themselves get the tint manager and return, skipping every binding
            // below, including the background ones.
            if (view instanceof ThemeAwareView) {
                ((ThemeAwareView) view).applyTheme(helper.tintManager);
                return;
            }
            // Branch order matters because instanceof follows inheritance: Switch and SwitchCompat
            // are Buttons and TextViews, so they are tested before Button; SeekBar is a
            // ProgressBar; FloatingActionButton is an ImageView. Moving a branch below its parent
            // type would route the view to the more general case.
            if (view instanceof SwitchCompat) {
                final SwitchCompat switchCompat = (SwitchCompat)view;
                final StyleSource thumbSource = helper.tintManager;
                // Thumb palette from the app thumbTint attribute with getDarkStyle as fallback; a
                // null result binds nothing for the thumb.
                final ColorPalette2 thumbStyle = thumbSource.resolveStyle(context, set, R.attr.thumbTint, thumbSource.getDarkStyle());
                if (thumbStyle != null) {
                    final SwitchThumbBinder thumbBinder = new SwitchThumbBinder(view, view, thumbStyle, switchCompat);
                    // A listener added with addOnAttachStateChangeListener hears only attach
                    // events after registration, so a view already in a window is updated at once
                    // by calling onViewAttachedToWindow directly. The same pattern repeats for
                    // every binder below.
                    if (view.isAttachedToWindow()) {
                        thumbBinder.onViewAttachedToWindow(view);
                    }
                    view.addOnAttachStateChangeListener(thumbBinder);
                }
                final StyleSource trackSource = helper.tintManager;
                // The track is resolved on its own, so a missing thumb style does not stop the
                // track binding.
                final ColorPalette2 trackStyle = trackSource.resolveStyle(context, set, R.attr.trackTint, trackSource.getDarkStyle());
                if (trackStyle != null) {
                    final SwitchTrackBinder trackBinder = new SwitchTrackBinder(view, view, trackStyle, switchCompat);
                    if (view.isAttachedToWindow()) {
                        trackBinder.onViewAttachedToWindow(view);
                    }
                    view.addOnAttachStateChangeListener(trackBinder);
                }
            }
            else if (view instanceof Switch) {
                final Switch switchView = (Switch)view;
                final StyleSource thumbSource = helper.tintManager;
                // The framework Switch reads android:thumbTint and android:trackTint, where
                // SwitchCompat uses the app attributes.
                final ColorPalette2 thumbStyle = thumbSource.resolveStyle(context, set, android.R.attr.thumbTint, thumbSource.getDarkStyle());
                if (thumbStyle != null) {
                    final SwitchViewThumbBinder thumbBinder = new SwitchViewThumbBinder(view, view, thumbStyle, switchView);
                    if (view.isAttachedToWindow()) {
                        thumbBinder.onViewAttachedToWindow(view);
                    }
                    view.addOnAttachStateChangeListener(thumbBinder);
                }
                final StyleSource trackSource = helper.tintManager;
                final ColorPalette2 trackStyle = trackSource.resolveStyle(context, set, android.R.attr.trackTint, trackSource.getDarkStyle());
                if (trackStyle != null) {
                    final SwitchViewTrackBinder trackBinder = new SwitchViewTrackBinder(view, view, trackStyle, switchView);
                    if (view.isAttachedToWindow()) {
                        trackBinder.onViewAttachedToWindow(view);
                    }
                    view.addOnAttachStateChangeListener(trackBinder);
                }
            }
            else if (view instanceof Button) {
                final Button button = (Button)view;
                final TypedArray tintAttributes = context.obtainStyledAttributes(set, TINT_ACCENT_ATTRS, 0, 0);
                // The default is false: only buttons that set the attribute get the dark palette
                // as background; all other buttons are tinted like text.
                final boolean tintToAccent = tintAttributes.getBoolean(0, false);
                tintAttributes.recycle();
                if (tintToAccent) {
                    final ColorPalette2 darkStyle = helper.tintManager.getDarkStyle();
                    // The binder gets getDarkStyle directly, with no attribute lookup.
                    final ButtonTintBinder buttonBinder = new ButtonTintBinder(button, button, darkStyle, button);
                    if (button.isAttachedToWindow()) {
                        buttonBinder.onViewAttachedToWindow(button);
                    }
                    button.addOnAttachStateChangeListener(buttonBinder);
                }
                else {
                    helper.applyTextTint(context, button, set);
                }
            }
            else if (view instanceof TextView) {
                // Plain text views get text tint and then the generic background bindings.
                helper.applyTextTint(context, (TextView)view, set);
            }
            else if (view instanceof SeekBar) {
                final SeekBar seekBar = (SeekBar)view;
                final StyleSource thumbSource = helper.tintManager;
                // SeekBar pairs the app thumbTint attribute with android:progressTint, each bound
                // separately.
                final ColorPalette2 thumbStyle = thumbSource.resolveStyle(context, set, R.attr.thumbTint, thumbSource.getDarkStyle());
                if (thumbStyle != null) {
                    final SeekThumbBinder thumbBinder = new SeekThumbBinder(view, view, thumbStyle, seekBar);
                    if (view.isAttachedToWindow()) {
                        thumbBinder.onViewAttachedToWindow(view);
                    }
                    view.addOnAttachStateChangeListener(thumbBinder);
                }
                final StyleSource progressSource = helper.tintManager;
                final ColorPalette2 progressStyle = progressSource.resolveStyle(context, set, android.R.attr.progressTint, progressSource.getDarkStyle());
                if (progressStyle != null) {
                    final SeekProgressBinder progressBinder = new SeekProgressBinder(view, view, progressStyle, seekBar);
                    if (view.isAttachedToWindow()) {
                        progressBinder.onViewAttachedToWindow(view);
                    }
                    view.addOnAttachStateChangeListener(progressBinder);
                }
            }
            else if (view instanceof ProgressBar) {
                final ProgressBar progressBar = (ProgressBar)view;
                final StyleSource progressSource = helper.tintManager;
                // A ProgressBar gets up to three independent binders, for progress, secondary
                // progress and indeterminate tint, each skipped when its lookup returns null.
                final ColorPalette2 progressStyle = progressSource.resolveStyle(context, set, android.R.attr.progressTint, progressSource.getDarkStyle());
                if (progressStyle != null) {
                    final ProgressTintBinder progressBinder = new ProgressTintBinder(view, view, progressStyle, progressBar);
                    if (view.isAttachedToWindow()) {
                        progressBinder.onViewAttachedToWindow(view);
                    }
                    view.addOnAttachStateChangeListener(progressBinder);
                }
                final StyleSource secondarySource = helper.tintManager;
                final ColorPalette2 secondaryStyle = secondarySource.resolveStyle(context, set, android.R.attr.secondaryProgressTint, secondarySource.getDarkStyle());
                if (secondaryStyle != null) {
                    final SecondaryProgressBinder secondaryBinder = new SecondaryProgressBinder(view, view, secondaryStyle, progressBar);
                    if (view.isAttachedToWindow()) {
                        secondaryBinder.onViewAttachedToWindow(view);
                    }
                    view.addOnAttachStateChangeListener(secondaryBinder);
                }
                final StyleSource indeterminateSource = helper.tintManager;
                final ColorPalette2 indeterminateStyle = indeterminateSource.resolveStyle(context, set, android.R.attr.indeterminateTint, indeterminateSource.getDarkStyle());
                if (indeterminateStyle != null) {
                    final IndeterminateTintBinder indeterminateBinder = new IndeterminateTintBinder(view, view, indeterminateStyle, progressBar);
                    if (view.isAttachedToWindow()) {
                        indeterminateBinder.onViewAttachedToWindow(view);
                    }
                    view.addOnAttachStateChangeListener(indeterminateBinder);
                }
            }
            else if (view instanceof Spinner) {
                final Spinner spinner = (Spinner)view;
                final Drawable popupBackground = spinner.getPopupBackground();
                // A spinner without a popup background gets nothing here and goes straight to the
                // generic background bindings.
                if (popupBackground != null) {
                    final Ref.FloatRef elevation = new Ref.FloatRef();
                    // The attribute set is null, so popupElevation comes from the theme's
                    // popupMenuStyle, not from the spinner's XML.
                    final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null,
                            new int[] { android.R.attr.popupElevation }, android.R.attr.popupMenuStyle, 0);
                    final float dimension = obtainStyledAttributes.getDimension(0, 0.0f);
                    obtainStyledAttributes.recycle();
                    elevation.element = dimension;
                    // A zero result, whether missing or set to zero, is replaced by 16dp in
                    // pixels; at density 2.0 that is 32 pixels.
                    if (dimension == 0.0f) {
                        elevation.element = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
                    }
                    final ElevationOverlayProvider popupStyleHelper = new ElevationOverlayProvider(context);
                    final ColorPalette2 defaultStyle = helper.tintManager.getDefaultStyle();
                    // The binder receives the default palette, the Material elevation overlay
                    // helper, the elevation holder and the popup background drawable.
                    final SpinnerTintBinder spinnerBinder = new SpinnerTintBinder(spinner, spinner, defaultStyle, popupStyleHelper, elevation, spinner, popupBackground);
                    if (spinner.isAttachedToWindow()) {
                        spinnerBinder.onViewAttachedToWindow(spinner);
                    }
                    spinner.addOnAttachStateChangeListener(spinnerBinder);
                }
            }
            else {
                if (view instanceof FloatingActionButton) {
                    final FloatingActionButton floatingActionButton = (FloatingActionButton)view;
                    // The app backgroundTint is tried first, then android:backgroundTint, and
                    // getDarkStyle is used when both are null.
                    ColorPalette2 backgroundStyle = helper.tintManager.resolveStyle(context, set, R.attr.backgroundTint, null);
                    if (backgroundStyle == null) {
                        backgroundStyle = helper.tintManager.resolveStyle(context, set, android.R.attr.backgroundTint, null);
                    }
                    final ColorPalette2 fabStyle = backgroundStyle == null ? helper.tintManager.getDarkStyle() : backgroundStyle;
                    final FabBackgroundBinder fabBinder = new FabBackgroundBinder(floatingActionButton, floatingActionButton, fabStyle, floatingActionButton);
                    if (floatingActionButton.isAttachedToWindow()) {
                        fabBinder.onViewAttachedToWindow(floatingActionButton);
                    }
                    floatingActionButton.addOnAttachStateChangeListener(fabBinder);
                    // The FAB also gets image tinting and then returns, so the generic background
                    // bindings below do not run for it.
                    helper.applyImageTint(context, floatingActionButton, set);
                    return;
                }
                if (view instanceof ImageView) {
                    // Plain ImageViews get image tint and still fall through to the generic
                    // background bindings.
                    helper.applyImageTint(context, (ImageView)view, set);
                }
                else if (view instanceof CoordinatorLayout) {
                    final ColorResolver resolver = helper.colorResolver;
                    if (resolver != null) {
                        final ColorExtractor extractor = resolver.extractor;
                        if (extractor != null) {
                            // Binding happens only when resolver, extractor and state are all
                            // non-null. The state is cast to ObservableInt.
                            final ObservableInt primarySource = (ObservableInt)extractor.state;
                            // If the resolver, extractor or state is null the layout keeps only
                            // the generic background bindings.
                            if (primarySource != null) {
                                final CoordinatorBinder coordinatorBinder = new CoordinatorBinder(view, view, primarySource, view);
                                if (view.isAttachedToWindow()) {
                                    coordinatorBinder.onViewAttachedToWindow(view);
                                }
                                view.addOnAttachStateChangeListener(coordinatorBinder);
                            }
                        }
                    }
                }
                else if (view instanceof DrawerLayout) {
                    // The status-bar binding uses the same null checks as for CoordinatorLayout,
                    // but the scrim binder further down is attached whatever their outcome.
                    final ColorResolver resolver = helper.colorResolver;
                    if (resolver != null) {
                        final ColorExtractor extractor = resolver.extractor;
                        if (extractor != null) {
                            final ObservableInt primarySource = (ObservableInt)extractor.state;
                            if (primarySource != null) {
                                final DrawerStatusBarUpdater statusBarUpdater = new DrawerStatusBarUpdater(view, view, primarySource, view);
                                if (view.isAttachedToWindow()) {
                                    statusBarUpdater.onViewAttachedToWindow(view);
                                }
                                view.addOnAttachStateChangeListener(statusBarUpdater);
                            }
                        }
                    }
                    final ColorPalette2 defaultStyle = helper.tintManager.getDefaultStyle();
                    // The scrim binder takes the default palette and the helper itself.
                    final ScrimColorUpdater scrimUpdater = new ScrimColorUpdater(view, view, defaultStyle, view, helper);
                    if (view.isAttachedToWindow()) {
                        scrimUpdater.onViewAttachedToWindow(view);
                    }
                    view.addOnAttachStateChangeListener(scrimUpdater);
                }
                else {
                    if (view instanceof AppBarLayout) {
                        final AppBarLayout appBarLayout = (AppBarLayout)view;
                        final StyleSource style = helper.tintManager;
                        // android:background with getLightStyle as fallback; a null result
                        // returns, and so does the bound case, so an app bar never reaches the
                        // generic bindings.
                        final ColorPalette2 resolveStyle = style.resolveStyle(context, set, android.R.attr.background, style.getLightStyle());
                        if (resolveStyle == null) {
                            return;
                        }
                        final AppBarColorBinding appBarBinding = new AppBarColorBinding(appBarLayout, appBarLayout, resolveStyle, appBarLayout);
                        if (appBarLayout.isAttachedToWindow()) {
                            appBarBinding.onViewAttachedToWindow(appBarLayout);
                        }
                        appBarLayout.addOnAttachStateChangeListener(appBarBinding);
                        return;
                    }
                    if (view instanceof CollapsingToolbarLayout) {
                        final CollapsingToolbarLayout collapsingHeader = (CollapsingToolbarLayout)view;
                        // The title binder gets the palette held in getLightStyle's valueHolder at
                        // this moment, cast to ColorPalette2, rather than the light palette object
                        // itself.
                        final ColorPalette2 colorPalette2 = (ColorPalette2)helper.tintManager.getLightStyle().valueHolder.getValue();
                        final CollapsingTitleBinder titleBinder = new CollapsingTitleBinder(collapsingHeader, collapsingHeader, colorPalette2, collapsingHeader);
                        if (collapsingHeader.isAttachedToWindow()) {
                            titleBinder.onViewAttachedToWindow(collapsingHeader);
                        }
                        collapsingHeader.addOnAttachStateChangeListener(titleBinder);
                        final StyleSource scrimSource = helper.tintManager;
                        // contentScrim with getLightStyle as fallback; both outcomes return before
                        // the generic bindings.
                        final ColorPalette2 scrimStyle = scrimSource.resolveStyle(context, set, R.attr.contentScrim, scrimSource.getLightStyle());
                        if (scrimStyle == null) {
                            return;
                        }
                        final ContentScrimBinder scrimBinder = new ContentScrimBinder(collapsingHeader, collapsingHeader, scrimStyle, collapsingHeader);
                        if (collapsingHeader.isAttachedToWindow()) {
                            scrimBinder.onViewAttachedToWindow(collapsingHeader);
                        }
                        collapsingHeader.addOnAttachStateChangeListener(scrimBinder);
                        return;
                    }
                    if (view instanceof ActionBarContextView) {
                        final ActionBarContextView actionBarContextView = (ActionBarContextView)view;
                        // Bound to getLightStyle with no attribute lookup, then returns.
                        final ColorPalette2 themeData = helper.tintManager.getLightStyle();
                        final ActionBarBinder actionBarBinder = new ActionBarBinder(actionBarContextView, actionBarContextView, themeData, actionBarContextView);
                        if (actionBarContextView.isAttachedToWindow()) {
                            actionBarBinder.onViewAttachedToWindow(actionBarContextView);
                        }
                        actionBarContextView.addOnAttachStateChangeListener(actionBarBinder);
                        return;
                    }
                }
            }
            // Generic bindings for each view that got here: switches, buttons, text views, seek
            // and progress bars, spinners, image views, coordinator and drawer layouts, and
            // unmatched views. Each attribute is looked up with a null default, so only attributes
            // that resolve to a palette get a binder.
            final ColorPalette2 backgroundStyle = helper.tintManager.resolveStyle(context, set, android.R.attr.background, null);
            if (backgroundStyle != null) {
                final ViewBackgroundBinder backgroundBinder = new ViewBackgroundBinder(view, view, backgroundStyle, view);
                if (view.isAttachedToWindow()) {
                    backgroundBinder.onViewAttachedToWindow(view);
                }
                view.addOnAttachStateChangeListener(backgroundBinder);
            }
            // The app backgroundTint and android:backgroundTint have separate binder classes, and
            // a view that sets both gets both.
            final ColorPalette2 backgroundTintStyle = helper.tintManager.resolveStyle(context, set, R.attr.backgroundTint, null);
            if (backgroundTintStyle != null) {
                final BackgroundTintBinder tintBinder = new BackgroundTintBinder(view, view, backgroundTintStyle, view);
                if (view.isAttachedToWindow()) {
                    tintBinder.onViewAttachedToWindow(view);
                }
                view.addOnAttachStateChangeListener(tintBinder);
            }
            final ColorPalette2 platformBackgroundTintStyle = helper.tintManager.resolveStyle(context, set, android.R.attr.backgroundTint, null);
            if (platformBackgroundTintStyle != null) {
                final BackgroundTintBinder2 platformTintBinder = new BackgroundTintBinder2(view, view, platformBackgroundTintStyle, view);
                if (view.isAttachedToWindow()) {
                    platformTintBinder.onViewAttachedToWindow(view);
                }
                view.addOnAttachStateChangeListener(platformTintBinder);
            }
        }
    }

    /**
     * Background mode values; getInstance passes FOLLOW_SYSTEM in its spec.
     */
    public enum ThemeMode {
        FOLLOW_SYSTEM,
        LIGHT,
        DARK,
        BLACK,
        CUSTOM;

        /**
         * values() returns a fresh copy on each call, so ALL keeps one shared array for repeated
         * lookups; writing into it would change it for every reader.
         */
        public static final ThemeMode[] ALL = values();

    }

    /**
     * value differs from the ordinal: FOLLOW_BACKGROUND has ordinal 1 but value 2, CUSTOM ordinal
     * 2 but value 1, so code that stores or compares these must use value, not ordinal().
     */
    public enum ColorSource {
        FOLLOW_ACCENT(0),
        FOLLOW_BACKGROUND(2),
        CUSTOM(1);
        public static final ColorSource[] ALL = values();
        public final int value;

        private ColorSource(final int value) {
            this.value = value;
        }
    }
}
