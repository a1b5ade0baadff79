/*
 * Browser screen fragment that connects a BrowserScreenVM to its layout, the back button and
 * speech controls. The constructor sets up the view-model delegate and two result launchers.
 * onCreate and onViewCreated defer their view-model wiring until the view model is ready. Back
 * presses go through a fixed order: the view model first, then in-page history, then closing a tab
 * when more than one is open, then a press-again-to-exit prompt. speakPage sends the current tab's
 * speech content to EngineRegistry, or registers a retry when there is none yet.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import eltatro.T2S.R;
import eltatro.T2S.browser.BrowserControllerModel;
import eltatro.T2S.browser.model.Tab;
import eltatro.android.incubation.lifecycle.ViewModelKt;
import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class BrowserFragment extends BaseFragment implements SpeechControls, ScreenViewModel.Owner, BindingOwner {
    /**
     * Holds the single property reference that getVm passes to the delegate for its lookup.
     */
    public static final ActionKeyArray<Object>[] PROPERTIES;
    public ViewLabelHolder binding;
    /**
     * Time of the last exit prompt in epoch milliseconds; it starts at 0, so the first press that
     * gets this far shows the prompt.
     */
    public long lastBackPressTime;
    public final ActionsResponse viewModelDelegate;
    public final ResultLauncher photoPickerLauncher;
    public final ResultLauncher filePickerLauncher;

    static {
        ActionKeyArray[] properties = new ActionKeyArray[1];
        properties[0] = new PropertyReference(BrowserFragment.class, "", "getVm()Lhesoft/T2S/browser/module/BrowserScreenVM;", 0);
        PROPERTIES = properties;
    }

    public BrowserFragment() {
        super(R.layout.browser_fragment);
        Class<BrowserScreenVM> viewModelClass = BrowserScreenVM.class;
        final class ViewModelInitializer extends Lambda implements Function0 {
            public ViewModelInitializer() {
                super(0);
            }

            @Override
            public final Object d() {
                return new ViewModelFactory(BrowserFragment.this);
            }
        }
        // The delegate receives the view-model class and a lambda that builds a ViewModelFactory
        // for this fragment each time it is invoked.
        this.viewModelDelegate = new ActionsResponse(viewModelClass, new ViewModelInitializer());
        // Both launchers are registered while the fragment is being constructed; photo picks use
        // PhotoPickerContract, and file picks use FilePickerContract with FilePickedCallback.
        this.photoPickerLauncher = (ResultLauncher) registerForResult(new ResultCallbackAdapter(this, 1), new PhotoPickerContract());
        this.filePickerLauncher = (ResultLauncher) registerForResult(new FilePickedCallback(this), new FilePickerContract());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        final class ObserverSetup extends Lambda implements Function0 {
            public ObserverSetup() {
                super(0);
            }

            @Override
            public final Object d() {
                // Runs once the view model is ready: tabsData, toolbarState and navigationEvent
                // are each passed to g together with this fragment and a handler built around it.
                LiveData data = BrowserFragment.this.getVm().tabsData;
                final BrowserFragment fragment = BrowserFragment.this;
                FragmentObserver observer = new FragmentObserver(fragment);
                data.g(fragment, new ConsumerAdapter(0, observer));
                ObservableState observable = BrowserFragment.this.getVm().toolbarState;
                final BrowserFragment fragment_1 = BrowserFragment.this;
                observable.g(fragment_1, new StateChangeObserver(observable, observable, fragment_1));
                ObservableState observable_1 = BrowserFragment.this.getVm().navigationEvent;
                final BrowserFragment fragment_2 = BrowserFragment.this;
                observable_1.g(fragment_2, new EventObserver(observable_1, observable_1, fragment_2));
                return UnitValue.INSTANCE;
            }
        }
        ViewModelKt.runWhenViewModelReady(getVm(), this, new ObserverSetup());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference when the view is destroyed means getBinding returns null
        // afterwards.
        this.binding = null;
    }

    @Override
    public final boolean onBackPressed() {
        // Returning false leaves the press to default handling; that happens when the lifecycle or
        // the view model is not started, or when no tab is current.
        if (LifecycleExtensionsKt.isNotStarted(lifecycleRegistry)) {
            return false;
        }
        if (!ViewModelKt.isViewModelStarted(getVm())) {
            return false;
        }
        BrowserControllerModel model = getVm().controller;
        Tab value = (Tab) model.getSessionFlow().getValue();
        if (value == null) {
            return false;
        }
        if (getVm().consumeBackPress()) {
            return true;
        }
        if (Tab.obtainView(value.holder.tab).canGoBack()) {
            getVm().goBack();
            return true;
        }
        // With two or more tabs, back closes the current tab instead of leaving the screen; with
        // one tab it falls through to the exit prompt.
        if (((Number) model.getSession().size.getValue()).intValue() > 1) {
            model.getSession().close(value);
            return true;
        }
        // A second back press within 3 seconds is left unhandled so the screen can exit.
        long currentTimeMillis = System.currentTimeMillis();
        // Example: after a prompt at 10000 ms, a press at 11500 gives 1500, so false is returned;
        // a press at 14000 gives 4000, so the prompt shows again and the time is reset.
        if (currentTimeMillis - this.lastBackPressTime <= 3000) {
            return false;
        }
        this.lastBackPressTime = currentTimeMillis;
        // The toaster is created on first use from the application context and kept in
        // AppComposables.defaultHolder for later presses.
        MessageToaster toaster = AppComposables.defaultHolder;
        if (toaster == null) {
            toaster = new MessageToaster(AppContextHolder.getContext());
            AppComposables.defaultHolder = toaster;
        }
        toaster.show(R.string.press_back_again_exit);
        return true;
    }

    @Override
    public final ScreenViewModel getViewModel() {
        return getVm();
    }

    @Override
    public final void onViewCreated(View view, Activity2 activity2, Bundle bundle) {
        int i = BrowserFragmentBinding.layoutFlags;
        DataBinderMapperImpl mapper = BindingUtil.mapper;
        final BrowserFragmentBinding viewBinding = (BrowserFragmentBinding) ViewDataBinding.j(R.layout.browser_fragment, view, null);
        viewBinding.S(activity2);
        BaseLayer.BufferedLayer layer = ((ComponentPresenters) getComponents()).thirdPresenter;
        // The layer observer is attached only while the activity is not destroyed, and
        // ensureInitialized is called before registry is used.
        if (!LifecycleUtils.isDestroyed(activity2)) {
            ObservableBinding observableBinding = new LayerBindingObserver(activity2, activity2, layer, viewBinding);
            activity2.ensureInitialized();
            activity2.registry.addObserver(observableBinding.lifecycleWrapper);
        }
        viewBinding.swipeRefresh.setOnRefreshListener(new BrowserRefreshListener(this));
        ViewModelKt.runWhenViewModelReady(getVm(), activity2, new ViewBindingSetup(this, activity2, view, viewBinding));
        ObservableState observable = getVm().bookmarkEvent;
        observable.g(activity2, new BookmarkSnackbarObserver(observable, observable, view, this));
    }

    public final BrowserScreenVM getVm() {
        // The cast relies on the delegate having been built with BrowserScreenVM.class, as it is
        // in the constructor.
        return (BrowserScreenVM) this.viewModelDelegate.getViewModel(this, PROPERTIES[0]);
    }

    @Override
    public final void speakPage() {
        if (LifecycleExtensionsKt.isNotStarted(lifecycleRegistry)) {
            return;
        }
        if (!ViewModelKt.isViewModelStarted(getVm())) {
            return;
        }
        Tab value = (Tab) getVm().controller.getSessionFlow().getValue();
        if (value == null) {
            return;
        }
        // Content that is already present is spoken at once with the label "Browser".
        SpeakContent speakData = value.speakModel.getValue();
        if (speakData != null) {
            EngineRegistry.speak(speakData, "Browser");
            return;
        }
        final class SpeakCallback extends Lambda implements Function1 {
            public SpeakCallback() {
                super(1);
            }

            @Override
            public final Object M(Object obj) {
                BrowserFragment.this.speakPage();
                return UnitValue.INSTANCE;
            }
        }
        // Otherwise a callback under the key "speak" reruns speakPage, which repeats every guard
        // above before it speaks.
        value.speakModel.observe(this, "speak", new SpeakCallback());
    }

    @Override
    public final ViewLabelHolder getBinding() {
        return this.binding;
    }

    @Override
    public final void next() {
        EngineRegistry.playNext();
    }

    @Override
    public final void previous() {
        EngineRegistry.playPrevious();
    }
}
