/*
 * Fragment for loading a web page: it lazily obtains a LoadWebPageVM, subscribes three observers
 * to its event streams in onCreate, and wires the view's buttons and URL field once the view
 * exists. Page events end the activity with a file id, error messages show an alert, and load
 * failures show a failure dialog.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;

import eltatro.T2S.file.module.LoadWebPageVM;

public final class LoadWebPageFragment extends BaseHiltFragment3 {
    public static final int DEFAULT_INDEX =0;
    /**
     * Built on the first getValue, using a store supplied through this fragment plus the
     * fragment's default factory and creation extras.
     */
    public final ViewModelLazy<LoadWebPageVM> viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(LoadWebPageVM.class), new LoadWebPageStoreProvider(new LoadWebPageOwnerProvider(this)),
            this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);


    public LoadWebPageFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Each observer gets this fragment as owner and as the way to reach the hosting activity.
        ObservableState observable = getViewModel().pageEvents;
        observable.observe(this, new FileIdObserver(observable,observable,this));
        observable = getViewModel().errorMessage;
        observable.observe(this, new MessageObserver(observable,observable,this));
        observable = getViewModel().loadFailures;
        observable.observe(this, new ItemObserver(observable,observable,this));
    }

    @Override
    public void onViewCreatedWithBindings(View view, LifecycleOwner state, Bundle createdState) {
        // Binds the existing view to the web-load layout (the binding the file module's mapper
        // gives for file_load_web).
        FileViewBinding binding = new LoadWebPageBinding(null, view);
        // The lifecycle owner is set before the view model is bound; the back and forward handlers
        // get that owner too, and the forward action also gets the binding.
        binding.setLifecycleOwner(state);
        binding.bindViewModel(getViewModel());
        binding.backButton.setOnClickListener(new SearchBackHandler(state, this));
        binding.urlInput.setOnEditorActionListener(new UrlEditorListener(this));
        binding.forwardButton.setOnClickListener(new PasteClipboardAction(state, this, binding));
    }

    public final LoadWebPageVM getViewModel() {
        return this.viewModel.getValue();
    }
}
