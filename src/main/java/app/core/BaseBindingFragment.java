/*
 * Fragment base with a final onCreateView. That method takes a ScreenBinding and a view model from
 * subclasses and fills the binding with the context, inflater, owner and view model. It then
 * returns the view the binding creates. Bindings that are also menu providers are registered
 * first.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseBindingFragment<VM> extends BaseFragment {

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        ScreenBinding binding = createBinding();

        if (binding instanceof LifecycleFragment.MenuProvider menuProvider) {
            addMenuProvider(menuProvider);
        }

        Context context = requireContext();
        Owner owner = getOwner();

        VM viewModel = getViewModel();

        binding.context = context;
        binding.inflater = inflater;

        binding.owner = owner;
        binding.viewModel = viewModel;

        return binding.createView(container, savedInstanceState);
    }

    public abstract VM getViewModel();

    public abstract ScreenBinding createBinding();
}
