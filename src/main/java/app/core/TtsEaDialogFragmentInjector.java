/*
 * Declares the one injection entry point, which takes the export dialog instance.
 */
package app.core;

/**
 * Injects the export dialog; the fragment component implements it.
 */
public interface TtsEaDialogFragmentInjector {
    void injectViewModel(TtsEaDialogFragment dialog);
}
