/*
 * Shows a short snackbar recommending notifications the first time speech starts while
 * notifications are off. The nested view model adds a player listener when it is constructed and
 * removes it in onCleared. Its onSpeakStart checks a static once-only flag and the notification
 * setting, then emits into hintEvent. The fragment observes that event in onCreate, consumes it
 * and shows the snackbar on the activity's content view, with a details action that opens
 * BatteryHelpFragment.
 */
package eltatro.T2S.settings.notification;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import androidx.lifecycle.ViewModelLazy;

import eltatro.T2S.R;
import eltatro.android.app.FragmentExtensionsKt;

import app.core.BaseFragment;
import app.core.BatteryHelpFragment;
import app.core.CallbackBase;
import app.core.LiveEvents;
import app.core.MediaFormat2;
import app.core.NotificationPermissionHelper;
import app.core.ObservableState;
import app.core.PlaybackDevice;
import app.core.Player;
import app.core.PlayerListener;
import app.core.Resource;
import app.core.SpeechJob;
import app.core.ViewModelBase;
import android.speech.tts.Voice;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

public final class EnableNotificationRecommendSnackBarFragment extends BaseFragment {
    /**
     * Read only through getValue(), first called in onCreate, so the view model is created there
     * and not at construction.
     */
    public final ViewModelLazy<EnableNotificationHintVm> viewModel;
    /**
     * Filled through inject(); it must be set before onCreate runs, because onCreate calls
     * register on it and a null field would throw a NullPointerException.
     */
    public NotificationPermissionHelper settings;

    public EnableNotificationRecommendSnackBarFragment() {
        // The view model is stored in this fragment's own ViewModelStore, so it lives only as long
        // as this fragment. The store is only looked up when the view model is first needed.
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(EnableNotificationHintVm.class),
                this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
    }

    @Override
    public final void inject() {
        // Hands this fragment to the fragment component for member injection, which is how
        // settings gets its value.
        fragmentComponent().injectNotificationFragment(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.settings.register(this);
        // Getting the value creates the view model in this fragment's store, and that adds the
        // player listener, so the hint can only fire after this fragment's first onCreate.
        ObservableState<Resource<Unit>> hintEvent = this.viewModel.getValue().hintEvent;
        hintEvent.observe(this, new CallbackBase<Resource<Unit>>(hintEvent) {
            @Override
            public final void onChanged(Resource<Unit> it) {
                // Checking isConsumed and then calling markConsumed means a Resource that was
                // already handled, for example one delivered again to a new observer, does not
                // show a second snackbar.
                if (!it.isConsumed()) {
                    it.getValue();
                    it.markConsumed();
                    // The activity may be gone when the event arrives; the event is still
                    // consumed, so no snackbar appears for it later.
                    Activity activity = EnableNotificationRecommendSnackBarFragment.this.getActivity();
                    if (activity != null) {
                        // Anchored to android.R.id.content so the snackbar sits over the
                        // activity's root content; -1 is Snackbar.LENGTH_SHORT.
                        Snackbar snack = Snackbar.make(activity.findViewById(android.R.id.content),
                                R.string.settings_notification_enable_recommend, -1);
                        snack.setAction(R.string.details, new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                final EnableNotificationRecommendSnackBarFragment targetFrag = EnableNotificationRecommendSnackBarFragment.this;
                                // The click can arrive after the fragment is detached, so the show
                                // step is handed to runIfAttached rather than calling
                                // requireActivity, which throws when there is no activity,
                                // directly.
                                FragmentExtensionsKt.runIfAttached(targetFrag, () -> {
                                    new BatteryHelpFragment().show(targetFrag.requireActivity().getSupportFragmentManager(), null);
                                    return Unit.INSTANCE;
                                });
                            }
                        });
                        snack.show();
                    }
                }
            }
        });
    }

    public static final class EnableNotificationHintVm extends ViewModelBase {
        /**
         * Static, so all instances share it and it outlives a cleared view model: once set, no
         * later instance emits the hint for the rest of the process.
         */
        public static boolean hintShown;
        /**
         * Each emission carries only Unit; the fragment reacts to the arrival of an event, not to
         * its value.
         */
        public final ObservableState<Resource<Unit>> hintEvent;
        public final NotificationPermissionHelper settings;
        public final Player player;
        public final PlayerListener listener;

        public EnableNotificationHintVm(Player player, NotificationPermissionHelper settings) {
            this.settings = settings;
            this.player = player;
            this.hintEvent = new ObservableState<>();
            // The listener lives as long as this view model. Only onSpeakStart reacts; every other
            // callback is intentionally a no-op.
            this.listener = new PlayerListener() {
                @Override
                public final void onSpeakStart() {
                    // Show the hint only once while notifications are turned off
                    if (!EnableNotificationHintVm.hintShown && !EnableNotificationHintVm.this.settings.notificationsEnabledState.getValue()) {
                        EnableNotificationHintVm.hintShown = true;
                        // The value is emitted wrapped, matching the Resource<Unit> type whose
                        // consumed state the fragment's observer checks.
                        LiveEvents.emitWrapped(EnableNotificationHintVm.this.hintEvent, Unit.INSTANCE);
                    }
                }

                @Override
                public final void onPause() {
                }

                @Override
                public final void onResume() {
                }

                @Override
                public final void onIdle() {
                }

                @Override
                public final void onSpeakEnd() {
                }

                @Override
                public final void onSpeakSequence(int start, int end, MediaFormat2 source, CharSequence text, Object range) {
                }

                @Override
                public final void onRangeStart(int start, int end) {
                }

                @Override
                public final void onNewData(MediaFormat2<?> source) {
                }

                @Override
                public final void onRateChanged(float rate) {
                }

                @Override
                public final void onPitchChanged(float pitch) {
                }

                @Override
                public final void onInitializing(PlaybackDevice engine) {
                }

                @Override
                public final void onInit(PlaybackDevice engine, boolean success) {
                }

                @Override
                public final void onEngineSelected(PlaybackDevice engine) {
                }

                @Override
                public final void onEngineReady() {
                }

                @Override
                public final void onEngineListChanged() {
                }

                @Override
                public final void onNoEngine() {
                }

                @Override
                public final void onResponse() {
                }

                @Override
                public final void onStateChanged(int state) {
                }

                @Override
                public final void onError(int errorCode) {
                }

                @Override
                public final void onVoiceChanged(Voice voice, boolean byUser) {
                }

                @Override
                public final void onVoiceUpdate() {
                }

                @Override
                public final void onExportStarted(SpeechJob job) {
                }

                @Override
                public final void onDestroy() {
                }
            };
            // Registered in the constructor, so the listener is active from creation; onCleared
            // must remove it again, or the player would keep a reference to this cleared view
            // model and its hintEvent.
            player.addListener(this.listener);
        }

        @Override
        public final void onCleared() {
            super.onCleared();
            this.player.removeListener(this.listener);
        }
    }
}
