package app.core;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Tests whether a fragment is a visible, non-excluded fragment that displays a placeholder. */
public final class ExcludingPredicate implements Function1<Object, Object> {

    public final List<? extends BaseFragment2> excluded;

    public ExcludingPredicate(List<? extends BaseFragment2> a) {
        this.excluded = a;
    }

    /**
     * Returns whether the given fragment is a non-hidden {@link LifecycleFragment} that is not
     * excluded and displays a placeholder.
     *
     * @param a A BaseFragment object.
     * @return Whether the given fragment matches.
     */
    @Override
    public final Object invoke(Object a) {
        BaseFragment2 fragment = (BaseFragment2) a;
        // Hidden or excluded fragments never match, nor does any fragment that is not a
        // LifecycleFragment.
        if (fragment instanceof LifecycleFragment && !fragment.isHidden() && !this.excluded.contains(fragment)) {
            // The check goes by reference equality or equals, depending on the list.
            return ((LifecycleFragment) fragment).isDisplayingPlaceholder();
        }
        return false;
    }
}
