/*
 * Floating playback control window. Its visibility follows the overlay flag, the count of resumed
 * settings or purchase activities, and a pending hash matched against the player's source. The
 * constructor attaches a player listener, counts eligible activities already resumed, computes
 * visibility once and then registers activity lifecycle callbacks; onCreate removes that listener
 * and those callbacks. onViewCreated binds buttons and observers to each new view, and show gates
 * on the overlay permission. The position is saved to and read from the same preference keys.
 */
package app.core;

import eltatro.T2S.base.frame.settings.SettingSubActivity;
import eltatro.T2S.billing.purchase.PurchaseActivity;
import android.app.Activity;
import android.app.Application;
import android.graphics.PointF;
import android.provider.Settings;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import eltatro.T2S.R;
import eltatro.T2S.floatingcontrol.FloatingControlSettingsActivity;
import eltatro.android.lifecycle.LifecycleExtensionsKt;
import eltatro.android.lifecycle.SyncLifecycleOwner;

import java.util.ArrayList;

import kotlin.reflect.KMutableProperty1;

public final class FloatingControlViewModel extends FloatingWindow {
    public final FloatingControlHolder holder;
    public final PlayPauseController playPauseController;
    public final Player player;
    public long lastTimestamp;
    /**
     * Nonzero while a hash is pending. updateVisibility keeps the control hidden while it equals
     * the hash of the player's current source, and resets it to 0 once they differ.
     */
    public int pendingActivityHash;
    /**
     * Number of resumed eligible activities; updateVisibility shows the control only while this is
     * 0.
     */
    public int activeCount;
    public final Application application;
    public final OverlayPermissionManager permissionManager;
    public final CommonUtils purchaseSupport;
    public final ActivityCallbacks activityCallbacks;
    public final PlayerCallback playerCallback;
    public final ValueHolder4<Boolean> overlayVisible;
    public final int layoutRes;
    /**
     * When true, the fallback branch of updateVisibility leaves the control as it is instead of
     * hiding it.
     */
    public boolean dismissed;

