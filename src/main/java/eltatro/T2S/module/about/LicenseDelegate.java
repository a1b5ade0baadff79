package eltatro.T2S.module.about;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import eltatro.T2S.R;

import common.AboutLicenseBinding;
import app.core.BinderMapper;
import common.LicenseInfo;
import common.MultiTypeAdapter;

public final class LicenseDelegate extends MultiTypeAdapter.ItemBinder {

    @Override
    public final void bind(Object obj, RecyclerView.ViewHolder viewHolder) {
        LicenseInfo bookInfo = (LicenseInfo) obj;
        ((AboutFragment.ItemViewHolder) viewHolder).binding.setViewModel(bookInfo);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(Context context, RecyclerView recyclerView) {
        // The recycler view's context is used for inflation, so the parent's theme applies.
        ViewDataBinding binding = BinderMapper.inflate(LayoutInflater.from(recyclerView.getContext()), R.layout.about_license, recyclerView, false);
        return new AboutFragment.ItemViewHolder((AboutLicenseBinding) binding);
    }
}
