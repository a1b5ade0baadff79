/*
 * Renders open-source license rows in the about list. onCreateViewHolder inflates the license
 * layout into a data binding wrapped in an ItemViewHolder, and onBind sets each entry as that
 * binding's view model.
 */
package eltatro.T2S.module.about;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import eltatro.T2S.R;

import app.core.AboutLicenseBinding;
import app.core.DelegateAdapter;
import app.core.OpenSourceLicenseEntry;

public final class LicenseDelegate implements DelegateAdapter.Delegate {

    @Override
    public final void onBind(Object item, RecyclerView.ViewHolder viewHolder) {
        // The casts assume this delegate is only given license entries and holders it created
        // itself; anything else throws ClassCastException.
        OpenSourceLicenseEntry entry = (OpenSourceLicenseEntry) item;
        ((AboutFragment.ItemViewHolder) viewHolder).binding.setViewModel(entry);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, RecyclerView recyclerView) {
        AboutLicenseBinding binding = new AboutLicenseBinding(null, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.about_license, recyclerView, false));
        return new AboutFragment.ItemViewHolder(binding);
    }
}
