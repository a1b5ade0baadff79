package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import eltatro.T2S.file.module.LoadWebPageVM;

public final class LoadWebPageFragment extends FragmentBase {
    public static final int DEFAULT_INDEX =0;
    /**
     * View model is resolved lazily through the fragment's store.
     */
    public final LazyViewModel viewModel = CoroutineUtils.newAsyncHolder(this, ReflectionHolder.getOrCreateKotlinClass(LoadWebPageVM.class), new LoadWebPageStoreProvider(new LoadWebPageOwnerProvider(this)), null);


    public LoadWebPageFragment() {
        super();
    }

    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Each stream is observed with the fragment as lifecycle owner, so callbacks stop when it
        // is destroyed.
        ObservableState observable = getViewModel().pageEvents;
        observable.observeWith(this, new FileIdObserver(observable,observable,this));
        observable = getViewModel().errorMessage;
        observable.observeWith(this, new MessageObserver(observable,observable,this));
        observable = getViewModel().loadFailures;
        observable.observeWith(this, new ItemObserver(observable,observable,this));
    }

    public void onViewCreated(View view, Activity2 state, Bundle createdState) {
        int $dirty = FileViewBinding.DATA_INDEX;
        DataBinderMapperImpl mapper = BinderMapper.INSTANCE;
        // Binds the existing view to the web-load layout.
        FileViewBinding binding = (FileViewBinding) ViewDataBinding.j(eltatro.T2S.R.layout.file_load_web, view, null);
        // The binding follows the given lifecycle owner so bound LiveData updates stop with it.
        binding.setLifecycleOwner(state);
        binding.bindViewModel(getViewModel());
        binding.backButton.setOnClickListener(new SearchBackHandler(state, this));
        binding.urlInput.setOnEditorActionListener(new UrlEditorListener(this));
        binding.forwardButton.setOnClickListener(new PasteClipboardAction(state, this, binding));
    }

    public final LoadWebPageVM getViewModel() {
        return (LoadWebPageVM)this.viewModel.getValue();
    }
}
