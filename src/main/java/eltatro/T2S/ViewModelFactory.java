/*
 * Supplies Hilt with the app's view models by mapping each view model class name to a Provider2
 * that can build it. When a view model is requested, Hilt looks up the class in the map from
 * getHiltViewModelMap and calls the provider's get method. That method switches on the provider's
 * fixed index and builds a new instance from the ApplicationComponent's dependencies and, for some
 * view models, the factory's shared SavedStateHandle. The index set in the constructor, the case
 * in get and the map key must agree for a request to yield the right class.
 */
package eltatro.T2S;

import eltatro.T2S.ads.BaseADFragment;
import eltatro.T2S.ads.GoProFragment;
import eltatro.T2S.browser.BrowserControllerModel;
import eltatro.T2S.browser.bookmark.BookmarkEditVMImpl;
import eltatro.T2S.browser.bookmark.BookmarksManagerVMImpl;
import eltatro.T2S.browser.history.HistoryVMImpl;
import eltatro.T2S.copy2speak.ReadClipboardVM;
import eltatro.T2S.copy2speak.settings.C2SSettingsVM;
import eltatro.T2S.debug.logger.ViewLogActivity;
import eltatro.T2S.file.FileControlModel;
import eltatro.T2S.file.module.CreateTextFileDialogVM;
import eltatro.T2S.file.module.LoadFailedDialogVM;
import eltatro.T2S.file.module.LoadFileDialogVM;
import eltatro.T2S.file.module.LoadWebPageVM;
import eltatro.T2S.file.recent.RecentFilesVM;
import eltatro.T2S.floatingcontrol.FloatingControlSettingsControlFragment;
import eltatro.T2S.module.about.AboutFragment;
import eltatro.T2S.settings.notification.EnableNotificationRecommendSnackBarFragment;
import eltatro.T2S.share2speak.ShareSpeakLoadFileActivity;
import eltatro.T2S.tts.settings.TtsSettingsVMImpl;
import eltatro.T2S.tts.settings.autosleep.AutoSleepSettingsVMImpl;
import eltatro.T2S.tts.settings.compatibility.BackgroundCompatibilitySettingsVMImpl;
import eltatro.T2S.tts.settings.playwithother.AllowPlayWithOtherSettingsFragment;
import eltatro.T2S.tts.settings.textprocess.TextProcessEditVMImpl;
import eltatro.T2S.tts.settings.textprocess.TextProcessSettingsVMImpl;
import eltatro.T2S.typespeak.TypeSpeakControllerViewModel;
import eltatro.T2S.typespeak.classics.ClassicsViewModel;
import eltatro.T2S.typespeak.fullsize.TypeSpeakViewModelImpl;

import java.util.Collections;
import java.util.Map;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.core.ActivityModule;
import app.core.ApplicationComponent;
import app.core.LinkItemProvider;
import app.core.LogRepository;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import javax.inject.Provider;

/**
 * Acts as the Hilt entry point that exposes both view model maps. Each instance holds one
 * SavedStateHandle, and every provider it creates points back to that instance.
 */
