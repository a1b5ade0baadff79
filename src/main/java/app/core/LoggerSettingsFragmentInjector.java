/*
 * Declares the single entry point that injects dependencies into the log settings fragment.
 */
package app.core;

/**
 * Injects the debug log settings; the fragment component implements it.
 */
public interface LoggerSettingsFragmentInjector {
    void injectOptionsFragment(LoggerSettingsFragment fragment);
}
