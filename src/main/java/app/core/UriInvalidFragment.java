/*
 * Binds the file_save_uri_invalid layout, fills its message view through Helpers2.bindFileUriError
 * and gives its three buttons click actions built from the host activity and this fragment.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import eltatro.T2S.R;

public final class UriInvalidFragment extends BaseFragment {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    public UriInvalidFragment() {
        super(R.layout.file_save_uri_invalid);
    }

    @Override
    public final void onViewCreatedWithBindings(View view, Activity2 activity, Bundle bundle) {
        super.onViewCreatedWithBindings(view, activity, bundle);
        int bindingFlags = UriInvalidBinding.NO_FLAGS;
        DataBinderMapperImpl mapper = DataBindingUtils.mapper;
        // Binds the view that is already inflated, so this fragment's view must come from
        // file_save_uri_invalid.
        UriInvalidBinding binding = (UriInvalidBinding) ViewDataBinding.j(R.layout.file_save_uri_invalid, view, null);
        Helpers2.bindFileUriError(this, binding.messageView);
        binding.primaryButton.setOnClickListener(new FragmentDismisser(activity, this));
        binding.secondaryButton.setOnClickListener(new ClosePendingAction(activity, this));
        binding.tertiaryButton.setOnClickListener(new TertiaryClickAction(activity, this));
    }
}
