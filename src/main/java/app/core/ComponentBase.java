/*
 * Declares one members-injection method per injected activity or screen, plus the factory for
 * fragment components. The class is abstract, so a concrete subclass supplies every injection.
 * Each injectX method takes the instance and fills its injected fields. The two WithoutFields
 * methods take no target. fragmentComponentBuilder is the only concrete method, and it hands
 * fragment managers whatever createSubcomponent returns.
 */
package app.core;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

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

/**
 * The activity component: injects each injected activity, gives the activities' view model
 * factory and builds the fragment components. The generated bases reach it through their
 * injector interfaces.
 */
public abstract class ComponentBase implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        AppActivityInjector, PurchaseActivityInjector, ADPreferenceSettingsActivityInjector, ShowSpeakingMembersInjector,
        ClipboardReadListener, ClipboardReadListener2 {

    public abstract void injectActivityWithoutFields();

    /**
     * Takes the shared activity base. Dagger fills only the members of the type named in the
     * signature, so activities with their own fields need the typed methods below.
     */
    public abstract void injectBaseActivity(BaseActivity baseActivity);

    public abstract void injectReadClipboardActivity(ReadClipboardActivity readClipboardActivity);

    public abstract void injectPurchaseActivity(PurchaseActivity purchaseActivity);

    public abstract void injectLoadExternalFileActivity(LoadExternalFileActivity loadExternalFileActivity);

    public abstract void injectBrowserHistoryActivity(BrowserHistoryActivity browserHistoryActivity);

    /**
     * Fragments are injected through this activity-level component too, and the method takes the
     * fragment base class.
     */
    public abstract void injectBaseFragment(BaseFragment baseFragment);

    public abstract void injectReadClipboardActivityCompatibility(ReadClipboardActivityCompatibility readClipboardActivityCompatibility);

    public abstract void injectShowSpeaking(ShowSpeakingActivity showSpeakingActivity);

    public abstract void injectADPreferenceSettingsActivity(ADPreferenceSettingsActivity aDPreferenceSettingsActivity);

    public abstract void injectRecentFileActivity(RecentFileActivity recentFileActivity);

    public abstract void injectC2SSettingsActivity(C2SSettingsActivity c2SSettingsActivity);

    public abstract void injectFloatingControlSettingsActivity(FloatingControlSettingsActivity floatingControlSettingsActivity);

    public abstract void injectScreenWithoutFields();

    public abstract void injectShareSpeakLoadFileActivity(ShareSpeakLoadFileActivity shareSpeakLoadFileActivity);

    public abstract void injectBookmarkManagerActivity(BookmarkManagerActivity bookmarkManagerActivity);

    /**
     * The abstract factory behind fragmentComponentBuilder; the subclass decides what each call
     * returns.
     */
    public abstract ActivitySubcomponent createSubcomponent();

    /**
     * Satisfies FragmentComponentBuilderEntryPoint, the route by which fragment managers obtain
     * the fragment component; it adds nothing beyond createSubcomponent.
     */
    @Override
    public final ActivitySubcomponent fragmentComponentBuilder() {
        return createSubcomponent();
    }
}
