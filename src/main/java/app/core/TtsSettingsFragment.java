/*
 * Settings fragment that lazily gets its view model, builds a composable screen from it, and
 * connects view-model live data to observers. The view model comes from a ViewModelLazy whose
 * store provider receives a supplier of this fragment, with the fragment's default factory and
 * creation extras. onCreate registers a permission requester, createContent builds and keeps the
 * screen, and onViewCreatedWithBindings subscribes six observers. onResume and onPause notify the
 * engine registry and the view model.
 */
package app.core;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import eltatro.T2S.tts.settings.TtsSettingsVMImpl;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class TtsSettingsFragment extends BaseComposeFragment {
    public final Lazy viewModelLazy;
    public NotificationPermissionHelper.PermissionRequester factoryInstance;
    public static final int REQUEST_CODE = 0;
    public NotificationPermissionHelper viewModelFactory;
    public TtsSettingsScreen screen;

    public TtsSettingsFragment() {
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        TtsSettingsStoreProvider storeProvider = new TtsSettingsStoreProvider(ownerProvider);
        // ViewModelLazy defers creation, so nothing is built here; the view model is created on
        // the first getValue.
        Lazy vm = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TtsSettingsVMImpl.class), storeProvider, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
        this.viewModelLazy = vm;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModelFactory must be assigned before onCreate, since register is called on it here;
        // the result is kept in factoryInstance.
        NotificationPermissionHelper gp = this.viewModelFactory;
        this.factoryInstance = gp.register(this);
    }

    @Override
    public final MenuProvider getMenuProvider() {
        // Each call creates a new provider bound to this fragment.
        return new FragmentMenuProvider(this);
    }

    @Override
    public final ComposableContent4 createContent(ComposeView composerScope) {
        // The second argument is true only when the host has no action bar; the screen then draws
        // its own header.
        this.screen = new TtsSettingsScreen(this.getViewModel(), ((AppCompatActivity) this.getHostActivity()).getSupportActionBar() == null, new ComposerScopeCallback(composerScope));
        return this.screen;
    }

    /**
     * Each call returns the same instance; the first call creates it.
     */
    public final TtsSettingsVMImpl getViewModel() {
        return (TtsSettingsVMImpl) this.viewModelLazy.getValue();
    }

    @Override
    public final void onViewCreatedWithBindings(View view, LifecycleOwner lifecycleOwner, Bundle savedInstanceState) {
        // All six events are observed against the lifecycleOwner passed in, not the fragment
        // itself. Each observer also holds this fragment.
        MutableLiveData notices = this.getViewModel().noticeFlow;
        // LiveData tied to lifecycleOwner stops delivering once that owner is destroyed and then
        // drops the observer.
        notices.observe(lifecycleOwner, new StateEventObserver(notices, notices, this));
        MutableLiveData settings = getViewModel().openSettingsRequest;
        settings.observe(lifecycleOwner, new RefreshEventObserver(settings, settings, this));
        MutableLiveData activityRequests = getViewModel().activityRequest;
        activityRequests.observe(lifecycleOwner, new ActivityRequestObserver(activityRequests, activityRequests, this));
        MutableLiveData resets = getViewModel().resetRequest;
        resets.observe(lifecycleOwner, new ResetRequestObserver(resets, resets, this));
        MutableLiveData stops = getViewModel().stopRequest;
        stops.observe(lifecycleOwner, new StopRequestObserver(stops, stops, this));
        MutableLiveData recommends = getViewModel().recommendOpenRequest;
        recommends.observe(lifecycleOwner, new RecommendOpenObserver(recommends, recommends, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The refresh runs only on API 28 (P) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) EngineRegistry.delegate.refresh();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // super.onPause runs first; then the view model is told the screen is paused.
        getViewModel().onScreenPaused();
    }
}
