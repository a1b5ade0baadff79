package app.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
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

public final class ThemeManager implements StyleSource {
    public final EnumStateHolder<ThemeMode> mode;

    // Text colors
    public final ObservableInt textSource;
    public final ColorPalette2 textColors;

    // Primary colors
    public final EnumStateHolder<ColorSource> colorSource;
    public final ObservableInt primarySource;
    public final ColorPalette2 primaryColors;

    // Secondary colors
    public final ObservableInt secondarySource;
    public final ColorPalette2 secondaryColors;

    // Other properties
    public final ObservableFloat opacity;
    public final ObservableFloat strokeWidth;
    public final ObservableFloat fontScale;

    // Observables
    public final ObservableFloat styleSource;
    public final ObservableInt primaryOverlay;

    public StateHolder<Boolean> lightTheme;
    public StateHolder<Boolean> lightActionBar;
    public boolean recreateOnChange;
    public final ObservableInt secondaryOverlay;
    public final ObservableInt tertiaryOverlay;
    public boolean overlayEnabled;
    public int accentIndex;
    public int backgroundIndex;
    public final ArrayMap<BaseActivity, ColorResolver> activityThemes;
    public final ActivityThemeCallbacks activityLifecycleCallbacks;
    public final DarkModeCallbacks componentCallbacks;
    public final ArrayList<BooleanCondition> themeListeners;

    public final ObservableBoolean changeFlag;


    // Bits in defaults select the default value of the matching argument
    public ThemeManager(Application app, ThemeSpec options, String name, int defaults) {
        this(app, (defaults & 2) != 0 ? new ThemeSpec(0, 0, 0, null, null, 511) : options,
                (defaults & 4) != 0 ? "CustomTheme" : name, (defaults & 8) != 0);
    }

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

        // A null or blank name keeps settings in memory only. Any other name selects a
        // SharedPreferences file of that name, opened in private mode 0.
        if (name == null || StringsKt.isBlank(name)) {
            themeData = new DefaultThemeData(options);
        } else {
            final SharedPreferences prefs = app.getSharedPreferences(name, 0);
            themeData = new SharedPrefsThemeStore(prefs, options);
        }

        // Each value is loaded from themeData before its listener is added, so the initial load
        // does not write back through the binding.
        this.mode.setValue(themeData.getBackgroundMode());
        this.mode.addOnPropertyChangedCallback(new ModeChangeCallback(this.mode, this.mode, this, themeData));
        this.colorSource.setValue(themeData.getColorPaletteMode());
        this.colorSource.addOnPropertyChangedCallback(new ProtoCallbackTask(this.colorSource, this.colorSource, this, themeData));

        // Each sync object is registered and then run once by hand, so derived values are correct
        // before any change happens.
        final ColorApplier modeSync = new ColorApplier(this.mode, this, themeData);
        this.mode.addOnPropertyChangedCallback(modeSync);
        modeSync.sync();
        this.changeFlag.addOnPropertyChangedCallback(new ThemeChangeCallback(this.changeFlag, this.changeFlag, this));
        this.textSource.addOnPropertyChangedCallback(new TextColorBinding(this.textSource, this.textSource, this, themeData));
        final TextColorSync textColorSync = new TextColorSync(this.textSource, this);
        this.textSource.addOnPropertyChangedCallback(textColorSync);
        textColorSync.sync();
        final ColorSourceSync colorSourceSync = new ColorSourceSync(this.colorSource, this, themeData);
        this.colorSource.addOnPropertyChangedCallback(colorSourceSync);
        colorSourceSync.sync();
        final ListenerComposite listenerComposite = new ListenerComposite(this.textColors, this.secondarySource);
        listenerComposite.addOnPropertyChangedCallback(new FollowBackgroundObserver(listenerComposite, listenerComposite, this));
        this.textColors.addOnPropertyChangedCallback(new TextColorCallback(this.textColors, this.textColors, this));
        this.primarySource.addOnPropertyChangedCallback(new PrimaryColorBinding(this.primarySource, this.primarySource, this, themeData));

        final PrimaryColorSync primaryColorSync = new PrimaryColorSync(this.primarySource, this);
        this.primarySource.addOnPropertyChangedCallback(primaryColorSync);
        primaryColorSync.sync();
        this.secondarySource.set(themeData.getContentAccent());
        this.secondarySource.addOnPropertyChangedCallback(new BindingCallback(themeData, this));

