/*
 * View model factory that builds a PdfViewModel from four inputs: the application, the
 * EngineRegistry player, the FileControlModel of the nearest FileViewFragment above the host, and
 * the creation extras.
 */
package app.core;

import android.app.Application;
import android.os.Bundle;

import eltatro.T2S.file.FileControlModel;

public final class FileControlViewModelFactory extends androidx.lifecycle.a {
    public final FileHostFragment host;

    public FileControlViewModelFactory(BaseFragment2 owner, Bundle defaultArgs, FileHostFragment host) {
        super(owner, defaultArgs);
        this.host = host;
    }

    @Override
    public final ResourceRegistry d(Class modelClass, ViewModelExtras extras) {
        Application application = AppContext.getApplication();
        LoggingPlayerWrapper player = EngineRegistry.player;
        // The search starts at the host's parent, not the host itself. The host must sit below a
        // FileViewFragment, because the result is cast and used directly.
        BaseFragment2 fragment = this.host.parent;
        // Walk up the parent chain to the nearest FileViewFragment
        search: {
            if(fragment != null) {
                do {
                    if(fragment instanceof FileViewFragment) {
                        break search;
                    }

                    fragment = fragment.parent;
                } while(fragment != null);
            }

            fragment = null;
        }

        FileControlModel model = ((FileViewFragment)fragment).getModel();
        return new PdfViewModel(application, player, model, extras);
    }
}
