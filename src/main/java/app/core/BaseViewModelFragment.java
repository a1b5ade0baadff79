/*
 * Each subclass supplies its BaseScreen through getViewModel. onCreate subscribes to the screen's
 * errors and onViewCreatedWithBindings ties its lifecycle to the view. onDestroy blocks on the
 * screen's pending write only when the activity is finishing for good.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

/**
 * Base of the file page's viewers: a fragment over a {@link BaseScreen}, which shows the screen's
 * errors, writes the document back when the fragment ends and follows the view's foreground.
 */
public abstract class BaseViewModelFragment<F extends LoaderBase> extends BaseFragment {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    public BaseViewModelFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.getViewModel().getErrors().observe(this, event -> {
            Throwable error = event.take();
            // A null from take() means nothing is left to show, so no toast appears.
            if (error != null) {
                String message = error.getLocalizedMessage();
                // An error without a message is shown by its class's simple name, so the toast
                // always has text.
                Toast.makeText(requireContext(), message != null ? message : error.getClass().getSimpleName(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        LoaderBase base;
        BaseScreen<F> screen = this.getViewModel();
        boolean isActivityFinishing = this.isLastActivityFinishing();
        // Only the flow's current value is used. With nothing loaded there is nothing to write,
        // and the fragment just ends.
        base = screen.viewModelFlow().getValue();
        if (base != null) {
            // load() may return null, and then nothing is awaited. When the activity is not
            // finishing, the write is started but not waited for.
            final Deferred<kotlin.Unit> resultChannel = base.load();
            // The app is going away: the record is written before the process may end.
            if (resultChannel != null && isActivityFinishing) {
                try {
                    BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> resultChannel.await(continuation));
                } catch (InterruptedException e) {
                    // Restores the interrupt flag for callers further up, and onDestroy still
                    // reaches the super call.
                    Thread.currentThread().interrupt();
                }
            }
        }
        super.onDestroy();
    }

    /**
     * The screen is resumed while the view is, once its document is loaded.
     */
    @Override
    public void onViewCreatedWithBindings(View view, LifecycleOwner owner, Bundle bundle) {
        final BaseScreen<F> screen = this.getViewModel();
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(LifecycleOwner source) {
                // foreground is updated on every resume and pause, while the screen's lifecycle
                // moves only between STARTED and RESUMED. A screen below STARTED is left where it
                // is.
                screen.foreground = true;
                if (screen.lifecycle.getCurrentState() == Lifecycle.State.STARTED) {
                    screen.lifecycle.setCurrentState(Lifecycle.State.RESUMED);
                }
            }

            @Override
            public void onPause(LifecycleOwner source) {
                screen.foreground = false;
                if (screen.lifecycle.getCurrentState() == Lifecycle.State.RESUMED) {
                    screen.lifecycle.setCurrentState(Lifecycle.State.STARTED);
                }
            }
        });
    }

    public abstract BaseScreen<F> getViewModel();

    /**
     * Gives false for a detached fragment, so onDestroy then starts no blocking write.
     */
    public final boolean isLastActivityFinishing() {
        Activity activity = this.getActivity();
        return activity != null && activity.isFinishing() && !EngineRegistry.isActive();
    }
}
