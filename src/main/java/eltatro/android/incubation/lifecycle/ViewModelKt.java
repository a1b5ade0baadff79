package eltatro.android.incubation.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.core.ViewModelBase;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class ViewModelKt {

    public static boolean isViewModelStarted(@NonNull final ViewModelBase viewModel) {
        return LifecycleExtensionsKt.isStarted(viewModel.lifecycle);
    }

    /**
     * Throws if the owner is already destroyed. Runs the action at once if the view model is
     * started; otherwise it runs when the view model sends start.
     */
    public static void runWhenViewModelReady(@NonNull final ViewModelBase viewModel,
                                             @NonNull final LifecycleOwner owner,
                                             @NonNull final Function0<Unit> action) {
        final Lifecycle lifecycle = owner.getLifecycle();
        final Lifecycle ownerLifecycle = lifecycle;
        if (LifecycleExtensionsKt.isDestroyed(lifecycle)) {
            throw new IllegalStateException();
        }

        if (LifecycleExtensionsKt.isStarted(viewModel.lifecycle)) {
            action.invoke();
            return;
        }

        // One observer is added to both lifecycles and tells the sources apart with instanceof
        // ViewModelBase.
        final DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {

            private boolean done;

            @Override
            public void onCreate(@NonNull final LifecycleOwner owner) { }

            @Override
            public void onStart(@NonNull final LifecycleOwner owner) {
                // Only a start from the view model runs the action; a start from the owner is
                // ignored.
                if (owner instanceof ViewModelBase) {
                    action.invoke();
                    done = true;
                    viewModel.lifecycle.removeObserver(this);//remove observer
                    ownerLifecycle.removeObserver(this);
                }
            }

            @Override
            public void onResume(@NonNull final LifecycleOwner owner) { }

            @Override
            public void onPause(@NonNull final LifecycleOwner owner) { }

            @Override
            public void onStop(@NonNull final LifecycleOwner owner) { }

            @Override
            public void onDestroy(@NonNull final LifecycleOwner owner) {
                // After the action has run, later destroy events are ignored.
                if (done) return;

                if (owner instanceof ViewModelBase) {
                    // A destroy event from one side removes the observer from the other side's
                    // lifecycle.
                    ownerLifecycle.removeObserver(this);
                } else {
                    viewModel.lifecycle.removeObserver(this);//remove observer
                }
            }
        };

        viewModel.lifecycle.addObserver(observer);
        lifecycle.addObserver(observer);
    }

    /**
     * If the view model is started, this only waits for the owner to start. Otherwise the action
     * runs when both the view model and the owner have sent start.
     */
    public static void runWhenBothReady(@NonNull final ViewModelBase viewModel,
                                        @NonNull final LifecycleOwner owner,
                                        @NonNull final Function0<Unit> action) {
        final Lifecycle lifecycle = owner.getLifecycle();
        final Lifecycle ownerLifecycle = lifecycle;

        if (LifecycleExtensionsKt.isStarted(viewModel.lifecycle)) {
            LifecycleExtensionsKt.runWhenStarted(lifecycle, action);
            return;
        }

        final DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {

            private boolean viewModelReady, ownerReady;
            private boolean done;

            @Override
            public void onCreate(@NonNull final LifecycleOwner owner) { }

            @Override
            public void onStart(@NonNull final LifecycleOwner owner) {
                if (owner instanceof ViewModelBase) {
                    viewModelReady = true;
                } else {
                    ownerReady = true;
                }
                checkReady();
            }

            @Override
            public void onResume(@NonNull final LifecycleOwner owner) { }

            @Override
            public void onPause(@NonNull final LifecycleOwner owner) { }

            @Override
            public void onStop(@NonNull final LifecycleOwner owner) {
                if (owner instanceof ViewModelBase) {
                    // A stop event clears that side's flag, so both must be started again.
                    viewModelReady = false;
                } else {
                    ownerReady = false;
                }
                checkReady();
            }

            @Override
            public void onDestroy(@NonNull final LifecycleOwner owner) {
                if (done) return;

                if (owner instanceof ViewModelBase) {
                    ownerLifecycle.removeObserver(this);
                } else {
                    viewModel.lifecycle.removeObserver(this);//remove observer
                }
            }

            // Runs once when both flags are set, then removes the observer from both lifecycles so
            // it cannot run again.
            private void checkReady() {
                if (viewModelReady && ownerReady) {
                    action.invoke();
                    done = true;
                    viewModel.lifecycle.removeObserver(this);//remove observer
                    ownerLifecycle.removeObserver(this);
                }
            }
        };

        viewModel.lifecycle.addObserver(observer);
        lifecycle.addObserver(observer);
    }

}
