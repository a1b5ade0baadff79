/*
 * Builds the picker's top bar. onViewCreated installs the toolbar as the activity's action bar
 * with a close icon, mirrors the view model's title, and fills a horizontal breadcrumb list from
 * the view model's paths. NavigationAdapter shows a fixed storage entry at position 0, then one
 * entry per element of pathList. PathViewHolder and StorageViewHolder differ in icon, text and
 * click listener. The FilePickerViewModel is taken from the host activity's store, so it is the
 * one FilePickerActivity initialises.
 */
package eltatro.filepicker.ui.toolbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import app.core.BaseActivity;
import app.core.BaseFragment2;
import app.core.FilePickerViewModel;
import app.core.OpenFileClickListener;
import app.core.PathListObserver;
import app.core.StorageClickListener;
import app.core.TitleObserver;
import kotlin.jvm.internal.Reflection;

public final class ToolBarFragment extends BaseFragment2 {
    public static final int DEFAULT_INDEX = 0;
    public final ViewModelLazy<FilePickerViewModel> viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(FilePickerViewModel.class), new ParentStoreSupplier(this), new ParentFactorySupplier(this));

    // Breadcrumb adapter: position 0 is the storage root, the rest are path segments.
    public final class NavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Null until a list is assigned; while it is null, only the storage entry is shown.
         */
        public List<? extends File> pathList;
        public final int homeViewType;

        public NavigationAdapter() {
            homeViewType = 1;
        }

        @Override
        public final int getItemCount() {
            List<? extends File> list = this.pathList;
            int size;
            if (list != null) {
                size = list.size();
            } else {
                size = 0;
            }
            // The extra row is the storage entry; for example, a list of three directories gives
            // four rows, and a null list gives one.
            size++;
            return size;
        }

        @Override
        public final int getItemViewType(int position) {
            // Position 0 gets homeViewType (1) and every other row gets 0; onCreateViewHolder uses
            // this value to choose the holder.
            if (position != 0) {
                return 0;
            }
            return this.homeViewType;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Rows are offset by one because of the storage entry, so position 3 binds list
            // element 2. The last element gets typeface style 1 (bold) and the others style 0
            // (normal).
            if (holder instanceof PathViewHolder) {
                List<? extends File> list = this.pathList;
                if (list != null) {
                    PathViewHolder pathHolder = (PathViewHolder) holder;
                    File item = (File) list.get(position - 1);
                    boolean isLast = position - 1 == list.size() - 1;
                    pathHolder.pathView.setText(item.getName());
                    pathHolder.pathView.setTypeface(null, isLast ? 1 : 0);
                    pathHolder.itemView.setOnClickListener(new OpenFileClickListener(ToolBarFragment.this, item));
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both view types inflate the same row layout, and the holder constructors then set
            // the icon and, for storage, the text.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(eltatro.T2S.R.layout.file_picker_navigation_path, parent, false);
            if (viewType == 0) {
                return new PathViewHolder(itemView);
            }
            return new StorageViewHolder(itemView);
        }
    }

    /**
     * The chevron icon is set once here; the path name is filled in later by onBindViewHolder.
     */
    public final class PathViewHolder extends RecyclerView.ViewHolder {
        public final TextView pathView;

        public PathViewHolder(View itemView) {
            super(itemView);
            ((ImageView) itemView.findViewById(eltatro.T2S.R.id.icon)).setImageResource(eltatro.T2S.R.drawable.ic_chevron_right_black_24dp);
            this.pathView = itemView.findViewById(eltatro.T2S.R.id.pathText);
        }
    }

    /**
     * Icon, label and click listener are all fixed in the constructor, so onBindViewHolder leaves
     * this holder untouched.
     */
    public final class StorageViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_INDEX = 0;

        public StorageViewHolder(View itemView) {
            super(itemView);
            ((ImageView) itemView.findViewById(eltatro.T2S.R.id.icon)).setImageResource(eltatro.T2S.R.drawable.ic_phone_android_black_24dp);
            ((TextView) itemView.findViewById(eltatro.T2S.R.id.pathText)).setText(ToolBarFragment.this.getString(eltatro.T2S.R.string.file_picker_storage));
            itemView.setOnClickListener(new StorageClickListener(ToolBarFragment.this));
        }
    }

    public ToolBarFragment() {
        super(eltatro.T2S.R.layout.file_picker_tool_bar_fragment);
    }

    public final FilePickerViewModel getViewModel() {
        return this.viewModel.getValue();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BaseActivity activity = (BaseActivity) getActivity();
        Toolbar toolbar = view.findViewById(eltatro.T2S.R.id.toolbar);
        // The host must be a BaseActivity; the cast above throws for any other activity.
        activity.getDelegate().setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(eltatro.T2S.R.drawable.ic_close_black_24dp);
        // Close finishes the activity directly, instead of stepping up a directory as
        // FilePickerActivity.onBackPressed does.
        toolbar.setNavigationOnClickListener(v -> activity.finish());
        // Observed with the view lifecycle owner, so the title observer is dropped when this view
        // is destroyed.
        getViewModel().title.observe(getViewLifecycleOwner(), new TitleObserver(activity));
        NavigationAdapter adapter = new NavigationAdapter();
        RecyclerView recyclerView = view.findViewById(eltatro.T2S.R.id.navigation);
        // Orientation is set to horizontal after construction so the breadcrumbs scroll
        // sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The divider orientation matches the horizontal layout manager, so the dividers fall
        // between breadcrumbs.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.HORIZONTAL));
        recyclerView.setAdapter(adapter);
        // Each change to paths goes to PathListObserver together with this adapter and
        // RecyclerView, using the view lifecycle owner.
        getViewModel().paths.observe(getViewLifecycleOwner(), new PathListObserver(adapter, recyclerView));
    }
}
