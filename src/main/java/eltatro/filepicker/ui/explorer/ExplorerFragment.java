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
import app.core.CoroutineUtils;
import app.core.FileListAdapter;
import app.core.FilePickerViewModel;
import app.core.LazyViewModel;
import app.core.ReflectionHolder;

/**
 * Shows the current directory's entries in a vertical list backed by the view model shared with
 * the activity.
 */
public final class ExplorerFragment extends BaseFragment2 {
    /**
     * Store and factory come from the host activity, so this fragment shares its
     * FilePickerViewModel instead of owning one.
     */
    public final LazyViewModel viewModel = CoroutineUtils.newAsyncHolder(this, ReflectionHolder.getOrCreateKotlinClass(FilePickerViewModel.class), new ParentStoreSupplier(this), new ParentFactorySupplier(this));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter observes through the view lifecycle, so its observers stop when this view is
        // destroyed.
        FileListAdapter adapter = new FileListAdapter(requireContext(), (FilePickerViewModel) this.viewModel.getValue(), getViewLifecycleOwner());
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
