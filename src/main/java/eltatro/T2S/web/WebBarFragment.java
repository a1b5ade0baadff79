/*
 * Shows a bar bound through WebBarBinding to a WebBarViewModel, and slides it on from the bottom
 * once its view exists. The view model lives for the whole fragment, while the binding lives only
 * as long as the view. When the fragment is destroyed, a set changed flag on the view model
 * triggers ChangeNotifier.notifyChanged().
 */
package eltatro.T2S.web;

import android.os.Bundle;
import android.os.Debug;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import common.BaseFragment;
import common.ChangeNotifier;
import common.R;
import common.WebBarBinding;
import common.WebBarViewModel;

public class WebBarFragment extends BaseFragment {
    public WebBarBinding binding;

    private WebBarViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is created here rather than in onCreateView, so one view model and its
        // changed flag survive view recreation until onDestroy.
        viewModel = new WebBarViewModel(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WebBarBinding.inflate(inflater, container);
        binding.setViewModel(viewModel);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.onscreen_bottom);
        animation.setFillAfter(true);
        view.setAnimation(animation);
        animation.start();
    }

    @Override
    public void onDestroyView() {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        super.onDestroyView();
        // binding is public, so code that reaches it after onDestroyView finds null and must check
        // for it.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is read only once, at the end of the fragment's life, so at most one
        // notification is sent per fragment.
        if (viewModel.changed.value)
            ChangeNotifier.notifyChanged();
    }
}
