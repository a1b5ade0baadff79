/*
 * RecyclerView adapter that shows ad providers, one TextView row each. onCreateViewHolder inflates
 * the item layout into a PolicyViewHolder. onBindViewHolder sets the row text from the provider's
 * b() and installs a PolicyClickListener holding this adapter and that provider. The onPolicyClick
 * callback is fixed at construction.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.consent.AdProvider;

import eltatro.T2S.R;

import java.util.ArrayList;

public final class PrivacyPolicyAdapter extends ItemListAdapter {
    public final UnaryCallback<String, UnitValue> onPolicyClick;

    public PrivacyPolicyAdapter(ArrayList arrayList, ConsentQueryCallback consentQueryCallback) {
        super(arrayList);
        this.onPolicyClick = consentQueryCallback;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PolicyViewHolder policyViewHolder = (PolicyViewHolder) holder;
        // Every entry in items must be an AdProvider and every row view a TextView, since both are
        // cast here.
        AdProvider adProvider = (AdProvider) items.get(position);
        TextView textView = (TextView) policyViewHolder.itemView;
        PrivacyPolicyAdapter adapter = PrivacyPolicyAdapter.this;
        textView.setText(adProvider.b());
        textView.setOnClickListener(new PolicyClickListener(adapter, adProvider));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
        int i2 = R.layout.eltatro_ads_privacy_policy_item;
        // Passing the RecyclerView as parent with attach false gives the row its layout params,
        // while leaving it to the RecyclerView to add the view.
        View inflate = from.inflate(i2, recyclerView, false);
        return new PolicyViewHolder(inflate);
    }

    public final class PolicyViewHolder extends RecyclerView.ViewHolder {
        public PolicyViewHolder(View view) {
            super(view);
        }
    }
}
