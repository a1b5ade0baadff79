/*
 * A ViewModelProvider factory that builds a ShareViewModel from the host fragment's application,
 * settings and speechJob. The requested class is not checked; the unchecked cast means a mismatch
 * only surfaces where the caller uses the result.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelFactory6 implements ViewModelProvider.Factory {
    public final TtsEaDialogFragment host;

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        TtsEaDialogFragment host = this.host;
        ShareViewModel viewModel =
                new ShareViewModel(host.application, host.settings, host.speechJob);
        return (T) viewModel;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // The extras are ignored, so both overloads build the same kind of view model.
        return create(modelClass);
    }

    public ViewModelFactory6(TtsEaDialogFragment host) {
        this.host = host;
    }
}
