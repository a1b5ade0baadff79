package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import eltatro.T2S.R;
import eltatro.T2S.file.recent.RecentFilesVM;
import kotlin.jvm.internal.Reflection;

/**
 * The list of the files opened before, the most recent first; picking one reopens it. An empty
 * list shows a hint instead.
 */
public final class RecentFilesFragment extends BaseFragment {

   public final ViewModelLazy<RecentFilesVM> recentFilesViewModel;

   public RecentFilesFragment() {
      super(R.layout.file_recent_files);
      // The view model comes from the activity's store, so it is shared with the activity.
      this.recentFilesViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(RecentFilesVM.class),
              () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory(),
              () -> requireActivity().getDefaultViewModelCreationExtras());
   }

   @Override
   public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      RecentFilesVM vm = this.recentFilesViewModel.getValue();
      RecyclerView list = view.findViewById(R.id.recent_recycler);
      TextView empty = view.findViewById(R.id.recent_empty);
      list.setLayoutManager(new LinearLayoutManager(view.getContext()));
      RecentFilesAdapter adapter = new RecentFilesAdapter(vm);
      list.setAdapter(adapter);
      vm.getRecentFiles().observe(getViewLifecycleOwner(), files -> {
         adapter.files = files;
         adapter.notifyDataSetChanged();
         empty.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
      });
      vm.getShareEvent().observe(getViewLifecycleOwner(), event -> {
         RecentFilesVM.RecentFileItem item = event.take();
         if (item != null) {
            Toast.makeText(requireContext(), item.getName() + ": " + item.getPath(), Toast.LENGTH_LONG).show();
         }
      });
   }

   public static final class RecentFilesAdapter extends RecyclerView.Adapter<RecentFilesAdapter.Holder> {
      public final RecentFilesVM viewModel;
      public List<DocumentInfo> files = Collections.emptyList();

      public RecentFilesAdapter(RecentFilesVM viewModel) {
         this.viewModel = viewModel;
      }

      @Override
      public int getItemCount() {
         return files.size();
      }

      @NonNull
      @Override
      public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.file_recent_item, parent, false));
      }

      @Override
      public void onBindViewHolder(@NonNull Holder holder, int position) {
         DocumentInfo entity = files.get(position);
         // A record without a name is a text typed in the app.
         holder.name.setText(entity.name != null ? entity.name : holder.itemView.getContext().getString(R.string.untitled));
         // A stored progress value wins; otherwise progress is position over length, e.g. position
         // 50 of length 200 gives "25.0 %". A length of zero or less shows empty text, which avoids
         // dividing by zero.
         if (entity.progress != null) {
            holder.progress.setText(String.format("%.1f %%", entity.progress));
         } else if (entity.length > 0) {
            float percent = (float) entity.position / entity.length * 100;
            holder.progress.setText(String.format("%.1f %%", percent));
         } else {
            holder.progress.setText("");
         }
         holder.itemView.setOnClickListener(v -> viewModel.openRecent(false, entity.id));
      }

      public static final class Holder extends RecyclerView.ViewHolder {
         public final TextView name;
         public final TextView progress;

         public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.recent_name);
            progress = view.findViewById(R.id.recent_progress);
         }
      }
   }
}