public final class ViewModelFactory implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    
    /**
     * Every view model whose constructor takes a SavedStateHandle gets this same object unchanged,
     * so those built by one factory share it. These are the view models at indexes 6, 8, 10, 13,
     * 17 and 18.
     */
    public final SavedStateHandle appScope;
    /**
     * Each provider field is the map value for its view model's class name. The fields are not
     * final, so replacing one after construction changes what later calls to getHiltViewModelMap
     * return.
     */
    public Provider2 aboutVm;
    public Provider2 allowPlayWithOtherVm;
    public Provider2 appActivityVm;
    public Provider2 autoSleepVm;
    public Provider2 backgroundCompatVm;
    public Provider2 baseAdVm;
    public Provider2 bookmarkEditVm;
    public Provider2 bookmarksManagerVm;
    public Provider2 browserControllerVm;
    public Provider2 c2sSettingsVm;
    public Provider2 classicsVm;
    public Provider2 createTextFileVm;
    public Provider2 enableNotificationVm;
    public Provider2 fileControlVm;
    public Provider2 floatingControlVm;
    public Provider2 goProVm;
    public Provider2 historyVm;
    public Provider2 loadFailedVm;
    public Provider2 loadFileVm;
    public Provider2 loadWebPageVm;
    public Provider2 readClipboardVm;
    public Provider2 recentFilesVm;
    public Provider2 shareSpeakLoadFileVmVm;
    public Provider2 showSpeakingVm;
    public Provider2 textProcessEditVm;
    public Provider2 textProcessSettingsVm;
    public Provider2 ttsSettingsVm;
    public Provider2 typeSpeakControllerVm;
    public Provider2 typeSpeakVm;
    public Provider2 viewLogVm;
    
    /**
     * Assigns each provider a distinct index from 0 to 29, ordered by view model class name. Each
     * index matches the case in Provider2.get that builds that class; for example, aboutVm gets 0
     * and case 0 builds AboutFragment.VM. Adding a view model needs a field, an index here, a case
     * and a map entry.
     */
    public ViewModelFactory(ApplicationComponent component, ActivityModule retainedComponent, SavedStateHandle appScope){
        // The handle is stored before any provider is made. Providers read it through owner only
        // when get runs, so it is always set by then.
        this.appScope = appScope;
        this.aboutVm = new Provider2<>(component , this , 0) ;
        this.allowPlayWithOtherVm = new Provider2<>(component , this , 1) ;
        this.appActivityVm = new Provider2<>(component , this , 2) ;
        this.autoSleepVm = new Provider2<>(component , this , 3) ;
        this.backgroundCompatVm = new Provider2<>(component , this , 4) ;
        this.baseAdVm = new Provider2<>(component , this , 5) ;
        this.bookmarkEditVm = new Provider2<>(component , this , 6) ;
        this.bookmarksManagerVm = new Provider2<>(component , this , 7) ;
        this.browserControllerVm = new Provider2<>(component , this , 8) ;
        this.c2sSettingsVm = new Provider2<>(component , this , 9) ;
        this.classicsVm = new Provider2<>(component , this , 10) ;
        this.createTextFileVm = new Provider2<>(component , this , 11) ;
        this.enableNotificationVm = new Provider2<>(component , this , 12) ;
        this.fileControlVm = new Provider2<>(component , this , 13) ;
        this.floatingControlVm = new Provider2<>(component , this , 14) ;
        this.goProVm = new Provider2<>(component , this , 15) ;
        this.historyVm = new Provider2<>(component , this , 16) ;
        this.loadFailedVm = new Provider2<>(component , this , 17) ;
        this.loadFileVm = new Provider2<>(component , this , 18) ;
        this.loadWebPageVm = new Provider2<>(component , this , 19) ;
        this.readClipboardVm = new Provider2<>(component , this , 20) ;
        this.recentFilesVm = new Provider2<>(component , this , 21) ;
        this.shareSpeakLoadFileVmVm = new Provider2<>(component , this , 22) ;
        this.showSpeakingVm = new Provider2<>(component , this , 23) ;
        this.textProcessEditVm = new Provider2<>(component , this , 24) ;
        this.textProcessSettingsVm = new Provider2<>(component , this , 25) ;
        this.ttsSettingsVm = new Provider2<>(component , this , 26) ;
        this.typeSpeakControllerVm = new Provider2<>(component , this , 27) ;
        this.typeSpeakVm = new Provider2<>(component , this , 28) ;
        this.viewLogVm = new Provider2<>(component , this , 29) ;
    }
    
    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap(){
        // Sized for the 30 entries below. Each key is a binary class name with a dollar sign
        // before a nested class, as in AboutFragment$VM. If a view model class is renamed or
        // moved, its string here must change too, or no entry matches it.
        MapBuilder<String, Provider<ViewModel>> builder = MapBuilder.newMapBuilder(30);
        builder.put("eltatro.T2S.module.about.AboutFragment$VM", this.aboutVm);
        builder.put("eltatro.T2S.tts.settings.playwithother.AllowPlayWithOtherSettingsFragment$VM", this.allowPlayWithOtherVm);
        builder.put("eltatro.T2S.AppActivityVM", this.appActivityVm);
        builder.put("eltatro.T2S.tts.settings.autosleep.AutoSleepSettingsVMImpl", this.autoSleepVm);
        builder.put("eltatro.T2S.tts.settings.compatibility.BackgroundCompatibilitySettingsVMImpl", this.backgroundCompatVm);
        builder.put("eltatro.T2S.ads.BaseADFragment$VM", this.baseAdVm);
        builder.put("eltatro.T2S.browser.bookmark.BookmarkEditVMImpl", this.bookmarkEditVm);
        builder.put("eltatro.T2S.browser.bookmark.BookmarksManagerVMImpl", this.bookmarksManagerVm);
        builder.put("eltatro.T2S.browser.BrowserControllerModel", this.browserControllerVm);
        builder.put("eltatro.T2S.copy2speak.settings.C2SSettingsVM", this.c2sSettingsVm);
        builder.put("eltatro.T2S.typespeak.classics.ClassicsViewModel", this.classicsVm);
        builder.put("eltatro.T2S.file.module.CreateTextFileDialogVM", this.createTextFileVm);
        builder.put("eltatro.T2S.settings.notification.EnableNotificationRecommendSnackBarFragment$EnableNotificationHintVm", this.enableNotificationVm);
        builder.put("eltatro.T2S.file.FileControlModel", this.fileControlVm);
        builder.put("eltatro.T2S.floatingcontrol.FloatingControlSettingsControlFragment$VM", this.floatingControlVm);
        builder.put("eltatro.T2S.ads.GoProFragment$VM", this.goProVm);
        builder.put("eltatro.T2S.browser.history.HistoryVMImpl", this.historyVm);
        builder.put("eltatro.T2S.file.module.LoadFailedDialogVM", this.loadFailedVm);
        builder.put("eltatro.T2S.file.module.LoadFileDialogVM", this.loadFileVm);
        builder.put("eltatro.T2S.file.module.LoadWebPageVM", this.loadWebPageVm);
        builder.put("eltatro.T2S.copy2speak.ReadClipboardVM", this.readClipboardVm);
        builder.put("eltatro.T2S.file.recent.RecentFilesVM", this.recentFilesVm);
        builder.put("eltatro.T2S.share2speak.ShareSpeakLoadFileActivity$VM", this.shareSpeakLoadFileVmVm);
        // ShowSpeakingActivity sits in this same package, which is why it needs no import even
        // though its nested VM is listed here.
        builder.put("eltatro.T2S.ShowSpeakingActivity$VM", this.showSpeakingVm);
        builder.put("eltatro.T2S.tts.settings.textprocess.TextProcessEditVMImpl", this.textProcessEditVm);
        builder.put("eltatro.T2S.tts.settings.textprocess.TextProcessSettingsVMImpl", this.textProcessSettingsVm);
        builder.put("eltatro.T2S.tts.settings.TtsSettingsVMImpl", this.ttsSettingsVm);
        builder.put("eltatro.T2S.typespeak.TypeSpeakControllerViewModel", this.typeSpeakControllerVm);
        builder.put("eltatro.T2S.typespeak.fullsize.TypeSpeakViewModelImpl", this.typeSpeakVm);
        builder.put("eltatro.T2S.debug.logger.ViewLogActivity$VM", this.viewLogVm);
        // Looked up by class, the names resolved on first use; the map is read-only, so it cannot
        // be used to add or replace view model bindings.
        return LazyClassKeyMap.of(builder.build());
    }

    /**
     * Collections.emptyMap is immutable, so no assisted factory can be added to the returned map.
     */
    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap(){
        // No view model here takes assisted arguments.
        return Collections.emptyMap();
    }
    
    /**
     * Builds view models on demand. Which class it builds depends only on index, while component
     * and owner provide the constructor arguments. It keeps no cache, so two calls to get on one
     * provider return two distinct objects.
     */
    public static final class Provider2<E> implements Provider<E>{
        
        /**
         * Source of the app-wide dependencies, each read through its own provider field on every
         * get call.
         */
        public final ApplicationComponent component ;
        /**
         * Used only to reach the shared appScope handle.
         */
        public final ViewModelFactory owner ;
        /**
         * Fixed at construction, and must be one of the cases 0 to 29 handled in get.
         */
        public final int index ;
        
        public Provider2(ApplicationComponent component,ViewModelFactory owner,int index){
            this.component = component ;
            this.owner = owner ;
            this.index = index ;
        }
        
        // Builds the view model bound to this provider's index
        @Override
        public final E get(){
            // Each case casts its new object to E without a check. The fields are raw Provider2,
            // so the index alone decides the class, whatever type the caller expects.
            switch (this.index) {
            	case 0:
                    return (E)(new AboutFragment.VM(component.stateProvider.get()));
            	case 1:
                    return (E)(new AllowPlayWithOtherSettingsFragment.VM(component.player.get()));
            	case 2:
                    return (E)(new AppActivityVM(component.appRepository.get()));
            	case 3:
                    return (E)(new AutoSleepSettingsVMImpl(component.player.get()));
            	case 4:
                    return (E)(new BackgroundCompatibilitySettingsVMImpl(component.player.get()));
            	case 5:
                    return (E)(new BaseADFragment.VM(component.stateProvider.get()));
            	case 6:
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.context);
                    return (E)(new BookmarkEditVMImpl(owner.appScope , component.browserServices.get()));
            	case 7:
                    // LinkItemProvider is created fresh for each BookmarksManagerVMImpl rather
                    // than taken from the component, so no two of these view models share one.
                    return (E)(new BookmarksManagerVMImpl(component.fileStore.get() , new LinkItemProvider() , component.browserServices.get()));
            	case 8:
                    // provideApplication turns the component's context into the Application that
                    // is passed first here and in every later case that needs an Application.
                    return (E)(new BrowserControllerModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.context) , owner.appScope , component.browserServices.get()));
            	case 9:
                    return (E)(new C2SSettingsVM(component.overlayPermissions.get()));
            	case 10:
                    // LogRepository is created new per ClassicsViewModel, like LinkItemProvider
                    // above, while the player comes from the component.
                    return (E)(new ClassicsViewModel(owner.appScope , new LogRepository() , component.player.get()));
            	case 11:
                    return (E)(new CreateTextFileDialogVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.context) , component.dataSource.get()));
            	case 12:
                    // Needs both the player and the notification settings. Both getters run on
                    // each call, so the view model receives whatever those providers return at
                    // that moment.
                    return (E)(new EnableNotificationRecommendSnackBarFragment.EnableNotificationHintVm(component.player.get() , component.notificationSettings.get()));
            	case 13:
                    // The widest constructor here takes the shared handle plus three component
                    // dependencies. resultWaiter is also handed to RecentFilesVM in case 21, and
                    // appSettings to LoadFailedDialogVM in case 17.
                    return (E)(new FileControlModel(owner.appScope , component.dataSource.get() , component.resultWaiter.get() , component.appSettings.get()));
            	case 14:
                    return (E)(new FloatingControlSettingsControlFragment.VM(component.overlayPermissions.get()));
            	case 15:
                    return (E)(new GoProFragment.VM(component.stateProvider.get()));
            	case 16:
                    return (E)(new HistoryVMImpl(component.browserServices.get()));
            	case 17:
                    return (E)(new LoadFailedDialogVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.context) , owner.appScope , component.appSettings.get()));
            	case 18:
                    // Like case 13, this pairs the shared handle with dataSource. Cases 11, 19 and
                    // 23 use the same dataSource provider.
                    return (E)(new LoadFileDialogVM(owner.appScope , component.dataSource.get()));
            	case 19:
                    return (E)(new LoadWebPageVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.context) , component.dataSource.get()));
            	case 20:
                    return (E)(new ReadClipboardVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.context)));
            	case 21:
                    return (E)(new RecentFilesVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.context) , component.appRepository.get() , component.resultWaiter.get()));
            	case 22:
                    // pageSource is read only in this case, which feeds the view model for loading
                    // shared content.
                    return (E)(new ShareSpeakLoadFileActivity.VM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.context) , component.pageSource.get()));
            	case 23:
                    return (E)(new ShowSpeakingActivity.VM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.context) , component.dataSource.get()));
            	case 24:
                    return (E)(new TextProcessEditVMImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.context) , component.player.get()));
            	case 25:
                    // fileStore is also used by BookmarksManagerVMImpl in case 7, and valueStore
                    // is read only here.
                    return (E)(new TextProcessSettingsVMImpl(component.player.get() , component.fileStore.get() , component.valueStore.get()));
            	case 26:
                    // profileFactory is read only in this case. The player and notification
                    // settings are the same providers used in case 12.
                    return (E)(new TtsSettingsVMImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.context) , component.player.get() , component.profileFactory.get() , component.notificationSettings.get()));
            	case 27:
                    return (E)(new TypeSpeakControllerViewModel(component.typeSpeakState.get()));
            	case 28:
                    // typeSpeakState is read both here and in case 27, so the two type-speak view
                    // models get their state from the same component provider.
                    return (E)(new TypeSpeakViewModelImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.context) , component.typeSpeakState.get() , component.player.get()));
            	case 29:
                    // logManager is read only in this case.
                    return (E)(new ViewLogActivity.VM(component.logManager.get()));
            	default:
                    // Reached only by an index outside 0 to 29, which the constructor never
                    // assigns. The AssertionError carries the bad index as its message.
                    throw new AssertionError(this.index);
            }
        }
    }
    
}
