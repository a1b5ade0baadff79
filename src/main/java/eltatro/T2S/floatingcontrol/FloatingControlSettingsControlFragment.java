package eltatro.T2S.floatingcontrol;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import app.core.AdUtils;
import app.core.AppContext;
import common.BaseSettingsFragment;
import app.core.BinderMapper;
import common.BuildersKt;
import app.core.CoroutineUtils;
import common.FloatingControlBinding;
import app.core.FloatingControlPrefs;
import app.core.FloatingSettingsObserver;
import app.core.LazyViewModel;
import common.MathUtils;
import app.core.ObservableState;
import common.ObservableValue;
import app.core.OverlayPermissionManager;
import common.OverlayPermissionRefresher;
import common.PermissionAlphaObserver;
import app.core.ReflectionHolder;
import app.core.Resource;
import app.core.SplitProgressDrawable;
import common.ThemeColors;
import app.core.ThemeManager;
import app.core.ValueHolder4;
import app.core.ViewModelBase;
import common.ViewLifecycleOwner;

public final class FloatingControlSettingsControlFragment extends BaseSettingsFragment {

    public static final class VM extends ViewModelBase {

        public final OverlayPermissionManager settings;

        public final ObservableState<Resource<Boolean>> visibleState;

        public VM(final OverlayPermissionManager settings) {
            super();
            this.settings = settings;
            this.visibleState = new ObservableState<>();
            ValueHolder4<Boolean> permissionState = settings.overlayPermissionState;
            // The view model relays every change of the overlay permission into visibleState, so
            // the fragment sees permission changes while this model lives.
            permissionState.observe(this, new FloatingControlSettingsControlFragment$VM$VisibilityObserver(permissionState, permissionState, this));
        }
    }

    /**
     * The view model is created lazily and scoped to this fragment's own ViewModelStore, so it
     * survives configuration changes but not removal of the fragment.
     */
    public final LazyViewModel viewModel = CoroutineUtils.newAsyncHolder(this, ReflectionHolder.getOrCreateKotlinClass(VM.class), new FloatingControlSettingsControlFragment$ViewModelStoreProvider(new FloatingControlSettingsControlFragment$OwnerProvider(this)), null);

    // Dims the preview while the permission is granted but the control is disabled.
    public static final void applyAlpha(final OverlayPermissionManager settings, final FloatingControlBinding binding) {
        final boolean enabled = FloatingControlPrefs.enabledFlag.getValue().booleanValue();
        final boolean permissionGranted = settings.overlayPermissionState.getValue().booleanValue();
        binding.controlContainer.setAlpha((!enabled && permissionGranted) ? 0.4F : 1.0F);
    }

    @Override
    public final void R(final Bundle bundle) {
        super.R(bundle);
        OverlayPermissionManager settings = ((VM) viewModel.getValue()).settings;
        // Registered as a lifecycle observer so the overlay permission state is refreshed as the
        // fragment's lifecycle advances, for instance after returning from system settings.
        addLifecycleObserver(new OverlayPermissionRefresher(settings));
        final ObservableState<Resource<Boolean>> visibleState = ((VM) viewModel.getValue()).visibleState;
        // Observed with the fragment as owner rather than the view owner, so switching the child
        // fragment follows the fragment lifecycle.
        visibleState.observe(this, new FloatingControlSettingsControlFragment$FragmentSwitcher(visibleState, visibleState, this));
    }

    @Override
    public final void onViewCreated(final View view, ViewLifecycleOwner owner, final Bundle bundle) {
        OverlayPermissionManager settings = ((VM) viewModel.getValue()).settings;
        View controlView = view.findViewById(eltatro.T2S.R.id.floating_control);
        // Static reads that only initialize the binding classes.
        int initFlag = FloatingControlBinding.h0;
        DataBinderMapperImpl mapper = BinderMapper.mapper;
        FloatingControlBinding binding = (FloatingControlBinding) ViewDataBinding.j(eltatro.T2S.R.layout.floating_control, controlView, null);
        FloatingControlPrefs prefs = FloatingControlPrefs.INSTANCE;
        binding.setPrefs(prefs);
        binding.S(owner);
        binding.playButton.setImageResource(eltatro.T2S.R.drawable.ic_play_arrow_black_24dp);
        ObservableValue<Boolean> permissionState = settings.overlayPermissionState;
        // Both the permission state and the enabled flag feed the preview alpha, so each gets its
        // own observer tied to the view lifecycle.
        permissionState.observe(owner, new PermissionAlphaObserver(permissionState, permissionState, settings, binding));
        ObservableValue<Boolean> enabledFlag = FloatingControlPrefs.enabledFlag;
        enabledFlag.observe(owner, new FloatingSettingsObserver(enabledFlag, enabledFlag, settings, binding));
        // The shared theme manager is created on first use and then reused; the theme settings
        // fragment performs the same lazy creation, so whichever runs first builds it.
        if (AdUtils.sAdHandle == null) {
            AdUtils.sAdHandle = new ThemeManager(AppContext.getApplication(), new ThemeColors(-328966, -11751600, -11751600, null, null, 504), "floating_theme", false);
        }
        SplitProgressDrawable drawable = BuildersKt.applyTheme(binding, AdUtils.sAdHandle);
        // The preview progress is held at a fixed 0.618, clamped to the 0..1 range the drawable
        // expects.
        drawable.progress = MathUtils.coerceInFloat(0.618F, 0.0F, 1.0F);
        drawable.invalidateSelf();
        binding.speakingText.setText(eltatro.T2S.R.string.fc_speaking_text);
    }
}
