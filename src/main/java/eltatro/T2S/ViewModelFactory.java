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

import app.core.LinkItemProvider;
import app.core.LogRepository;
import app.core.a01;
import app.core.da9;
import app.core.gc4;
import app.core.gl6;
import app.core.mh;
import app.core.ph;
import app.core.tz0;
import app.core.zq4;

/**
 * Maps view model class names to providers that build them on demand; each provider field holds
 * one fixed index that selects its constructor in Provider2.get.
 */
public final class ViewModelFactory extends mh{
    
    public final zq4 appScope;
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
     * Providers only store the component, this factory and an index, so construction does no
     * dependency lookups; those happen when get() is called. The retained component argument is
     * not kept.
     */
    public ViewModelFactory(a01 component,tz0 retainedComponent,zq4 appScope){
        this.appScope = appScope;
        // Indices 0 through 29 must stay unique and must match the case labels in Provider2.get;
        // the fields are listed in alphabetical order of their view models, and the numbers follow
        // that order.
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
    public final Map<String,gc4<gl6>> getHiltViewModelMap(){
        // Each key is added exactly once; adding a second entry under the same name would depend
        // on how the builder handles duplicates.
        da9 builder = new da9() ;
        builder.b("eltatro.T2S.module.about.AboutFragment$VM" ,this.aboutVm);
        builder.b("eltatro.T2S.tts.settings.playwithother.AllowPlayWithOtherSettingsFragment$VM" ,this.allowPlayWithOtherVm);
        builder.b("eltatro.T2S.AppActivityVM" ,this.appActivityVm);
        builder.b("eltatro.T2S.tts.settings.autosleep.AutoSleepSettingsVMImpl" ,this.autoSleepVm);
        builder.b("eltatro.T2S.tts.settings.compatibility.BackgroundCompatibilitySettingsVMImpl" ,this.backgroundCompatVm);
        builder.b("eltatro.T2S.ads.BaseADFragment$VM" ,this.baseAdVm);
        builder.b("eltatro.T2S.browser.bookmark.BookmarkEditVMImpl" ,this.bookmarkEditVm);
        builder.b("eltatro.T2S.browser.bookmark.BookmarksManagerVMImpl" ,this.bookmarksManagerVm);
        builder.b("eltatro.T2S.browser.BrowserControllerModel" ,this.browserControllerVm);
        builder.b("eltatro.T2S.copy2speak.settings.C2SSettingsVM" ,this.c2sSettingsVm);
        builder.b("eltatro.T2S.typespeak.classics.ClassicsViewModel" ,this.classicsVm);
        builder.b("eltatro.T2S.file.module.CreateTextFileDialogVM" ,this.createTextFileVm);
        builder.b("eltatro.T2S.settings.notification.EnableNotificationRecommendSnackBarFragment$EnableNotificationHintVm" ,this.enableNotificationVm);
        builder.b("eltatro.T2S.file.FileControlModel" ,this.fileControlVm);
        builder.b("eltatro.T2S.floatingcontrol.FloatingControlSettingsControlFragment$VM" ,this.floatingControlVm);
        builder.b("eltatro.T2S.ads.GoProFragment$VM" ,this.goProVm);
        builder.b("eltatro.T2S.browser.history.HistoryVMImpl" ,this.historyVm);
        builder.b("eltatro.T2S.file.module.LoadFailedDialogVM" ,this.loadFailedVm);
        builder.b("eltatro.T2S.file.module.LoadFileDialogVM" ,this.loadFileVm);
        builder.b("eltatro.T2S.file.module.LoadWebPageVM" ,this.loadWebPageVm);
        builder.b("eltatro.T2S.copy2speak.ReadClipboardVM" ,this.readClipboardVm);
        builder.b("eltatro.T2S.file.recent.RecentFilesVM" ,this.recentFilesVm);
        builder.b("eltatro.T2S.share2speak.ShareSpeakLoadFileActivity$VM" ,this.shareSpeakLoadFileVmVm);
        // This key and the AppActivityVM key name classes in this package, which is why they have
        // no import above.
        builder.b("eltatro.T2S.ShowSpeakingActivity$VM" ,this.showSpeakingVm);
        builder.b("eltatro.T2S.tts.settings.textprocess.TextProcessEditVMImpl" ,this.textProcessEditVm);
        builder.b("eltatro.T2S.tts.settings.textprocess.TextProcessSettingsVMImpl" ,this.textProcessSettingsVm);
        builder.b("eltatro.T2S.tts.settings.TtsSettingsVMImpl" ,this.ttsSettingsVm);
        builder.b("eltatro.T2S.typespeak.TypeSpeakControllerViewModel" ,this.typeSpeakControllerVm);
        builder.b("eltatro.T2S.typespeak.fullsize.TypeSpeakViewModelImpl" ,this.typeSpeakVm);
        builder.b("eltatro.T2S.debug.logger.ViewLogActivity$VM" ,this.viewLogVm);
        // An empty builder yields the shared empty map; otherwise callers get a read-only view, so
        // the returned map cannot be used to add or replace view model bindings.
        return ((Map) builder.D).isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap((Map) builder.D);
    }
    
    /**
     * A lightweight provider that defers construction until get() is called; the same instance can
     * be asked repeatedly and returns a new object every time.
     */
    public static final class Provider2<E> implements gc4<E>{
        
        public final a01 component ;
        public final ViewModelFactory owner ;
        public final int index ;
        
        public Provider2(a01 component,ViewModelFactory owner,int index){
            this.component = component ;
            this.owner = owner ;
            this.index = index ;
        }
        
        // Builds the view model bound to this provider's index
        @Override
        public final E get(){
            // Each index matches one slot assigned in the ViewModelFactory constructor, so
            // renumbering a field there without changing the matching case here returns the wrong
            // view model type, and the unchecked cast only fails later where the caller uses it.
            switch (this.index) {
            	case 0:
                    // Every call builds a new instance, and dependencies come from fresh get()
                    // calls on the component at that moment, so nothing is cached by this
                    // provider.
                    return (E)(new AboutFragment.VM(component.j.get()));
            	case 1:
                    return (E)(new AllowPlayWithOtherSettingsFragment.VM(component.e.get()));
            	case 2:
                    return (E)(new AppActivityVM(component.H.get()));
            	case 3:
                    return (E)(new AutoSleepSettingsVMImpl(component.e.get()));
            	case 4:
                    return (E)(new BackgroundCompatibilitySettingsVMImpl(component.e.get()));
            	case 5:
                    return (E)(new BaseADFragment.VM(component.j.get()));
            	case 6:
                    // The result of this call is discarded here, unlike the other cases that pass
                    // it into the constructor; it runs before the dependency lookup that follows.
                    ph.a(component.a);
                    // The shared appScope passed here and in several other cases belongs to the
                    // factory, so every view model built by it receives the same scope object.
                    return (E)(new BookmarkEditVMImpl(owner.appScope , component.I.get()));
            	case 7:
                    // LinkItemProvider is created per view model here rather than taken from the
                    // component, so each bookmarks manager gets its own one.
                    return (E)(new BookmarksManagerVMImpl(component.s.get() , new LinkItemProvider() , component.I.get()));
            	case 8:
                    return (E)(new BrowserControllerModel(ph.a(component.a) , owner.appScope , component.I.get()));
            	case 9:
                    return (E)(new C2SSettingsVM(component.g.get()));
            	case 10:
                    // LogRepository is likewise constructed per call, not shared across view
                    // models.
                    return (E)(new ClassicsViewModel(owner.appScope , new LogRepository() , component.e.get()));
            	case 11:
                    return (E)(new CreateTextFileDialogVM(ph.a(component.a) , component.z.get()));
            	case 12:
                    return (E)(new EnableNotificationRecommendSnackBarFragment.EnableNotificationHintVm(component.e.get() , component.G.get()));
            	case 13:
                    return (E)(new FileControlModel(owner.appScope , component.z.get() , component.J.get() , component.t.get()));
            	case 14:
                    return (E)(new FloatingControlSettingsControlFragment.VM(component.g.get()));
            	case 15:
                    return (E)(new GoProFragment.VM(component.j.get()));
            	case 16:
                    return (E)(new HistoryVMImpl(component.I.get()));
            	case 17:
                    return (E)(new LoadFailedDialogVM(ph.a(component.a) , owner.appScope , component.t.get()));
            	case 18:
                    return (E)(new LoadFileDialogVM(owner.appScope , component.z.get()));
            	case 19:
                    return (E)(new LoadWebPageVM(ph.a(component.a) , component.z.get()));
            	case 20:
                    return (E)(new ReadClipboardVM(ph.a(component.a)));
            	case 21:
                    return (E)(new RecentFilesVM(ph.a(component.a) , component.H.get() , component.J.get()));
            	case 22:
                    return (E)(new ShareSpeakLoadFileActivity.VM(ph.a(component.a) , component.r.get()));
            	case 23:
                    return (E)(new ShowSpeakingActivity.VM(ph.a(component.a) , component.z.get()));
            	case 24:
                    return (E)(new TextProcessEditVMImpl(ph.a(component.a) , component.e.get()));
            	case 25:
                    return (E)(new TextProcessSettingsVMImpl(component.e.get() , component.s.get() , component.K.get()));
            	case 26:
                    return (E)(new TtsSettingsVMImpl(ph.a(component.a) , component.e.get() , component.L.get() , component.G.get()));
            	case 27:
                    return (E)(new TypeSpeakControllerViewModel(component.N.get()));
            	case 28:
                    return (E)(new TypeSpeakViewModelImpl(ph.a(component.a) , component.N.get() , component.e.get()));
            	case 29:
                    return (E)(new ViewLogActivity.VM(component.p.get()));
            	default:
                    // Only reachable if a provider is built with an index outside 0 to 29; failing
                    // loudly keeps a bad index from silently producing an unrelated object.
                    throw new AssertionError(this.index);
            }
        }
    }
    
}
