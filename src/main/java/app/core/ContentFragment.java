/*
 * Binds a text field and a button to the picker's view model. Text flows both ways: typing writes
 * fileName, and a new fileName from the model rewrites the field. The button passes the stored
 * name to confirmName.
 */
package app.core;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;

/**
 * The new-file bar of the picker (CREATE_FILE): the name, kept in the view model's fileName, and
 * the button that makes the file of that name in the current directory the result.
 */
public final class ContentFragment extends BaseFragment2 {
    /**
     * The model is taken from the activity's store with its default factory, so this fragment and
     * the activity's other parts share one FilePickerViewModel.
     */
    public final ViewModelLazy<FilePickerViewModel> viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(FilePickerViewModel.class),
            () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory());

    public ContentFragment() {
        super(eltatro.T2S.R.layout.file_picker_create_file);
    }

    @Override
    public final void onViewCreatedWithBindings(View view, LifecycleOwner owner, Bundle savedInstanceState) {
        FilePickerViewModel vm = this.viewModel.getValue();
        FilePickerCreateFileBinding binding = new FilePickerCreateFileBinding(null, view);
        vm.fileName.observe(owner, name -> {
            // Skipping an equal value breaks a loop, because setText fires afterTextChanged, which
            // would set fileName again and re-trigger this observer. It also keeps the cursor
            // where it is, since setText would move it.
            if (name != null && !name.equals(binding.fileNameInput.getText().toString())) {
                binding.fileNameInput.setText(name);
            }
        });
        binding.fileNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is copied into the model, so the confirm button can read the name from
                // there.
                vm.fileName.setValue(s.toString());
            }
        });
        binding.confirmButton.setOnClickListener(v -> {
            String name = vm.fileName.getValue();
            // A blank name names no file.
            if (name != null && !name.trim().isEmpty()) {
                // The name is passed untrimmed, so " a.txt " is sent with its spaces.
                vm.confirmName(name);
            }
        });
    }
}
