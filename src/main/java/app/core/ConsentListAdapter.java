/*
 * A list adapter with one row per ad provider and a single view type. Each row is a TextView built
 * in code that shows the provider's name. The holder is an empty anonymous subclass because rows
 * need no extra fields.
 */
package app.core;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.consent.AdProvider;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The ad providers, one row each; a click passes the provider's privacy policy address on.
 */
public final class ConsentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<AdProvider> providers;
    public final Function1 onClick;

    public ConsentListAdapter(List<AdProvider> providers, Function1 onClick) {
        this.providers = providers;
        this.onClick = onClick;
    }

    @Override
    public int getItemCount() {
        return providers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Padding is given in raw pixels, not scaled by screen density.
        view.setPadding(48, 32, 48, 32);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdProvider provider = providers.get(position);
        ((TextView) holder.itemView).setText(provider.getName());
        // The listener is replaced on every bind, so a recycled row reports the provider it now
        // shows. The address reaches onClick as a string.
        holder.itemView.setOnClickListener(v -> onClick.invoke(provider.getPrivacyPolicyUrlString()));
    }
}
