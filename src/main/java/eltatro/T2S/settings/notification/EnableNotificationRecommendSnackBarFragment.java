package eltatro.T2S.settings.notification;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import eltatro.T2S.R;
import eltatro.android.app.FragmentExtensionsKt;

import core.BaseFragment;
import app.core.CallbackBase;
import app.core.CoroutineUtils;
import app.core.LazyViewModel;
import app.core.LifecycleBinder2;
import app.core.MediaFormat2;
import core.NoArgFunction;
import core.NotificationHelpDialog;
import core.NotificationSettings;
import app.core.ObservableState;
import app.core.PlaybackDevice;
import app.core.PlatformUtils;
import app.core.Player;
import app.core.PlayerListener;
import app.core.ReflectionHolder;
import app.core.Resource;
import app.core.SpeechJob;
import app.core.Timeline;
import app.core.UnitValue;
import core.ViewModelBase;
import core.ViewModelStoreHolder;

/**
 * Shows a one-time snackbar suggesting notifications be enabled, with a "details" action that
 * opens the notification help dialog.
 */
public final class EnableNotificationRecommendSnackBarFragment extends BaseFragment {
    public final LazyViewModel viewModel;
    public NotificationSettings settings;

    public EnableNotificationRecommendSnackBarFragment() {
        NoArgFunction ownerProducer = () -> this;
        // The view model is stored in this fragment's own ViewModelStore, so it lives only as long
        // as this fragment. The owner lambda is only invoked when the store is first needed.
        this.viewModel = CoroutineUtils.newAsyncHolder(this, ReflectionHolder.getOrCreateKotlinClass(EnableNotificationHintVm.class),
                () -> ((ViewModelStoreHolder) ownerProducer.invoke()).getViewModelStore(), null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The settings are attached before the view model is read, so they are bound to this
        // fragment before any hint event can arrive.
        this.settings.attach(this);
        ObservableState hintEvent = ((EnableNotificationHintVm) this.viewModel.getValue()).hintEvent;
        hintEvent.observe(this, new CallbackBase(hintEvent) {
            @Override
            public final void onChanged(Object value) {
                Resource it = (Resource) value;
                // A hint event is consumed only once. After a configuration change the observer is
                // called again with the same Resource, and this check stops a second snackbar.
                if (!it.isHandled()) {
                    it.getContent();
                    it.markHandled();
                    // The activity can be null if the event arrives while the fragment is
                    // detached. The event is still marked handled, so that hint is dropped rather
                    // than shown later.
                    Activity activity = EnableNotificationRecommendSnackBarFragment.this.getActivity();
                    if (activity != null) {
                        // A duration of -1 is Snackbar.LENGTH_SHORT. The snackbar is anchored to
                        // the activity's content root, not the fragment's view, so the fragment
                        // needs no layout.
                        Snackbar snack = Snackbar.make(activity.findViewById(android.R.id.content),
                                R.string.settings_notification_enable_recommend, -1);
                        snack.setAction(R.string.details, new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                final EnableNotificationRecommendSnackBarFragment targetFrag = EnableNotificationRecommendSnackBarFragment.this;
                                // The snackbar can outlive the fragment. runIfAttached guards
                                // requireActivity(), which would throw once the fragment is
                                // detached.
                                FragmentExtensionsKt.runIfAttached(targetFrag, new NoArgFunction() {
                                    @Override
                                    public final Object invoke() {
                                        new NotificationHelpDialog().show(targetFrag.requireActivity().getSupportFragmentManager());
                                        return UnitValue.INSTANCE;
                                    }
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
         * This is static, so the flag is shared by every instance of this view model. The hint can
         * appear at most once per process, even across fragments and recreated view models.
         */
        public static boolean hintShown;
        public final ObservableState<Resource<UnitValue>> hintEvent;
        public final NotificationSettings settings;

        public EnableNotificationHintVm(Player player, NotificationSettings settings) {
            this.settings = settings;
            this.hintEvent = new ObservableState<>();
            // The listener is bound to this view model's lifecycle. Only onPlaybackStart reacts;
            // every other callback is intentionally a no-op.
            LifecycleBinder2.bindObserver(player, this, new PlayerListener() {
                @Override
                public final void onPlaybackStart() {
                    // Show the hint only once while notifications are turned off
                    if (!EnableNotificationHintVm.hintShown && !(Boolean) EnableNotificationHintVm.this.settings.notificationsEnabled.getValue()) {
                        // The flag is set before emitting, so a playback start that arrives again
                        // during emission cannot emit a second hint.
                        EnableNotificationHintVm.hintShown = true;
                        PlatformUtils.emitWrapped(EnableNotificationHintVm.this.hintEvent, UnitValue.INSTANCE);
                    }
                }

                @Override
                public final void onSentenceRange(int start, int end, MediaFormat2 media, CharSequence sentence, Object tag) {
                }

                @Override
                public final void onPlaybackStop() {
                }

                @Override
                public final void onProgress(int elapsed, int remaining) {
                }

                @Override
                public final void onSpeedChanged(float speed) {
                }

                @Override
                public final void onPlaybackComplete() {
                }

                @Override
                public final void onDeviceConnected(PlaybackDevice device) {
                }

                @Override
                public final void onPositionChanged(int position) {
                }

                @Override
                public final void onQueueIndexChanged(int index) {
                }

                @Override
                public final void onBufferingStart() {
                }

                @Override
                public final void onMediaChanged(MediaFormat2 media) {
                }

                @Override
                public final void onBufferingEnd() {
                }

                @Override
                public final void onPitchChanged(float pitch) {
                }

                @Override
                public final void onJobChanged(SpeechJob job) {
                }

                @Override
                public final void onDeviceSelected(PlaybackDevice newDevice, boolean isLastSelectionOfSameCategory) {
                }

                @Override
                public final void onResume() {
                }

                @Override
                public final void onPause() {
                }

                @Override
                public final void onReleased() {
                }

                @Override
                public final void onPrepared() {
                }

                @Override
                public final void onIdle() {
                }

                @Override
                public final void onDeviceDisconnected(PlaybackDevice oldDevice) {
                }

                @Override
                public final void onTimelineChanged(Timeline timeline, boolean changed) {
                }

                @Override
                public final void onCancelled() {
                }
            });
            // initialize and postInitialize run last, after hintEvent and the listener exist, so
            // they can rely on both.
            this.initialize();
            this.postInitialize();
        }
    }
}
