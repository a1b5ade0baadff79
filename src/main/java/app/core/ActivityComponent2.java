/*
 * Activity-scoped Hilt/Dagger component that fills the injectable fields of the app's activities
 * and fragments and supplies the lookup used to create ViewModels. It holds the application-wide
 * component and an activity module, and passes both to the ViewModel provider factory and to the
 * child subcomponent it creates. Most inject methods assign a freshly built CommonUtils. The two
 * clipboard activities instead get a ClipboardHelper built from the application and the
 * application's clipboard provider. The ad preference screen also receives a value from the
 * application's state provider. Helper objects are built anew on each inject call rather than
 * cached in this component.
 */
package app.core;

import android.app.Application;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import eltatro.T2S.AppActivity;
import eltatro.T2S.LoadExternalFileActivity;
import eltatro.T2S.ShowSpeakingActivity;
import eltatro.T2S.ads.preference.ADPreferenceSettingsActivity;
import eltatro.T2S.billing.purchase.PurchaseActivity;
import eltatro.T2S.browser.bookmark.BookmarkManagerActivity;
import eltatro.T2S.browser.history.BrowserHistoryActivity;
import eltatro.T2S.copy2speak.ReadClipboardActivity;
import eltatro.T2S.copy2speak.ReadClipboardActivityCompatibility;
import eltatro.T2S.copy2speak.settings.C2SSettingsActivity;
import eltatro.T2S.file.recent.RecentFileActivity;
import eltatro.T2S.floatingcontrol.FloatingControlSettingsActivity;
import eltatro.T2S.share2speak.ShareSpeakLoadFileActivity;

import java.util.Map;

public final class ActivityComponent2 extends ComponentBase {
    public final ApplicationComponent applicationModule;
    public final ActivityModule activityModule;
    /**
     * Same object as this; it is handed to the subcomponent as its parent reference.
     */
    public final ActivityComponent2 self = this;

    public ActivityComponent2(ApplicationComponent applicationModule, ActivityModule activityModule) {
        this.applicationModule = applicationModule;
        this.activityModule = activityModule;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Thirty class names follow, matching the capacity of 30 given here. Each maps to TRUE,
        // which marks that ViewModel class as one the Hilt factory may create, so a new injectable
        // ViewModel needs its own line in this list.
        MapBuilder<String, Boolean> vmBuilder = MapBuilder.newMapBuilder(30);
        vmBuilder.put("eltatro.T2S.module.about.AboutFragment$VM", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.tts.settings.playwithother.AllowPlayWithOtherSettingsFragment$VM", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.AppActivityVM", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.tts.settings.autosleep.AutoSleepSettingsVMImpl", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.tts.settings.compatibility.BackgroundCompatibilitySettingsVMImpl", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.ads.BaseADFragment$VM", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.browser.bookmark.BookmarkEditVMImpl", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.browser.bookmark.BookmarksManagerVMImpl", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.browser.BrowserControllerModel", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.copy2speak.settings.C2SSettingsVM", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.typespeak.classics.ClassicsViewModel", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.file.module.CreateTextFileDialogVM", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.settings.notification.EnableNotificationRecommendSnackBarFragment$EnableNotificationHintVm", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.file.FileControlModel", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.floatingcontrol.FloatingControlSettingsControlFragment$VM", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.ads.GoProFragment$VM", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.browser.history.HistoryVMImpl", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.file.module.LoadFailedDialogVM", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.file.module.LoadFileDialogVM", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.file.module.LoadWebPageVM", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.copy2speak.ReadClipboardVM", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.file.recent.RecentFilesVM", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.share2speak.ShareSpeakLoadFileActivity$VM", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.ShowSpeakingActivity$VM", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.tts.settings.textprocess.TextProcessEditVMImpl", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.tts.settings.textprocess.TextProcessSettingsVMImpl", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.tts.settings.TtsSettingsVMImpl", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.typespeak.TypeSpeakControllerViewModel", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.typespeak.fullsize.TypeSpeakViewModelImpl", Boolean.TRUE);
        vmBuilder.put("eltatro.T2S.debug.logger.ViewLogActivity$VM", Boolean.TRUE);
        // Looked up by class, the names resolved on first use.
        Map<Class<?>, Boolean> viewModelKeys = LazyClassKeyMap.of(vmBuilder.build());
        // The factory receives the same two modules this component holds, so ViewModels it builds
        // can draw on both application-level and activity-level providers.
        ProviderFactory2 factory = new ProviderFactory2(this.applicationModule, this.activityModule);
        // A fresh key map and provider factory are built on every call; nothing is kept between
        // calls.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, factory);
    }

    /**
     * Activities with nothing to inject still have this entry point; its body is empty, so no
     * field is set.
     */
    @Override
    public final void injectActivityWithoutFields() {
    }

