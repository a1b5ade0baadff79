/*
 * Shows the current directory's entries as a vertical list. onCreateView builds a RecyclerView in
 * code, adds dividers between rows, and attaches a FileListAdapter given the activity-scoped
 * FilePickerViewModel and this fragment's view lifecycle owner.
 */
package eltatro.filepicker.ui.explorer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.BaseFragment2;
import app.core.FileListAdapter;
import app.core.FilePickerViewModel;
import androidx.lifecycle.ViewModelLazy;
import kotlin.jvm.internal.Reflection;

public final class ExplorerFragment extends BaseFragment2 {
    /**
     * The store and factory come from the host activity, so this is the same FilePickerViewModel
     * that FilePickerActivity filled from its intent.
     */
    public final ViewModelLazy<FilePickerViewModel> viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(FilePickerViewModel.class), new ParentStoreSupplier(this), new ParentFactorySupplier(this));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FileListAdapter adapter = new FileListAdapter(requireContext(), this.viewModel.getValue(), getViewLifecycleOwner());
        RecyclerView recyclerView = new RecyclerView(requireContext());
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the divider's 1 is
        // DividerItemDecoration.VERTICAL, so rows stack and dividers sit between them.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), 1));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
