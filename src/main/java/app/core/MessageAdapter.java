/*
 * Always reports exactly one item, built as a plain TextView inside a view holder that adds
 * nothing. Binding places the icon resource above the text and sets the message resource. Both
 * fields are resource ids, so the TextView resolves them itself.
 */
package app.core;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of one row: an icon over a message (shown while the consent list loads or failed).
 */
public final class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int icon;
    public final int message;

    public MessageAdapter(int icon, int message) {
        this.icon = icon;
        this.message = message;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Padding is in raw pixels, not dp, so its visible size varies with screen density.
        view.setPadding(48, 48, 48, 48);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, icon, 0, 0);
        view.setText(message);
    }
}