    /**
     * Each injection constructs its own CommonUtils, so no two activities or fragments share an
     * instance through this component.
     */
    @Override
    public final void injectBaseActivity(BaseActivity baseActivity) {
        CommonUtils commonUtils = new CommonUtils();
        baseActivity.commonUtils = commonUtils;
    }

    @Override
    public final void injectReadClipboardActivity(ReadClipboardActivity readClipboardActivity) {
        // The Application comes from the application component's context through Hilt's provider.
        // The clipboard provider is asked for its value again on each injection.
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.applicationModule.context);
        ClipboardHelper clipboardHelper = new ClipboardHelper(application, this.applicationModule.clipboard.get());
        readClipboardActivity.clipboard = clipboardHelper;
    }

    @Override
    public final void injectPurchaseActivity(PurchaseActivity purchaseActivity) {
        CommonUtils commonUtils = new CommonUtils();
        purchaseActivity.commonUtils = commonUtils;
    }

    @Override
    public final void injectLoadExternalFileActivity(LoadExternalFileActivity loadExternalFileActivity) {
        CommonUtils commonUtils = new CommonUtils();
        loadExternalFileActivity.commonUtils = commonUtils;
    }

    @Override
    public final void injectBrowserHistoryActivity(BrowserHistoryActivity browserHistoryActivity) {
        CommonUtils commonUtils = new CommonUtils();
        browserHistoryActivity.commonUtils = commonUtils;
    }

    @Override
    public final void injectBaseFragment(BaseFragment baseFragment) {
        CommonUtils commonUtils = new CommonUtils();
        baseFragment.commonUtils = commonUtils;
    }

    /**
     * Built the same way as for ReadClipboardActivity, so a change to ClipboardHelper's
     * constructor affects both methods.
     */
    @Override
    public final void injectReadClipboardActivityCompatibility(ReadClipboardActivityCompatibility readClipboardActivityCompatibility) {
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.applicationModule.context);
        ClipboardHelper clipboardHelper = new ClipboardHelper(application, this.applicationModule.clipboard.get());
        readClipboardActivityCompatibility.clipboard = clipboardHelper;
    }

    @Override
    public final void injectShowSpeaking(ShowSpeakingActivity showSpeakingActivity) {
        CommonUtils commonUtils = new CommonUtils();
        showSpeakingActivity.commonUtils = commonUtils;
    }

    @Override
    public final void injectAppActivity(AppActivity appActivity) {
        CommonUtils commonUtils = new CommonUtils();
        appActivity.commonUtils = commonUtils;
    }

    @Override
    public final void injectADPreferenceSettingsActivity(ADPreferenceSettingsActivity aDPreferenceSettingsActivity) {
        // The viewModel field comes from the application component's stateProvider, not from the
        // ViewModel factory, so this activity gets whatever instance that provider returns.
        aDPreferenceSettingsActivity.viewModel = applicationModule.stateProvider.get();
        CommonUtils commonUtils = new CommonUtils();
        aDPreferenceSettingsActivity.commonUtils = commonUtils;
    }

    @Override
    public final void injectRecentFileActivity(RecentFileActivity recentFileActivity) {
        CommonUtils commonUtils = new CommonUtils();
        recentFileActivity.commonUtils = commonUtils;
    }

    @Override
    public final void injectC2SSettingsActivity(C2SSettingsActivity c2SSettingsActivity) {
        CommonUtils commonUtils = new CommonUtils();
        c2SSettingsActivity.commonUtils = commonUtils;
    }

    @Override
    public final void injectFloatingControlSettingsActivity(FloatingControlSettingsActivity floatingControlSettingsActivity) {
        CommonUtils commonUtils = new CommonUtils();
        floatingControlSettingsActivity.commonUtils = commonUtils;
    }

    /**
     * Empty like injectActivityWithoutFields, for screens that have no fields to fill.
     */
    @Override
    public final void injectScreenWithoutFields() {
    }

    @Override
    public final void injectShareSpeakLoadFileActivity(ShareSpeakLoadFileActivity shareSpeakLoadFileActivity) {
        CommonUtils commonUtils = new CommonUtils();
        shareSpeakLoadFileActivity.commonUtils = commonUtils;
    }

    @Override
    public final void injectBookmarkManagerActivity(BookmarkManagerActivity bookmarkManagerActivity) {
        CommonUtils commonUtils = new CommonUtils();
        bookmarkManagerActivity.commonUtils = commonUtils;
    }

    @Override
    public final ActivitySubcomponent createSubcomponent() {
        // The subcomponent gets both modules plus this component as parent, so it reaches the same
        // application-level providers.
        return new ActivitySubcomponent(applicationModule, activityModule, self);
    }
}