        // With sync on, one callback listens to both textColors and secondarySource and is run
        // once with property 0 and a null sender. Otherwise only secondarySource drives the
        // secondary sync.
        if (sync) {
            final ColorChangeCallback colorChangeCallback = new ColorChangeCallback(this);
            this.textColors.addOnPropertyChangedCallback(colorChangeCallback);
            this.secondarySource.addOnPropertyChangedCallback(colorChangeCallback);
            colorChangeCallback.onPropertyChanged(0, null);
        }
        else {
            final SecondaryColorSync secondaryColorSync = new SecondaryColorSync(this.secondarySource, this);
            this.secondarySource.addOnPropertyChangedCallback(secondaryColorSync);
            secondaryColorSync.sync();
        }

        this.opacity.setValue(themeData.getStatusBarScale());
        this.opacity.addOnPropertyChangedCallback(new OpacityBinding(this.opacity, this.opacity, this, themeData));
        this.strokeWidth.setValue(themeData.getNavBarScale());
        this.strokeWidth.addOnPropertyChangedCallback(new StrokeWidthBinding(this.strokeWidth, this.strokeWidth, this, themeData));
        this.fontScale.setValue(themeData.getNavBarAlphaFactor());
        this.fontScale.addOnPropertyChangedCallback(new FontScaleBinding(this.fontScale, this.fontScale, this, themeData));
        this.styleSource.setValue(themeData.getCornerRadius());
        this.styleSource.addOnPropertyChangedCallback(new StyleBinding(this.styleSource, this.styleSource, this, themeData));

        final ReportingSuspendLambda styleSync = new ReportingSuspendLambda(this.styleSource, this);
        this.styleSource.addOnPropertyChangedCallback(styleSync);
        // The style listener is primed the same way as the others: register, then run once.
        styleSync.sync();

        final ProgressObserver progressObserver = new ProgressObserver(this.textColors, this);
        this.textColors.addOnPropertyChangedCallback(progressObserver);
        progressObserver.sync();
        final VisibilityBinder visibilityBinder = new VisibilityBinder(appearanceColors, this);
        appearanceColors.addOnPropertyChangedCallback(visibilityBinder);
        visibilityBinder.sync();
        this.lightTheme.addOnPropertyChangedCallback(new DarkModeCallback(this.lightTheme, this.lightTheme, this));
        this.lightActionBar.addOnPropertyChangedCallback(new LightActionBarCallback(this.lightActionBar, this.lightActionBar, this));
        final RequestLauncher requestLauncher = new RequestLauncher(appearanceColors, this);
        appearanceColors.addOnPropertyChangedCallback(requestLauncher);
        requestLauncher.sync();

        final BackgroundTintSync backgroundTintSync = new BackgroundTintSync(accentColors, this);
        accentColors.addOnPropertyChangedCallback(backgroundTintSync);
        backgroundTintSync.sync();
        // A single refresher is shared by all three overlays, so a change to any of them triggers
        // the same refresh.
        final OverlayRefresher overlayRefresher = new OverlayRefresher(this);
        this.primaryOverlay.addOnPropertyChangedCallback(overlayRefresher);
        this.secondaryOverlay.addOnPropertyChangedCallback(overlayRefresher);
        this.tertiaryOverlay.addOnPropertyChangedCallback(overlayRefresher);

