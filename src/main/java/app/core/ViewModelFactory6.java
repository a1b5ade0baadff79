package app.core;

import android.app.Application;

public final class ViewModelFactory6 implements androidx.lifecycle.p.b {
    public final TtsEaDialogFragment host;

    @Override
    public final <T extends ResourceRegistry> T a(Class<T> modelClass) {
        TtsEaDialogFragment host = this.host;
        Application application = host.application;
        SpeechHost navigator = host.navigator;
        SpeechJob binding = host.binding;
        if (binding == null)
            binding = navigator.getSettings();
        ShareViewModel viewModel =
                new ShareViewModel(application, navigator, binding);
        return (T) viewModel;
    }

    @Override
    public final ResourceRegistry b(Class modelClass, CreationArgs extras) {
        // Extras are ignored.
        return a(modelClass);
    }

    public ViewModelFactory6(TtsEaDialogFragment host) {
        this.host = host;
    }
}
