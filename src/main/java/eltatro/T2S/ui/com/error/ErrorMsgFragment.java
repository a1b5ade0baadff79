/*
 * Shows an error message in the error_msg_fragment layout. The caller must set error_msg before
 * the view is created, because it is bound only once in onViewCreated. A null message leaves the
 * binding without one, and the public binding is null outside the view's lifetime.
 */
package eltatro.T2S.ui.com.error;

import android.os.Bundle;
import android.view.View;

import eltatro.T2S.X2S.R;

import shared.BaseFragment;
import shared.ErrorMessage;
import shared.ErrorMsgFragmentBinding;

public class ErrorMsgFragment extends BaseFragment {

    public ErrorMessage error_msg;
    public ErrorMsgFragmentBinding binding;

    @Override
    protected final int getLayoutId() {
        return R.layout.error_msg_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = ErrorMsgFragmentBinding.bind(view);
        if (error_msg != null) {
            binding.setErrorMessage(error_msg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
