/*
 * Binds pages of TalkRecord rows through ClassicsItemBinding and mirrors the view model's selected
 * index so that only the old and the new selected rows are redrawn. A tap hands the row's current
 * position and message to togglePlay on the view model. The answer comes back through
 * getSelectedIndex, which the constructor observes for as long as the given lifecycle owner lives.
 * DIFF treats rows with equal id and date as the same row and compares their message to decide
 * whether the row's content changed.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import eltatro.T2S.typespeak.classics.ClassicsViewModel;

/**
 * The talk log's rows: a tap speaks the row's line (or stops it), and the row being spoken is
 * shown selected.
 */
public final class ClassicsAdapter extends PagingDataAdapter<TalkRecord, ClassicsAdapter.Holder> {
    public final LayoutInflater inflater;
    public final ClassicsViewModel model;
    /**
     * Last index delivered by getSelectedIndex, or null when no row is selected; onBindViewHolder
     * compares it with each row's position.
     */
    public Integer selected;

    public ClassicsAdapter(Context context, LifecycleOwner owner, ClassicsViewModel model) {
        super(DIFF);
        this.inflater = LayoutInflater.from(context);
        this.model = model;
        model.getSelectedIndex().observe(owner, index -> {
            // Both rows are rebound: a move from 3 to 5 calls notifyItemChanged(3) and then
            // notifyItemChanged(5), so row 3 loses its selected look and row 5 gains it.
            Integer old = selected;
            selected = index;
            if (old != null) {
                notifyItemChanged(old);
            }
            if (index != null) {
                notifyItemChanged(index);
            }
        });
    }

    @NonNull
    @Override
    public final Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ClassicsItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull Holder holder, int position) {
        TalkRecord record = getItem(position);
        holder.binding.setItem(record);
        // A null selection leaves every row unselected; otherwise the index is unboxed and
        // compared with this row's position.
        holder.binding.setSelected(selected != null && selected == position);
        holder.binding.getRoot().setOnClickListener(v -> {
            // The item and the position are read when the click happens, not captured at bind
            // time, because the holder may have been rebound or moved since. A removed row
            // (NO_POSITION) or a placeholder with no item does nothing.
            TalkRecord item = holder.binding.getItem();
            int at = holder.getBindingAdapterPosition();
            if (item != null && at != RecyclerView.NO_POSITION) {
                model.togglePlay(at, item.message);
            }
        });
        // Applies the new item and selection at once rather than on the next frame, so a recycled
        // row never shows its previous message.
        holder.binding.executePendingBindings();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ClassicsItemBinding binding;

        public Holder(ClassicsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final DiffUtil.ItemCallback<TalkRecord> DIFF = new DiffUtil.ItemCallback<TalkRecord>() {
        @Override
        public boolean areItemsTheSame(@NonNull TalkRecord oldItem, @NonNull TalkRecord newItem) {
            // Rows with the same id and date count as one row, so a changed message is animated as
            // an update rather than as a remove and an insert.
            return oldItem.id == newItem.id && oldItem.date == newItem.date;
        }

        @Override
        public boolean areContentsTheSame(@NonNull TalkRecord oldItem, @NonNull TalkRecord newItem) {
            return areItemsTheSame(oldItem, newItem) && java.util.Objects.equals(oldItem.message, newItem.message);
        }
    };
}
