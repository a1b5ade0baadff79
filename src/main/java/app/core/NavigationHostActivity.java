/*
 * Lets an activity hand its drawer a navigation fragment, which createNavigationFragment makes on
 * request.
 */
package app.core;

/**
 * An activity whose drawer (DrawerFragment) shows a navigation pane that the activity supplies.
 */
public interface NavigationHostActivity {
    BaseFragment2 createNavigationFragment();
}
