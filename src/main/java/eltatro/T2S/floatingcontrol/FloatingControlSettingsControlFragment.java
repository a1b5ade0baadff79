/*
 * Drives the floating-control settings screen. A lazily created view model, scoped to this
 * fragment through the owner and store providers, observes the overlay-permission state and
 * republishes it as one-shot values. onCreate registers a lifecycle refresher for the permission
 * and a switcher that picks the options or the permission-request child. Once the view exists, a
 * preview of the floating control is bound to the shared prefs. That preview is handed to
 * observers of both the permission state and the enabled flag.
 */
package eltatro.T2S.floatingcontrol;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;

import app.core.FloatingControlBinding;
import app.core.FloatingControlPrefs;
import app.core.FloatingSettingsObserver;
import app.core.HiltFragmentBase2;
import app.core.ObservableState;
import app.core.OverlayPermissionManager;
import app.core.OverlayPermissionRefresher;
import app.core.Resource;
import app.core.SplitProgressDrawable;
import app.core.ValueHolder4;
import app.core.ViewModelBase;
import kotlin.jvm.internal.Reflection;

public final class FloatingControlSettingsControlFragment extends HiltFragmentBase2 {

    /**
     * Holds the permission manager and turns its permission values into consumable visibility
     * events for the fragment.
     */
    public static final class VM extends ViewModelBase {

        public final OverlayPermissionManager settings;

        public final ObservableState<Resource<Boolean>> visibleState;

        public VM(final OverlayPermissionManager settings) {
            super();
            this.settings = settings;
            // This must exist before the observer below is attached, since that observer writes
            // into it; the view model itself is passed as the owner.
            this.visibleState = new ObservableState<>();
            ValueHolder4<Boolean> permissionState = settings.overlayPermissionState;
            permissionState.observe(this, new FloatingControlSettingsControlFragment$VM$VisibilityObserver(permissionState, permissionState, this));
        }
    }

    /**
     * The view model is resolved on the first getValue() and taken from this fragment's store, so
     * onCreate and onViewCreatedWithBindings read the same instance.
     */
    public final ViewModelLazy<VM> viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(VM.class),
            new FloatingControlSettingsControlFragment$ViewModelStoreProvider(new FloatingControlSettingsControlFragment$OwnerProvider(this)),
            this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);

    // Dims the preview while the permission is granted but the control is disabled.
    public static final void applyAlpha(final OverlayPermissionManager settings, final FloatingControlBinding binding) {
        // Example: with enabled false and the permission granted, alpha is 0.4; with enabled true,
        // or with the permission not granted, alpha is 1.0.
        final boolean enabled = FloatingControlPrefs.enabledFlag.getValue().booleanValue();
        final boolean permissionGranted = settings.overlayPermissionState.getValue().booleanValue();
        binding.controlContainer.setAlpha((!enabled && permissionGranted) ? 0.4F : 1.0F);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        OverlayPermissionManager settings = viewModel.getValue().settings;
        // Registered on this fragment's lifecycle, so the permission refresh follows the
        // fragment's lifecycle events.
        getLifecycle().addObserver(new OverlayPermissionRefresher(settings));
        final ObservableState<Resource<Boolean>> visibleState = viewModel.getValue().visibleState;
        // Bound to the fragment rather than the view owner; the switcher only uses the child
        // fragment manager, which outlives the view.
        visibleState.observe(this, new FloatingControlSettingsControlFragment$FragmentSwitcher(visibleState, visibleState, this));
    }

    @Override
    public final void onViewCreatedWithBindings(final View view, LifecycleOwner owner, final Bundle bundle) {
        OverlayPermissionManager settings = viewModel.getValue().settings;
        View controlView = view.findViewById(eltatro.T2S.R.id.floating_control);
        FloatingControlBinding binding = new FloatingControlBinding(null, controlView);
        FloatingControlPrefs prefs = FloatingControlPrefs.instance;
        // Prefs and the lifecycle owner must both be set for the binding's values to stay updated
        // while the view lives.
        binding.setPrefs(prefs);
        binding.setLifecycleOwner(owner);
        // The preview always shows the play icon, whatever the playback state.
        binding.playPauseButton.setImageResource(eltatro.T2S.R.drawable.ic_play_arrow_black_24dp);
        ValueHolder4<Boolean> permissionState = settings.overlayPermissionState;
        // Both this source and the enabled flag below get an observer with the same settings and
        // binding, tied to the view owner, so they stop with the view.
        permissionState.observe(owner, new FloatingSettingsObserver(permissionState, permissionState, settings, binding));
        ValueHolder4<Boolean> enabledFlag = FloatingControlPrefs.enabledFlag;
        enabledFlag.observe(owner, new FloatingSettingsObserver(enabledFlag, enabledFlag, settings, binding));
        SplitProgressDrawable drawable = new SplitProgressDrawable(controlView.getContext());
        binding.controlContainer.setBackground(drawable);
        // The preview progress is held at a fixed 0.618, within the 0..1 range the drawable
        // expects.
        drawable.progress = 0.618F;
        // Progress is written as a plain field, which does not redraw by itself; invalidateSelf
        // makes the new value show.
        drawable.invalidateSelf();
        binding.speakingText.setText(eltatro.T2S.R.string.fc_speaking_text);
    }
}
