/*
 * A Runnable that launches ClassicsViewModelLoader.load in the view model's viewModelScope with
 * the default start. Because it uses that scope, the work is tied to the view model and is
 * cancelled when the view model is cleared, not when a screen closes.
 */
package app.core;

import androidx.lifecycle.ViewModelKt;

import eltatro.T2S.typespeak.classics.ClassicsViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Clears the talk log in the view model's scope.
 */
public final class ClearLogsAction implements Runnable {
    public final ClassicsViewModel viewModel;

    public ClearLogsAction(ClassicsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        // A new loader is made on each run, so repeated runs start separate coroutines.
        ClassicsViewModelLoader loader = new ClassicsViewModelLoader(this.viewModel);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> loader.load(continuation));
    }
}
