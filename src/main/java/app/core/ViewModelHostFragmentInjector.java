/*
 * Declares the single call through which the fragment component fills a ViewModelHostFragment's
 * injected fields.
 */
package app.core;

import app.ViewModelHostFragment;

/**
 * Injects the fragment that keeps the billing-state view model ({@link ViewModelHostFragment}); the fragment component implements it.
 */
public interface ViewModelHostFragmentInjector {
    void injectPrimaryDialog(ViewModelHostFragment fragment);
}
