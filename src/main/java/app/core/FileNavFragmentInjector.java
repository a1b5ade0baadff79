/*
 * A dependency-injection entry point that fills the fields of the navigation pane fragment passed
 * to it.
 */
package app.core;

/**
 * Injects the main screen's navigation pane; the fragment component implements it.
 */
public interface FileNavFragmentInjector {
    void injectAccountFragment(FileNavFragment fragment);
}
