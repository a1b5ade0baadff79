/*
 * Finds the fragment that takes a back press by walking a fragment manager's tree depth-first,
 * using a test supplied by the caller.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Offers a back press to the fragments of a manager.
 */
public final class BackPressDispatcher {
    private BackPressDispatcher() {
    }

    /**
     * The first fragment that the test takes the press for (the test handles it), looking at the
     * last added fragment first and at a fragment before its children; null when none takes it.
     */
    public static Fragment dispatch(FragmentManager manager, Function1<Object, Object> test) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            // Only a result equal to Boolean.TRUE counts; null or any other object means the press
            // was not taken, and the search goes on.
            if (Boolean.TRUE.equals(test.invoke(fragment))) {
                return fragment;
            }
            // Children are searched only for an added fragment, so a removed or detached
            // fragment's children are never offered the press.
            if (fragment.isAdded()) {
                Fragment child = dispatch(fragment.getChildFragmentManager(), test);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }
}