        // These objects are created after every listener is in place. The first attachActivity
        // call registers them with the Application.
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
     * This installs per-activity tinting and the theme. It must run before the activity inflates
     * views, because it sets the inflater factory and calls setTheme.
     */
    public final ComponentPresenters attachActivity(final BaseActivity activity, final ThemeConfig themeConfig) {
        final Application app = activity.getApplication();
        // An empty map means no activity is attached yet. The lifecycle and component callbacks
        // are registered once here, and the current configuration is pushed first so the dark-mode
        // state is set before any theme is chosen.
        if (this.activityThemes.isEmpty()) {
            // First attached activity: start following lifecycle and configuration changes
            app.registerActivityLifecycleCallbacks(this.activityLifecycleCallbacks);
            this.componentCallbacks.onConfigurationChanged(app.getResources().getConfiguration());
            app.registerComponentCallbacks(this.componentCallbacks);
        }
        final ComponentPresenters presenter = new ComponentPresenters(this);
        final ColorResolver profile = new ColorResolver(this, themeConfig, presenter, activity);
        this.activityThemes.put(activity, profile);
        final ViewTintApplier callback = new ViewTintApplier(presenter, profile);
        // Fragment hosts collect view-created listeners in a lazily created list. Any other
        // activity gets a Factory2 on its LayoutInflater instead, and a LayoutInflater accepts a
        // factory only once.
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
            layoutInflater.setFactory2(new LayoutInflaterFactory(viewInflaterDelegate));
        }
        final int modeIndex = themeConfig.modeIndex;
        final boolean isLightTheme = this.lightTheme.getValue();
        // modeIndex counts the style variants from 1, so the index is 0 to 3, one per variant. Any other value throws
        // NoWhenBranchMatchedException.
        final int index = modeIndex - 1;
        final int resource;
        if (isLightTheme) {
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
        // The base theme is set first. The later applyStyle calls pass force=true, so each overlay
        // overrides attributes set by the styles before it.
        activity.setTheme(resource);
        final int resource2 = this.lightActionBar.getValue() ? R.style.CustomTheme_Overlay_LightActionBar
                : R.style.CustomTheme_Overlay_DarkActionBar;
        activity.getTheme().applyStyle(resource2, true);
        // The three color overlays apply only while overlayEnabled is true. The alert dialog
        // overlay goes last so its values take effect over the others.
        if (this.overlayEnabled) {
            activity.getTheme().applyStyle(this.primaryOverlay.get(), true);
            activity.getTheme().applyStyle(this.secondaryOverlay.get(), true);
            activity.getTheme().applyStyle(this.tertiaryOverlay.get(), true);
            activity.getTheme().applyStyle(R.style.CustomTheme_MaterialAlertDialogOverlay, true);
        }

        return presenter;
    }