    public FloatingControlViewModel(Application application, OverlayPermissionManager permissions, Player player, CommonUtils media) {
        super(application);
        this.application = application;
        this.permissionManager = permissions;
        this.player = player;
        this.purchaseSupport = media;
        this.showAnimation = new WindowAnimations.Enter();
        this.hideAnimation = new WindowAnimations.Exit();
        ValueHolder4 visible = new ValueHolder4<>(Boolean.FALSE);
        // Assigned before it is observed: the observer is called at once with the current value.
        this.overlayVisible = visible;
        visible.observeForever(new BooleanResultHandler(visible, visible, this));
        this.playerCallback = new PlayerCallback(this);
        this.activityCallbacks = new ActivityCallbacks(this);
        this.holder = new FloatingControlHolder(this.overlayVisible);
        this.layoutRes = R.layout.floating_control;
        this.playPauseController = new PlayPauseController();
        // The player listener is attached first, so a player already playing is reported at once
        // through onSpeakStart.
        player.addListener(this.playerCallback);
        if (player.isPlaying()) {
            this.playerCallback.onSpeakStart();
        }

        // Count the resumed activities that already cover the floating control
        Lifecycle.State resumed = Lifecycle.State.RESUMED;
        ArrayList<ActivityRegistry.ActivityHolder> resumedActivityTrackers = new ArrayList<>();
        for (ActivityRegistry.ActivityHolder tracked : ActivityRegistry.activities) {
            if (tracked.activity instanceof LifecycleOwner && ((LifecycleOwner) tracked.activity).getLifecycle().getCurrentState().isAtLeast(resumed)) {
                resumedActivityTrackers.add(tracked);
            }
        }
        ArrayList<Activity> resumedActivities = new ArrayList<>(resumedActivityTrackers.size());
        for (ActivityRegistry.ActivityHolder tracked : resumedActivityTrackers) {
            resumedActivities.add(tracked.activity);
        }
        boolean empty = resumedActivities.isEmpty();
        int count = 0;
        if (!empty) {
            for (Activity resumedActivity : resumedActivities) {
                // Activities that are not LifecycleOwners are never counted. Passing
                // Integer.MAX_VALUE throws instead of wrapping to a negative count.
                if (isEligibleActivity(resumedActivity) && ++count < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }

        this.activeCount = count;
        // Runs before the lifecycle callbacks are registered, so the first visibility comes from
        // this snapshot count alone.
        this.updateVisibility();
        // Registered last; later activity changes reach this view model through activityCallbacks.
        this.application.registerActivityLifecycleCallbacks(this.activityCallbacks);
    }

    /**
     * Writes the relative position under the keys getInitialPosition reads: each setting's own
     * name, or its property's name when that is null. Each coordinate goes through its own edit
     * and apply, so the two writes are separate.
     */
    public static final void savePosition(FloatingControlViewModel viewModel) {
        PreferenceStore store = FloatingControlPrefs.instance;
        float posX = viewModel.getRelativeX();
        PreferenceStore.SpeedSetting settingX = FloatingControlPrefs.posX;
        KMutableProperty1[] properties = FloatingControlPrefs.posProperties;
        KMutableProperty1 propertyX = properties[0];
        String keyX = settingX.name;
        String posXKey = keyX == null ? propertyX.getName() : keyX;
        store.preferences.edit().putFloat(posXKey, posX).apply();
        float posY = viewModel.getRelativeY();
        PreferenceStore.SpeedSetting settingY = FloatingControlPrefs.posY;
        KMutableProperty1 propertyY = properties[1];
        String keyY = settingY.name;
        String posYKey = keyY == null ? propertyY.getName() : keyY;
        store.preferences.edit().putFloat(posYKey, posY).apply();
    }

    /**
     * Removes the player listener and the activity lifecycle callbacks that the constructor
     * registered.
     */
    @Override
    public final void onCreate() {
        this.player.removeListener(this.playerCallback);
        this.application.unregisterActivityLifecycleCallbacks(this.activityCallbacks);
    }

    /**
     * Removes the play/pause controller's listener from the engine registry and drops its icon and
     * view references.
     */
    @Override
    public final void onDestroyed() {
        PlayPauseController controller = this.playPauseController;
        EngineRegistry.removeCallback(controller.playbackListener);
        controller.playIcon = null;
        controller.pauseIcon = null;
        controller.imageView = null;
    }

    /**
     * Wires a newly inflated view. The play/pause controller binds to its button, and each of
     * seven buttons gets a drag listener; stop and settings pass false where the others pass true.
     * The progress and spoken-text observers are tied to owner, so LiveData stops them when that
     * lifecycle is destroyed.
     */
    @Override
    public final void onViewCreated(View view, SyncLifecycleOwner owner) {
        FloatingControlBinding binding = new FloatingControlBinding(null, view);
        binding.setPrefs(FloatingControlPrefs.instance);
        binding.setLifecycleOwner(owner);
        this.playPauseController.bind(binding.playPauseButton);
        attachDrag(binding.closeButton, new FloatingControlButton.Close(this), true);
        attachDrag(binding.previousButton, new FloatingControlButton.Previous(this), true);
        attachDrag(binding.playPauseButton, new FloatingControlButton.PlayPause(this), true);
        attachDrag(binding.nextButton, new FloatingControlButton.Next(this), true);
        attachDrag(binding.stopButton, new FloatingControlButton.Stop(this), false);
        attachDrag(binding.expandButton, new FloatingControlButton.Expand(this), true);
        attachDrag(binding.settingsButton, new SettingsGestureListener(this, this), false);

        // The control is drawn in the default colours (the floating theme stays out of the build):
        // its background is the progress outline, as in the settings preview.
        SplitProgressDrawable progressDrawable = new SplitProgressDrawable(view.getContext());
        binding.controlContainer.setBackground(progressDrawable);
        SpeechStateHolder state = this.player.getMetadata();
        LiveData<Float> progress = state.progress;
        progress.observe(owner, value -> {
            // Each progress value goes straight into the drawable, which is then redrawn.
            progressDrawable.progress = value;
            progressDrawable.invalidateSelf();
        });
        LiveData<CharSequence> spokenText = state.spokenText;
        spokenText.observe(owner, binding.speakingText::setText);
    }

    /**
     * Rechecks the overlay permission on every show and publishes the result before acting.
     * Without the permission the window is not shown and an error toast appears instead.
     */
    @Override
    public final void show(boolean fromUser) {
        OverlayPermissionManager sb = this.permissionManager;
        boolean allowed = Settings.canDrawOverlays(sb.application);
        sb.overlayPermissionState.setValue(allowed);
        if (allowed) {
            super.show(fromUser);
        } else {
            ToastNotifier toastHelper = ToastNotifier.instance;
            // The toast helper is created on first use and kept in its static instance.
            if (toastHelper == null) {
                toastHelper = new ToastNotifier(AppContext.requireApplication());
                ToastNotifier.instance = toastHelper;
            }
            toastHelper.showErrorToast(R.string.fc_err_need_permission);
        }

    }

    /**
     * Chooses between show and hide. Example: with overlayVisible true and activeCount 0 the
     * control is shown; with activeCount 1 it is hidden, unless dismissed is true, in which case
     * nothing changes.
     */
    public final void updateVisibility() {
        // Does nothing once the lifecycle is destroyed.
        if (LifecycleExtensionsKt.isDestroyed(this.lifecycleRegistry)) {
            return;
        }
        if (this.pendingActivityHash != 0) {
            MediaFormat2<?> media = this.player.getSource();
            // With no current source the hash is 0, which never equals a nonzero pending hash, so
            // the pending hash is cleared.
            int mediaHash = media != null ? media.hashCode() : 0;
            if (this.pendingActivityHash == mediaHash) {
                hide(true, false);
                return;
            }
            this.pendingActivityHash = 0;
        }

        if (this.overlayVisible.getValue().booleanValue() && this.activeCount == 0) {
            this.show(true);
        } else if (!this.dismissed) {
            hide(true, false);
        }
    }

    /**
     * Activities of these three types count toward activeCount; while any is counted,
     * updateVisibility does not show the control.
     */
    public final boolean isEligibleActivity(Activity activity) {
        return activity instanceof FloatingControlSettingsActivity || activity instanceof SettingSubActivity || activity instanceof PurchaseActivity;
    }

    /**
     * Reads the stored position with each setting's value as the default, so a first run starts at
     * those defaults.
     */
    @Override
    public final PointF getInitialPosition() {
        PreferenceStore store = FloatingControlPrefs.instance;
        PreferenceStore.SpeedSetting settingX = FloatingControlPrefs.posX;
        KMutableProperty1[] properties = FloatingControlPrefs.posProperties;
        KMutableProperty1 propertyX = properties[0];
        String keyX = settingX.name;
        String posXKey = keyX == null ? propertyX.getName() : keyX;
        float defaultX = settingX.value;
        float x = store.preferences.getFloat(posXKey, defaultX);
        PreferenceStore.SpeedSetting settingY = FloatingControlPrefs.posY;
        KMutableProperty1 propertyY = properties[1];
        String keyY = settingY.name;
        String posYKey = keyY == null ? propertyY.getName() : keyY;
        float defaultY = settingY.value;
        float y = store.preferences.getFloat(posYKey, defaultY);
        return new PointF(x, y);
    }

    @Override
    public final int getLayoutRes() {
        return this.layoutRes;
    }

    /**
     * Exposes the overlay flag as read-only LiveData, together with a counter of recent
     * increments.
     */
    public static final class FloatingControlHolder {
        public final LiveData<Boolean> overlayVisible;
        public final ValueHolder4<Integer> counter;

        public FloatingControlHolder(ValueHolder4 overlayVisible) {
            this.overlayVisible = overlayVisible;
            this.counter = new ValueHolder4<>(0);
        }

        /**
         * Raises the counter now and lowers it after a 3000 delay on the main handler. Example:
         * calls at 0 and 1000 give 1, then 2, then 1 at 3000 and 0 at 4000.
         */
        public final void incrementCounter() {
            ValueHolder4<Integer> counter = this.counter;
            counter.setValue(counter.getValue().intValue() + 1);
            MainHandler.postDelayed(() -> counter.setValue(counter.getValue().intValue() - 1), 3000L);
        }
    }
}
