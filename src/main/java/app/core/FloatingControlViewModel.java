package app.core;

import android.app.Activity;
import android.app.Application;
import android.graphics.PointF;
import android.provider.Settings;
import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;

import eltatro.T2S.R;
import eltatro.T2S.base.frame.settings.SettingSubActivity;
import eltatro.T2S.billing.purchase.PurchaseActivity;
import eltatro.T2S.floatingcontrol.FloatingControlSettingsActivity;
import eltatro.android.lifecycle.LifecycleExtensionsKt;
import eltatro.android.lifecycle.SyncLifecycleOwner;

import java.util.ArrayList;

/**
 * Floating playback control window, shown only with overlay permission and while no eligible
 * activity is resumed.
 */
public final class FloatingControlViewModel extends FloatingWindow {
    public final FloatingControlHolder holder;
    public final PlayPauseController playPauseController;
    public final Player player;
    public long lastTimestamp;
    public int pendingActivityHash;
    public int activeCount;
    public final Application application;
    public final OverlayPermissionManager permissionManager;
    public final PurchaseSupport purchaseSupport;
    public final ActivityCallbacks activityCallbacks;
    public final PlayerCallback playerCallback;
    public final ValueHolder4<Boolean> overlayVisible;
    public final ObserverHolder observerHolder;
    public final int layoutRes;
    public boolean dismissed;

    public FloatingControlViewModel(Application application, OverlayPermissionManager permissions, Player player, CommonUtils media) {
        super(application);
        this.application = application;
        this.permissionManager = permissions;
        this.player = player;
        this.purchaseSupport = media;
        this.enterAnimation = new WindowAnimations.Enter();
        this.exitAnimation = new WindowAnimations.Exit();
        ValueHolder4 visible = new ValueHolder4<>(Boolean.FALSE);
        visible.addObserver(new BooleanResultHandler(visible, visible, this));
        this.overlayVisible = visible;
        this.observerHolder = new ObserverHolder(new VisibilityCallback(this));
        this.playerCallback = new PlayerCallback(this);
        this.activityCallbacks = new ActivityCallbacks(this);
        this.holder = new FloatingControlHolder(this.overlayVisible);
        this.layoutRes = R.layout.floating_control;
        this.playPauseController = new PlayPauseController();
        // The player listener is attached first, so a player already playing is reported at once
        // through onReady.
        player.addListener(this.playerCallback);
        if (player.isPlaying()) {
            this.playerCallback.onReady();
        }

        // Count the resumed activities that already cover the floating control
        Lifecycle.State resumed = Lifecycle.State.RESUMED;
        ArrayList<ActivityTracker.TrackedActivity> resumedActivityTrackers = new ArrayList<>();
        for (ActivityTracker.TrackedActivity tracked : ActivityTracker.activities) {
            if (tracked.state.isAtLeast(resumed)) {
                resumedActivityTrackers.add(tracked);
            }
        }
        ArrayList<Activity> resumedActivities = new ArrayList<>(CollectionExtensions.capacityOf(resumedActivityTrackers));
        for (ActivityTracker.TrackedActivity tracked : resumedActivityTrackers) {
            resumedActivities.add(tracked.activity);
        }
        boolean empty = resumedActivities.isEmpty();
        int count = 0;
        if (!empty) {
            for (Activity resumedActivity : resumedActivities) {
                // Counting past Integer.MAX_VALUE wraps negative, which is reported as an
                // overflow.
                if (isEligibleActivity(resumedActivity) && ++count < 0) {
                    CommonFunctions.throwCountOverflow();
                    throw null;
                }
            }
        }

        // The count must be set before updateVisibility, which shows the window only when it is
        // zero.
        this.activeCount = count;
        this.updateVisibility();
        // Lifecycle callbacks registered here are removed again in onCreate, together with the
        // player listener.
        this.application.registerActivityLifecycleCallbacks(this.activityCallbacks);
    }

    /**
     * Saves the relative position under each setting's key, or the property name when that key is
     * null.
     */
    public static final void savePosition(FloatingControlViewModel viewModel) {
        PreferenceStore obj = FloatingControlPrefs.instance;
        float posX = viewModel.getRelativeX();
        SpeedSetting settingX = FloatingControlPrefs.posXKey;
        PropertyRef<Object>[] properties = FloatingControlPrefs.properties;
        CallableRef propertyX = properties[0];
        String keyX = settingX.key;
        String posXKey = keyX == null ? propertyX.getName() : keyX;
        // Each coordinate is written with its own asynchronous apply.
        obj.preferences.edit().putFloat(posXKey, posX).apply();
        float posY = viewModel.getRelativeY();
        SpeedSetting settingY = FloatingControlPrefs.posYKey;
        CallableRef propertyY = properties[1];
        String keyY = settingY.key;
        String posYKey = keyY == null ? propertyY.getName() : keyY;
        obj.preferences.edit().putFloat(posYKey, posY).apply();
    }

    @Override
    public final void onCreate() {
        this.player.removeListener(this.playerCallback);
        this.application.unregisterActivityLifecycleCallbacks(this.activityCallbacks);
    }

    /**
     * Drops view and icon references so the controller does not hold the window after it is
     * destroyed.
     */
    @Override
    public final void onLifecycleDestroyed() {
        PlayPauseController controller = this.playPauseController;
        EventHandler.release(controller.playbackListener);
        controller.playIcon = null;
        controller.pauseIcon = null;
        controller.imageView = null;
    }