    /**
     * These getters map the roles onto fields: default style is textColors, light style is
     * primaryColors, and dark style is secondaryColors.
     */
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
        return StyleSource.StyleResolver.resolveStyleAttr(this, context, attrs, attrRes, defaultStyle);
    }

    @Override
    public final ObservableFloat getTypography() {
        return this.styleSource;
    }

    public static final class ThemeConfig {
        public final int modeIndex;
        public final ConfigOption configOption;
        public final ColorSourceOption colorSourceOption;
        public final ColorModeOption colorMode;
        public final boolean explicit;

        // Bits in defaults select the default value of the matching argument
        public ThemeConfig(final int modeIndex, final ConfigOption configOption, final int defaults) {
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
                public final boolean enabled;

                public ExplicitOption() {
                    this(true);
                }

                public ExplicitOption(final boolean enabled) {
                    this.enabled = enabled;
                }
            }
        }

        public abstract static class ColorSourceOption {
            public static final class FollowAccentOption extends ColorSourceOption {
                public static final FollowAccentOption INSTANCE = new FollowAccentOption();
            }
            public static final class OtherColorOption extends ColorSourceOption {
            }
        }

        public abstract static class ColorModeOption {
            public static final class FollowModeOption extends ColorModeOption {
                public static final FollowModeOption INSTANCE = new FollowModeOption();
            }
            public static final class OtherModeOption extends ColorModeOption {
            }
        }
    }

    /**
     * Tinting is applied to each inflated view according to its type. Each binder is run at once
     * if the view is already attached, and then registered for later attach and detach events.
     */
    public final class ViewTintApplier implements FragmentHostActivity.ViewCreatedListener {
        public final StyleSource style;
        public final ViewTintHelper helper;

        public ViewTintApplier(final ComponentPresenters style, final ColorResolver resolver) {
            this.style = style;
            this.helper = new ViewTintHelper(style, resolver);
        }

        @Override
        public final void onViewCreated(final Context context, final View view, final AttributeSet set) {
            // If any theme listener reports ready, the view is left untinted. An empty list never
            // skips tinting.
            final ArrayList<BooleanCondition> themeListeners = ThemeManager.this.themeListeners;
            boolean next = false;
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
            if (next) {
                return;
            }
            // Views can opt out of tinting through a layout attribute
            final TypedArray enabledAttributes = context.obtainStyledAttributes(set, SnapshotStateKt.THEME_ENABLED_ATTRS, 0, 0);
            final boolean tintEnabled = enabledAttributes.getBoolean(0, true);
            enabledAttributes.recycle();
            if (!tintEnabled) {
                return;
            }
            if (view instanceof ThemeAwareView) {
                ((ThemeAwareView) view).applyTheme(helper.tintManager);
                return;
            }
            // SwitchCompat is checked before Switch, and Button before TextView. SwitchCompat and
            // Button are subclasses in those pairs, so reordering the checks would send them to
            // the wrong branch.
            if (view instanceof SwitchCompat) {
                final SwitchCompat view3 = (SwitchCompat)view;
                final StyleSource style5 = helper.tintManager;
                final ColorPalette2 resolveStyle6 = style5.resolveStyle(context, set, R.attr.thumbTint, style5.getDarkStyle());
                if (resolveStyle6 != null) {
                    final SwitchThumbBinder thumbBinder = new SwitchThumbBinder(view, view, resolveStyle6, view3);
                    if (view.isAttachedToWindow()) {
                        thumbBinder.onViewAttachedToWindow(view);
                    }
                    view.addOnAttachStateChangeListener(thumbBinder);
                }
                final StyleSource style6 = helper.tintManager;
                final ColorPalette2 resolveStyle7 = style6.resolveStyle(context, set, R.attr.trackTint, style6.getDarkStyle());
                if (resolveStyle7 != null) {
                    final SwitchTrackBinder trackBinder = new SwitchTrackBinder(view, view, resolveStyle7, view3);
                    if (view.isAttachedToWindow()) {
                        trackBinder.onViewAttachedToWindow(view);
                    }
                    view.addOnAttachStateChangeListener(trackBinder);
                }
            }
            else if (view instanceof Switch) {
                final Switch view2 = (Switch)view;
                final StyleSource style3 = helper.tintManager;
                final ColorPalette2 resolveStyle4 = style3.resolveStyle(context, set, android.R.attr.thumbTint, style3.getDarkStyle());
                if (resolveStyle4 != null) {
                    final SwitchViewThumbBinder thumbBinder = new SwitchViewThumbBinder(view, view, resolveStyle4, view2);
                    if (view.isAttachedToWindow()) {
                        thumbBinder.onViewAttachedToWindow(view);
                    }
                    view.addOnAttachStateChangeListener(thumbBinder);
                }
                final StyleSource style4 = helper.tintManager;
                final ColorPalette2 resolveStyle5 = style4.resolveStyle(context, set, android.R.attr.trackTint, style4.getDarkStyle());
                if (resolveStyle5 != null) {
                    final SwitchViewTrackBinder trackBinder = new SwitchViewTrackBinder(view, view, resolveStyle5, view2);
                    if (view.isAttachedToWindow()) {
                        trackBinder.onViewAttachedToWindow(view);
                    }
                    view.addOnAttachStateChangeListener(trackBinder);
                }
            }
            else if (view instanceof Button) {
                final Button button = (Button)view;
                // Buttons marked tintable get their background from the dark style; all others get
                // only text tint.
                final TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(set, SnapshotStateKt.TINT_ACCENT_ATTRS, 0, 0);
                final boolean boolean1 = obtainStyledAttributes2.getBoolean(0, false);
                obtainStyledAttributes2.recycle();
                if (boolean1) {
                    final ColorPalette2 darkStyle = helper.tintManager.getDarkStyle();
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
                helper.applyTextTint(context, (TextView)view, set);
            }
            else if (view instanceof SeekBar) {
                final SeekBar seekBar = (SeekBar)view;
                final StyleSource style7 = helper.tintManager;
                final ColorPalette2 resolveStyle8 = style7.resolveStyle(context, set, R.attr.thumbTint, style7.getDarkStyle());
                if (resolveStyle8 != null) {
                    final SeekThumbBinder thumbBinder = new SeekThumbBinder(view, view, resolveStyle8, seekBar);
                    if (view.isAttachedToWindow()) {
                        thumbBinder.onViewAttachedToWindow(view);
                    }
                    view.addOnAttachStateChangeListener(thumbBinder);
                }
                final StyleSource style8 = helper.tintManager;
                final ColorPalette2 resolveStyle9 = style8.resolveStyle(context, set, android.R.attr.progressTint, style8.getDarkStyle());
                if (resolveStyle9 != null) {
                    final SeekProgressBinder progressBinder = new SeekProgressBinder(view, view, resolveStyle9, seekBar);
                    if (view.isAttachedToWindow()) {
                        progressBinder.onViewAttachedToWindow(view);
                    }
                    view.addOnAttachStateChangeListener(progressBinder);
                }
            }
            else if (view instanceof ProgressBar) {
                final ProgressBar progressBar = (ProgressBar)view;
                final StyleSource style9 = helper.tintManager;
                final ColorPalette2 resolveStyle10 = style9.resolveStyle(context, set, android.R.attr.progressTint, style9.getDarkStyle());
                if (resolveStyle10 != null) {
                    final ProgressTintBinder progressBinder = new ProgressTintBinder(view, view, resolveStyle10, progressBar);
                    if (view.isAttachedToWindow()) {
                        progressBinder.onViewAttachedToWindow(view);
                    }
                    view.addOnAttachStateChangeListener(progressBinder);
                }
                final StyleSource style10 = helper.tintManager;
                final ColorPalette2 resolveStyle11 = style10.resolveStyle(context, set, android.R.attr.secondaryProgressTint, style10.getDarkStyle());
                if (resolveStyle11 != null) {
                    final SecondaryProgressBinder secondaryBinder = new SecondaryProgressBinder(view, view, resolveStyle11, progressBar);
                    if (view.isAttachedToWindow()) {
                        secondaryBinder.onViewAttachedToWindow(view);
                    }
                    view.addOnAttachStateChangeListener(secondaryBinder);
                }
                final StyleSource style11 = helper.tintManager;
                final ColorPalette2 resolveStyle12 = style11.resolveStyle(context, set, android.R.attr.indeterminateTint, style11.getDarkStyle());
                if (resolveStyle12 != null) {
                    final IndeterminateTintBinder indeterminateBinder = new IndeterminateTintBinder(view, view, resolveStyle12, progressBar);
                    if (view.isAttachedToWindow()) {
                        indeterminateBinder.onViewAttachedToWindow(view);
                    }
                    view.addOnAttachStateChangeListener(indeterminateBinder);
                }
            }
            else if (view instanceof Spinner) {
                final Spinner spinner = (Spinner)view;
                final Drawable popupBackground = spinner.getPopupBackground();
                if (popupBackground != null) {
                    final Ref.FloatRef elevation = new Ref.FloatRef();
                    final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null,
                            new int[] { android.R.attr.popupElevation }, android.R.attr.popupMenuStyle, 0);
                    final float dimension = obtainStyledAttributes.getDimension(0, 0.0f);
                    obtainStyledAttributes.recycle();
                    elevation.element = dimension;
                    // A popup elevation of 0, whether missing or explicit, is replaced by 16dp.
                    if (dimension == 0.0f) {
                        elevation.element = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
                    }
                    final ElevationOverlayProvider popupStyleHelper = new ElevationOverlayProvider(context);
                    final ColorPalette2 defaultStyle = helper.tintManager.getDefaultStyle();
                    final SpinnerTintBinder spinnerBinder = new SpinnerTintBinder(spinner, spinner, defaultStyle, popupStyleHelper, elevation, spinner, popupBackground);
                    if (spinner.isAttachedToWindow()) {
                        spinnerBinder.onViewAttachedToWindow(spinner);
                    }
                    spinner.addOnAttachStateChangeListener(spinnerBinder);
                }
            }
            else {
                // A FAB background comes from the app attribute first, then the platform
                // attribute, then the dark style. The method returns early so the generic
                // background handling at the end is skipped.
                if (view instanceof FloatingActionButton) {
                    final FloatingActionButton floatingActionButton = (FloatingActionButton)view;
                    ColorPalette2 resolveStyle14 = helper.tintManager.resolveStyle(context, set, R.attr.backgroundTint, null);
                    if (resolveStyle14 == null) {
                        resolveStyle14 = helper.tintManager.resolveStyle(context, set, android.R.attr.backgroundTint, null);
                    }
                    final ColorPalette2 fabStyle = resolveStyle14 == null ? helper.tintManager.getDarkStyle() : resolveStyle14;
                    final FabBackgroundBinder fabBinder = new FabBackgroundBinder(floatingActionButton, floatingActionButton, fabStyle, floatingActionButton);
                    if (floatingActionButton.isAttachedToWindow()) {
                        fabBinder.onViewAttachedToWindow(floatingActionButton);
                    }
                    floatingActionButton.addOnAttachStateChangeListener(fabBinder);
                    helper.applyImageTint(context, floatingActionButton, set);
                    return;
                }
                if (view instanceof ImageView) {
                    helper.applyImageTint(context, (ImageView)view, set);
                }
                else if (view instanceof CoordinatorLayout) {
                    final ColorResolver resolver = helper.colorResolver;
                    if (resolver != null) {
                        final ColorExtractor extractor = resolver.extractor;
                        if (extractor != null) {
                            // Binding happens only when resolver, extractor and state are all
                            // non-null. The state is cast to ObservableInt.
                            final ObservableInt primarySource2 = (ObservableInt)extractor.state;
                            if (primarySource2 != null) {
                                final CoordinatorBinder coordinatorBinder = new CoordinatorBinder(view, view, primarySource2, view);
                                if (view.isAttachedToWindow()) {
                                    coordinatorBinder.onViewAttachedToWindow(view);
                                }
                                view.addOnAttachStateChangeListener(coordinatorBinder);
                            }
                        }
                    }
                }
                else if (view instanceof DrawerLayout) {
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
                        // The title binder receives the palette currently held at bind time, not
                        // the live light style.
                        final ColorPalette2 colorPalette2 = (ColorPalette2)helper.tintManager.getLightStyle().valueHolder.getValue();
                        final CollapsingTitleBinder titleBinder = new CollapsingTitleBinder(collapsingHeader, collapsingHeader, colorPalette2, collapsingHeader);
                        if (collapsingHeader.isAttachedToWindow()) {
                            titleBinder.onViewAttachedToWindow(collapsingHeader);
                        }
                        collapsingHeader.addOnAttachStateChangeListener(titleBinder);
                        final StyleSource style2 = helper.tintManager;
                        final ColorPalette2 resolveStyle3 = style2.resolveStyle(context, set, R.attr.contentScrim, style2.getLightStyle());
                        if (resolveStyle3 == null) {
                            return;
                        }
                        final ContentScrimBinder scrimBinder = new ContentScrimBinder(collapsingHeader, collapsingHeader, resolveStyle3, collapsingHeader);
                        if (collapsingHeader.isAttachedToWindow()) {
                            scrimBinder.onViewAttachedToWindow(collapsingHeader);
                        }
                        collapsingHeader.addOnAttachStateChangeListener(scrimBinder);
                        return;
                    }
                    if (view instanceof ActionBarContextView) {
                        final ActionBarContextView actionBarContextView = (ActionBarContextView)view;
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
            // Views not handled by a type branch that returned early reach this point, where
            // background and both backgroundTint attributes are bound independently.
            final ColorPalette2 resolveStyle15 = helper.tintManager.resolveStyle(context, set, android.R.attr.background, null);
            if (resolveStyle15 != null) {
                final ViewBackgroundBinder backgroundBinder = new ViewBackgroundBinder(view, view, resolveStyle15, view);
                if (view.isAttachedToWindow()) {
                    backgroundBinder.onViewAttachedToWindow(view);
                }
                view.addOnAttachStateChangeListener(backgroundBinder);
            }
            final ColorPalette2 resolveStyle16 = helper.tintManager.resolveStyle(context, set, R.attr.backgroundTint, null);
            if (resolveStyle16 != null) {
                final BackgroundTintBinder tintBinder = new BackgroundTintBinder(view, view, resolveStyle16, view);
                if (view.isAttachedToWindow()) {
                    tintBinder.onViewAttachedToWindow(view);
                }
                view.addOnAttachStateChangeListener(tintBinder);
            }
            final ColorPalette2 resolveStyle17 = helper.tintManager.resolveStyle(context, set, android.R.attr.backgroundTint, null);
            if (resolveStyle17 != null) {
                final BackgroundTintBinder2 tintBinder2 = new BackgroundTintBinder2(view, view, resolveStyle17, view);
                if (view.isAttachedToWindow()) {
                    tintBinder2.onViewAttachedToWindow(view);
                }
                view.addOnAttachStateChangeListener(tintBinder2);
            }
        }
    }

    public enum ThemeMode {
        FOLLOW_SYSTEM,
        LIGHT,
        DARK,
        BLACK,
        CUSTOM;

        public static final ThemeMode[] ALL = values();

    }

    /**
     * value does not follow declaration order: FOLLOW_BACKGROUND is 2 and CUSTOM is 1.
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
