/*
 * Fragment whose only own state is a public stateProvider field assigned from outside.
 */
package app.core;

/**
 * A fragment of the main screen that the fragment component injects with the premium state.
 */
public final class HomeFragment extends BaseFragment {
    public StateController stateProvider;
}
