/*
 * Fragment that shows the browser's tab list with shared-element transitions. Its VM comes from
 * vmDelegate through a TabSwitchViewModelFactory. Once the browser model is ready, the VM fills
 * tabList from the session's tabs. The fragment observes tabList to update its views and
 * configures the enter, exit and shared-element transitions. It keeps the view and transition on
 * the VM for handing off the shared element, and clears both in onDestroyView.
 * isDisplayingPlaceholder either opens home or records that transition before refreshing the
 * session.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.os.Bundle;
import android.view.View;

import eltatro.T2S.browser.BrowserControllerModel;
import eltatro.android.incubation.lifecycle.ViewModelKt;
import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class TabSwitchFragment extends BaseFragment implements SharedTransitionProvider {
    public final ActionsResponse vmDelegate;
    /**
     * Property reference passed to vmDelegate.getValue; getVm reads index 0.
     */
    public static final ActionKeyArray<Object>[] vmProperties = new ActionKeyArray[]{new PropertyReference(TabSwitchFragment.class, "vm", "getVm()Lhesoft/T2S/browser/module/tabswitch/TabSwitchFragment$VM;", 0)};

    public static final class VM extends ViewModelBase {
        public final BrowserControllerModel model;
        public final ObservableState<TabList> tabList = new ObservableState<>();
        public final ObservableState<Resource<UnitValue>> loadRequests;
        public final ObservableState<Resource<UnitValue>> closeRequests;
        public ViewLabelHolder transition;
        public View view;

        public VM(BrowserControllerModel browserControllerModel) {
            super();
            // Runs once the browser model is ready: it replaces tabList with a TabList built from
            // the current session's tabs, then invalidates the VM.
            final class TabsLoader extends Lambda implements Function0 {
                TabsLoader() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    VM vm = VM.this;
                    vm.tabList.setValue(new TabList(vm, vm.model.getSession().tabs));
                    VM.this.invalidate();
                    return UnitValue.INSTANCE;
                }
            }

            this.model = browserControllerModel;
            this.loadRequests = new ObservableState<>();
            this.closeRequests = new ObservableState<>();
            // The loader is registered before initialize runs.
            ViewModelKt.runWhenViewModelReady(browserControllerModel, this, new TabsLoader());
            initialize();
        }
    }

    public TabSwitchFragment() {
        super(eltatro.T2S.R.layout.browser_tabs);
        final class VmFactory extends Lambda implements Function0 {
            VmFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new TabSwitchViewModelFactory(TabSwitchFragment.this);
            }
        }

        // vmDelegate resolves VM.class through this lambda, which builds a
        // TabSwitchViewModelFactory around this fragment.
        this.vmDelegate = new ActionsResponse(VM.class, new VmFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requireActivity().setTitle(eltatro.T2S.R.string.browser_tab);
        // Only on a fresh creation with no saved state is the enter transition postponed and a
        // FragmentTask posted after 400 ms.
        if (bundle == null) {
            ensureAnimationInfo().enterTransitionPostponed = true;
            MainHandler.postDelayed(new FragmentTask(3, this), 400L);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the references to the destroyed view so the VM does not keep them past the view's
        // life.
        getVm().view = null;
        getVm().transition = null;
    }

    @Override
    public final boolean isDisplayingPlaceholder() {
        // Returns false, and does nothing, until both the lifecycle and the VM have started;
        // otherwise it acts and returns true.
        if (LifecycleExtensionsKt.isNotStarted(lifecycleRegistry)) {
            return false;
        }
        if (!ViewModelKt.isViewModelStarted(getVm())) {
            return false;
        }
        BrowserControllerModel browserControllerModel = getVm().model;
        // With no session yet, home is opened. Otherwise a shared-element transition is built from
        // the stored view (null when none is stored) before the session is refreshed.
        if (browserControllerModel.getSessionFlow().getValue() == null) {
            browserControllerModel.openHome();
        } else {
            VM vm = getVm();
            View view = getVm().view;
            vm.transition = (view == null) ? null : new ViewLabelHolder.ViewHolder(view, new SharedElementTransition(), eltatro.T2S.R.string.browser_tab_transition_name);
            browserControllerModel.refreshSession();
        }
        return true;
    }

    @Override
    public final LifecycleFragment.MenuProvider getMenuProvider() {
        return new TabSwitchMenuProvider(this, 0);
    }

    @Override
    public final void onViewCreatedWithBindings(View view, Activity2 lifecycleOwner, Bundle bundle) {
        ObservableState<TabList> observableState = getVm().tabList;
        observableState.observe(lifecycleOwner, new TabListObserver(observableState, observableState, view, this, lifecycleOwner));
        long mediumAnimTime = CoroutineUtils.getMediumAnimTime();
        // The shared-element enter transition combines bounds, transform and clip-bounds changes.
        // It uses the same medium animation time as the return, exit and enter transitions below.
        TransitionGroup transitionSet = new TransitionGroup();
        transitionSet.setOrdering(0);
        transitionSet.setDuration(mediumAnimTime);
        transitionSet.addTransition(new BoundsTransition());
        transitionSet.addTransition(new TransformTransition());
        transitionSet.addTransition(new ClipBoundsTransition());
        ensureAnimationInfo().sharedElementEnterTransition = transitionSet;
        SharedElementTransition returnTransition = new SharedElementTransition();
        returnTransition.duration = mediumAnimTime;
        ensureAnimationInfo().sharedElementReturnTransition = returnTransition;
        FadeTransition exitTransition = new FadeTransition();
        exitTransition.duration = mediumAnimTime;
        setExitTransition(exitTransition);
        FadeTransition enterTransition = new FadeTransition();
        enterTransition.duration = mediumAnimTime;
        setEnterTransition(enterTransition);
        TabSwitchTransitionCallback transitionCallback = new TabSwitchTransitionCallback(this);
        ensureAnimationInfo().enterTransitionCallback = transitionCallback;
    }

    @Override
    public final ViewLabelHolder getSharedTransition() {
        return getVm().transition;
    }

    /**
     * Resolves the VM through the delegate and the stored property reference on every call.
     */
    public final VM getVm() {
        return (VM) this.vmDelegate.getValue(this, vmProperties[0]);
    }
}
