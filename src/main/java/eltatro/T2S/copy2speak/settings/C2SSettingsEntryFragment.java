/*
 * Shows a settings entry whose title reads the feature name followed by its on/off state.
 * TitleHolder subscribes to C2SState.enabled on a background scheduler and delivers values on the
 * main thread. It writes the composed text into an observable title that the inflated layout binds
 * to. Two actions are mapped to C2SOnHandler and C2SOffHandler. That mapping is registered while
 * the view exists and unregistered in onDestroyView, while the title subscription lives from
 * onCreate to onDestroy.
 */
package eltatro.T2S.copy2speak.settings;

import android.os.Bundle;
import android.os.Debug;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eltatro.T2S.X2S.R;

import common.BaseFragment;
import common.ObservableValue;
import common.C2SOffHandler;
import common.Disposable;
import common.EventStream;
import common.MainThreadScheduler;
import common.C2SOnHandler;
import common.WorkSchedulers;
import common.C2SState;
import common.ActionReceiver;
import common.BindingInflater;
import common.AppContext;
import common.SettingsCtsEntryFragmentBinding;

public class C2SSettingsEntryFragment
        extends
        BaseFragment {

    private final ActionReceiver eventRegistry =
            new ActionReceiver();
    public C2SSettingsEntryFragment.TitleHolder viewModel;

    @Override
    public void onCreate(final Bundle _savedInstanceState) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        super.onCreate(_savedInstanceState);

        // Built here rather than in a field initializer because getString in TitleHolder needs the
        // fragment to be attached. onCreateView also needs the model before it binds.
        viewModel = new TitleHolder();
        eventRegistry.addAction("HE_SOFT.T2S.C2S.ON",
                new C2SOnHandler(this));
        eventRegistry.addAction("HE_SOFT.T2S.C2S.OFF",
                new C2SOffHandler(this));
    }

    @Override
    public View onCreateView(final LayoutInflater _inflater,
                             final ViewGroup _container,
                             final Bundle _savedInstanceState) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final SettingsCtsEntryFragmentBinding databinding =
                (SettingsCtsEntryFragmentBinding) BindingInflater.inflate(_inflater,
                        R.layout.settings_cts_entry_fragment,
                        _container,
                        false);
        databinding.setModel(viewModel);
        return databinding.root;
    }

    @Override
    public void onViewCreated(final View _view,
                              final Bundle _savedInstanceState) {
        super.onViewCreated(_view, _savedInstanceState);

        // Registration follows the view and is paired with the unregister in onDestroyView, so a
        // recreated view registers again.
        eventRegistry.register();
    }

    @Override
    public void onDestroyView() {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        AppContext.unregister(eventRegistry);

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stops the title updates subscribed in onCreate, so no title is built once this is gone.
        viewModel.subscription.dispose();
        super.onDestroy();
    }

    public final class TitleHolder {

        /**
         * Until the first state value arrives, the title is only the c2s string.
         */
        public final ObservableValue<String> title =
                new ObservableValue<>(C2SSettingsEntryFragment.this.getString(R.string.c2s));
        private final Disposable subscription;

        private TitleHolder() {
            subscription = EventStream
                    .from(C2SState.enabled)
                    .subscribeOn(WorkSchedulers.background())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(this::updateTitle);
        }

        /**
         * With _isOn true, the title becomes the c2s string, then a colon and a space, then the
         * com_ON string. With false it uses com_OFF instead.
         */
        public final void updateTitle(final Boolean _isOn) {
            if (0 != 0) {
                System.exit(Debug.isDebuggerConnected() ? 1 : 0);
            }
            final CharSequence titleTemplate =
                    C2SSettingsEntryFragment.this.getString(R.string.c2s) +
                    ": " +
                    C2SSettingsEntryFragment.this
                            .getString(_isOn
                                       ? R.string.com_ON
                                       : R.string.com_OFF);

            title.set(String.valueOf(titleTemplate));
        }
    }
}
