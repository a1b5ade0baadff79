/*
 * Is the common fragment base; it adds host activity accessors, a removal flag and a hook that
 * receives the view's lifecycle owner once the view exists.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

/**
 * Base of the app's fragments: after the view is created it calls
 * {@link #onViewCreatedWithBindings} with the view's lifecycle owner. Library members that the
 * decompiled callers name otherwise: parentFragment -> getParentFragment(), arguments ->
 * getArguments(), hidden -> isHidden(), getChildManager() -> getChildFragmentManager(),
 * getParentManager() -> getParentFragmentManager(), lifecycleRegistry -> getLifecycle(); the view
 * owner (Activity2, ViewLifecycleOwner, FragmentViewOwner) is a LifecycleOwner whose
 * initialize()+lifecycleRegistry is getLifecycle().
 */
public abstract class BaseFragment2 extends Fragment {
    /**
     * Flagged fragments are removed when their activity next sets its content view.
     */
    public boolean pendingRemoval;

    public BaseFragment2() {
    }

    public BaseFragment2(int layoutId) {
        super(layoutId);
    }

    public final FragmentActivity getHostActivity() {
        // Returns null while the fragment is not attached, whereas requireHostActivity throws
        // instead.
        return getActivity();
    }

    public final FragmentActivity requireHostActivity() {
        return requireActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first, so the hook sees a fully created view, and getViewLifecycleOwner is
        // valid because onCreateView has already returned a view.
        super.onViewCreated(view, savedInstanceState);
        // Observers bound to this owner stop with the view rather than the fragment, so they are
        // not added twice when the view is recreated from the back stack.
        onViewCreatedWithBindings(view, getViewLifecycleOwner(), savedInstanceState);
    }

    public void onViewCreatedWithBindings(View view, LifecycleOwner owner, Bundle savedInstanceState) {
    }
}
