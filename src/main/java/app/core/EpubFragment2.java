package app.core;

import android.os.Bundle;
import android.view.View;

import eltatro.T2S.file.epub.EpubFileVM;
import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class EpubFragment2 extends BaseFileFragment
<ViewNavigator> {
    public static final Companion Companion = new Companion();
    /**
     * Holds the property description passed to the view model delegate; index 0 is the "vm"
     * property.
     */
    public static final PropertyInfo<Object>[] delegatedProperties = new PropertyInfo[]{
            new PropertyInfoImpl(EpubFragment2.class, "vm",
                    "getVm()Lhesoft/T2S/file/epub/EpubFileVM;", 0)
    };
    /**
     * The view model is created on first access through EpubVmProvider and reused on later reads.
     */
    public final ActionsResponse viewModel = new ActionsResponse(EpubFileVM.class, new EpubVmProvider(this, this));

    /**
     * @return The current view model.
     */
    @Override
    public final BaseScreen<ViewNavigator> getViewModel() {
        PropertyInfo<Object> property = delegatedProperties[0];
        return (EpubFileVM) viewModel.getViewModel(this, property);
    }

    /**
     * Called when the fragment is created.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child fragment is added only on a fresh creation; after a restore it is already
        // there again, so adding it twice would duplicate it.
        if(savedInstanceState == null) {
            FragmentUtils.onCreate(this, new EpubFragment());
        }
    }

    /**
     * Called when the view is created.
     */
    @Override
    public final void onViewCreatedWithBindings(View view, Activity2 parentActivity, Bundle savedInstanceState) {
        super.onViewCreatedWithBindings(view, parentActivity, savedInstanceState);

        // Let the view model follow the lifecycle of the parent.
        EpubFileVM vm = (EpubFileVM) viewModel.getViewModel(this, delegatedProperties[0]);
        // Registered on the parent activity's lifecycle rather than on the fragment's, so the view
        // model follows activity foreground changes.
        ForegroundObserver observer = new ForegroundObserver(vm);
        LifecycleExtensionsKt.addObserver(parentActivity.getLifecycle(), observer);

    }

    /**
     * Builds the factory for the view model from the owner fragment's arguments at the moment the
     * view model is first requested.
     */
    public static final class EpubVmProvider extends Lambda implements Function0 {
        public final EpubFragment2 fragment;
        public final BaseFragment2 baseFragment2;

        public EpubVmProvider(BaseFragment2 baseFragment2, EpubFragment2 fragment) {
            super(0);
            this.fragment = fragment;
            this.baseFragment2 = baseFragment2;
        }

        @Override
        public final Object invoke() {
            BaseFragment2 owner = baseFragment2;
            Bundle arguments = owner.arguments;
            return new EpubVmFactory(owner, arguments, fragment);
        }
    }

    public static final class Companion {
    }
}
