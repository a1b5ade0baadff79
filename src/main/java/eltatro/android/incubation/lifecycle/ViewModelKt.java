package eltatro.android.incubation.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.f;
import androidx.lifecycle.h;

import app.core.Function0;
import app.core.LifecycleCallbacks;
import app.core.LifecycleOwnerProvider;
import app.core.UnitValue;
import app.core.ViewModelBase;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class ViewModelKt {

    public static boolean isViewModelStarted(@NonNull final ViewModelBase viewModel) {
        return LifecycleExtensionsKt.isStarted(viewModel.lifecycle);
    }

    /**
     * Throws if the owner is already destroyed. Runs the action at once if the view model is
     * started; otherwise it runs when the view model sends destroy.
     */
    public static void runWhenViewModelReady(@NonNull final ViewModelBase viewModel,
                                             @NonNull final LifecycleOwnerProvider owner,
                                             @NonNull final Function0<UnitValue> action) {
        final h lifecycle = owner.getLifecycle();
        final f ownerLifecycle = lifecycle;
        if (LifecycleExtensionsKt.isDestroyed(lifecycle)) {
            throw new IllegalStateException();
        }

        if (LifecycleExtensionsKt.isStarted(viewModel.lifecycle)) {
            action.invoke();
            return;
        }

        // One observer is added to both lifecycles and tells the sources apart with instanceof
        // ViewModelBase.
        final LifecycleCallbacks observer = new LifecycleCallbacks() {

            private boolean done;

            @Override
            public void onCreate(@NonNull final LifecycleOwnerProvider owner) {
                // After the action has run, later create events are ignored.
                if (done) return;

                if (owner instanceof ViewModelBase) {
                    // A create event from one side removes the observer from the other side's
                    // lifecycle.
                    ownerLifecycle.c(this);
                } else {
                    viewModel.lifecycle.c(this);//remove observer
                }
            }

            @Override
            public void onStart(@NonNull final LifecycleOwnerProvider owner) { }

            @Override
            public void onResume(@NonNull final LifecycleOwnerProvider owner) { }

            @Override
            public void onPause(@NonNull final LifecycleOwnerProvider owner) { }

            @Override
            public void onStop(@NonNull final LifecycleOwnerProvider owner) { }

            @Override
            public void onDestroy(@NonNull final LifecycleOwnerProvider owner) {
                // Only a destroy from the view model runs the action; a destroy from the owner is
                // ignored.
                if (owner instanceof ViewModelBase) {
                    action.invoke();
                    done = true;
                    viewModel.lifecycle.c(this);//remove observer
                    ownerLifecycle.c(this);
                }
            }
        };

        viewModel.lifecycle.a(observer);
        lifecycle.a(observer);
    }

    /**
     * If the view model is started, this only waits for the owner to start. Otherwise the action
     * runs when both the view model and the owner have sent destroy.
     */
    public static void runWhenBothReady(@NonNull final ViewModelBase viewModel,
                                        @NonNull final LifecycleOwnerProvider owner,
                                        @NonNull final Function0<UnitValue> action) {
        final h lifecycle = owner.getLifecycle();
        final f ownerLifecycle = lifecycle;

        if (LifecycleExtensionsKt.isStarted(viewModel.lifecycle)) {
            LifecycleExtensionsKt.runWhenStarted(lifecycle, action);
            return;
        }

        final LifecycleCallbacks observer = new LifecycleCallbacks() {

            private boolean viewModelReady, ownerReady;
            private boolean done;

            @Override
            public void onCreate(@NonNull final LifecycleOwnerProvider owner) {
                if (done) return;

                if (owner instanceof ViewModelBase) {
                    ownerLifecycle.c(this);
                } else {
                    viewModel.lifecycle.c(this);//remove observer
                }
            }

            @Override
            public void onStart(@NonNull final LifecycleOwnerProvider owner) {
                if (owner instanceof ViewModelBase) {
                    // A start event clears that side's flag, so both destroys must come after it.
                    viewModelReady = false;
                } else {
                    ownerReady = false;
                }
                checkReady();
            }

            @Override
            public void onResume(@NonNull final LifecycleOwnerProvider owner) { }

            @Override
            public void onPause(@NonNull final LifecycleOwnerProvider owner) { }

            @Override
            public void onStop(@NonNull final LifecycleOwnerProvider owner) { }

            @Override
            public void onDestroy(@NonNull final LifecycleOwnerProvider owner) {
                if (owner instanceof ViewModelBase) {
                    viewModelReady = true;
                } else {
                    ownerReady = true;
                }
                checkReady();
            }

            // Runs once when both flags are set, then removes the observer from both lifecycles so
            // it cannot run again.
            private void checkReady() {
                if (viewModelReady && ownerReady) {
                    action.invoke();
                    done = true;
                    viewModel.lifecycle.c(this);//remove observer
                    ownerLifecycle.c(this);
                }
            }
        };

        viewModel.lifecycle.a(observer);
        lifecycle.a(observer);
    }

}
