/*
 * A single injection hook; the implementer fills the dependencies of the DrawerFragment it is
 * given.
 */
package app.core;

/**
 * Injects the main screen's drawer; the fragment component implements it.
 */
public interface DrawerFragmentInjector {
    void injectDrawerFragment(DrawerFragment drawerFragment);
}
