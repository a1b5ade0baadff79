package app.core;

import java.util.List;

/** Tests whether a fragment is a visible, non-excluded fragment that displays a placeholder. */
public final class ExcludingPredicate implements Transformer3 {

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
    public final Object apply(Object a) {
        BaseFragment2 fragment = (BaseFragment2) a;
        // Hidden or excluded fragments never match, nor does any fragment that is not a
        // LifecycleFragment.
        if (fragment instanceof LifecycleFragment && !fragment.hidden && !this.excluded.contains(fragment)) {
            // The check goes by reference equality or equals, depending on the list.
            return ((LifecycleFragment) fragment).isDisplayingPlaceholder();
        }
        return false;
    }
}