    @Override
    public final void onViewCreated(View view, SyncLifecycleOwner owner) {
        int version = FloatingControlBinding.bindingVersion;
        DataBinderMapperImpl mapper = BindingMapperHolder.mapper;
        FloatingControlBinding binding = (FloatingControlBinding) ViewDataBinding.j(R.layout.floating_control, view, null);
        binding.setHolder(this.holder);
        binding.setPreferences(FloatingControlPrefs.instance);
        binding.setLifecycleOwner(owner);
        this.playPauseController.bind(binding.playPauseButton);
        // The last argument to attachDrag differs per button: stop and settings pass false, the
        // others true.
        attachDrag(binding.closeButton, new CloseAction(this, this), true);
        attachDrag(binding.previousButton, new PreviousAction(this, this), true);
        attachDrag(binding.playPauseButton, new PlayPauseAction(this, this), true);
        attachDrag(binding.nextButton, new NextAction(this, this), true);
        attachDrag(binding.stopButton, new StopAction(this, this), false);
        attachDrag(binding.expandButton, new ExpandAction(this), true);
        attachDrag(binding.settingsButton, new SettingsAction(this, this), false);

        // The theme manager is created once and cached for later windows.
        ThemeManager themeManager = AdUtils.sAdHandle;
        if (themeManager == null) {
            themeManager = new ThemeManager(AppContext.getApplication(), new ThemeColors(-328966, -11751600, -11751600, null, null, 504), "floating_theme", false);
            AdUtils.sAdHandle = themeManager;
        }
        SplitProgressDrawable progressDrawable = Helpers2.attachRevealEffect(binding, themeManager);
        LiveData playing = this.player.getPlaybackState().playing;
        PlayingRenderer small = new PlayingRenderer(progressDrawable);
        playing.observe(owner, new CallbackObserver(2, small));
        LiveData paused = this.player.getPlaybackState().paused;
        IconUpdater iconUpdater = new IconUpdater(binding);
        paused.observe(owner, new ActionInvoker(2, iconUpdater));
    }

    @Override
    public final void show(boolean fromUser) {
        OverlayPermissionManager sb = this.permissionManager;
        // Permission is checked on every show, and the stored permission state is refreshed from
        // the result.
        boolean allowed = Settings.canDrawOverlays(sb.application);
        sb.overlayPermissionState.update(allowed);
        if (allowed) {
            super.show(fromUser);
        } else {
            ToastHelper toastHelper = ToastHolder.instance;
            if (toastHelper == null) {
                toastHelper = new ToastHelper(CommonFunctions.appContext());
                ToastHolder.instance = toastHelper;
            }
            // Without permission the window stays hidden and a toast explains why.
            toastHelper.showMessage(R.string.fc_err_need_permission);
        }

    }

    /**
     * Decides between show and hide; it does nothing once the lifecycle is destroyed.
     */
    public final void updateVisibility() {
        if (LifecycleExtensionsKt.isDestroyed(this.lifecycleRegistry)) {
            return;
        }
        // A pending hash keeps the window hidden while the current media has that hash; any other
        // media clears it.
        if (this.pendingActivityHash != 0) {
            FileManagerCallbacks media = this.player.getCurrentMedia();
            int mediaHash = media != null ? media.hashCode() : 0;
            if (this.pendingActivityHash == mediaHash) {
                hide(true, false);
                return;
            }
            this.pendingActivityHash = 0;
        }

        // Shown only when the user turned the overlay on and no eligible activity is resumed;
        // otherwise hidden unless already dismissed.
        if (this.overlayVisible.getValue().booleanValue() && this.activeCount == 0) {
            this.show(true);
        } else if (!this.dismissed) {
            hide(true, false);
        }
    }

    /**
     * These activity types cover the control, so while any of them is resumed the control is
     * hidden.
     */
    public final boolean isEligibleActivity(Activity activity) {
        return activity instanceof ControlActivity || activity instanceof FloatingControlSettingsActivity || activity instanceof SettingSubActivity || activity instanceof PurchaseActivity;
    }

    /**
     * Reads the saved position, falling back to each setting's default value; keys resolve as in
     * savePosition.
     */
    @Override
    public final PointF getInitialPosition() {
        PreferenceStore obj = FloatingControlPrefs.instance;
        SpeedSetting settingX = FloatingControlPrefs.posXKey;
        PropertyRef<Object>[] properties = FloatingControlPrefs.properties;
        CallableRef propertyX = properties[0];
        String keyX = settingX.key;
        String posXKey = keyX == null ? propertyX.getName() : keyX;
        float defaultX = settingX.value;
        float x = obj.preferences.getFloat(posXKey, defaultX);
        SpeedSetting settingY = FloatingControlPrefs.posYKey;
        CallableRef propertyY = properties[1];
        String keyY = settingY.key;
        String posYKey = keyY == null ? propertyY.getName() : keyY;
        float defaultY = settingY.value;
        float y = obj.preferences.getFloat(posYKey, defaultY);
        return new PointF(x, y);
    }

    @Override
    public final int getLayoutRes() {
        return this.layoutRes;
    }

    public static final class FloatingControlHolder {
        public final LiveData<Boolean> overlayVisible;
        public final ValueHolder4<Integer> counter;

        public FloatingControlHolder(ValueHolder4 overlayVisible) {
            this.overlayVisible = overlayVisible;
            this.counter = new ValueHolder4<>(0);
        }

        /**
         * Increments the counter and posts a delayed task 3000 ms later.
         */
        public final void incrementCounter() {
            ValueHolder4<Integer> counter = this.counter;
            counter.update(counter.getValue().intValue() + 1);
            MainHandler.postDelayed(new DelayedInvoker(2, this), 3000L);
        }
    }
}
