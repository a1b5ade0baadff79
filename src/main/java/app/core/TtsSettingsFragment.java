package app.core;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import eltatro.T2S.tts.settings.TtsSettingsVMImpl;

/**
 * Settings screen fragment. Its view model is looked up lazily through this fragment's own
 * ViewModelStore.
 */
public final class TtsSettingsFragment extends BaseComposeFragment {
    public final LazyValue viewModelLazy;
    public NotificationPermissionHelper.PermissionRequester factoryInstance;
    public static final int REQUEST_CODE = 0;
    public NotificationPermissionHelper viewModelFactory;

    public TtsSettingsFragment() {
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        TtsSettingsStoreProvider storeProvider = new TtsSettingsStoreProvider(ownerProvider);
        // The store comes from this fragment through FragmentOwnerProvider, so the view model
        // lives in the fragment's ViewModelStore rather than the activity's.
        LazyValue vm = CoroutineUtils.newAsyncHolder(this, KClassLookup.getOrCreateKotlinClass(TtsSettingsVMImpl.class), storeProvider, null);
        this.viewModelLazy = vm;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationPermissionHelper gp = this.viewModelFactory;
        // viewModelFactory must be assigned before onCreate runs. The requester that register
        // returns is kept in factoryInstance.
        this.factoryInstance = (gp == null ? null : gp).register(this);
    }

    @Override
    public final MenuSupport.MenuProvider getMenuProvider() {
        return new FragmentMenuProvider(this, 1);
    }

    @Override
    public final ComposableContent4 createContent(ComposerScope composerScope) {
        // The second argument is true only when the host has no action bar controller. The host
        // activity must be a BaseActivity, or the cast fails.
        return new TtsSettingsScreen(this.getViewModel(), ((BaseActivity) this.getHostActivity()).getActionBarController() == null, new ComposerScopeCallback(composerScope));
    }

    public final TtsSettingsVMImpl getViewModel() {
        return (TtsSettingsVMImpl) this.viewModelLazy.getValue();
    }

    @Override
    public final void onViewCreatedWithBindings(View view, Activity2 lifecycleOwner, Bundle savedInstanceState) {
        // All five events are observed against the lifecycleOwner passed in, not the fragment
        // itself. Each observer also holds this fragment.
        var vstate = this.getViewModel().stateEvent;
        vstate.observe(lifecycleOwner, new StateEventObserver(vstate, vstate, this));
        vstate = getViewModel().refreshEvent;
        vstate.observe(lifecycleOwner, new RefreshEventObserver(vstate, vstate, this));
        vstate = getViewModel().activityRequest;
        vstate.observe(lifecycleOwner, new ActivityRequestObserver(vstate, vstate, this));
        vstate = getViewModel().resetRequest;
        vstate.observe(lifecycleOwner, new ResetRequestObserver(vstate, vstate, this));
        vstate = getViewModel().stopRequest;
        vstate.observe(lifecycleOwner, new StopRequestObserver(vstate, vstate, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The engine registry is refreshed on every resume, but only on API 28 and above.
        if (Build.VERSION.SDK_INT >= 28) EngineRegistry.delegate.refresh();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The view model is told each time the screen leaves the foreground.
        getViewModel().onScreenPaused();
    }
}
