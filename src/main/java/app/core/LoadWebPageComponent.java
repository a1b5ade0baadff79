/*
 * Declares a single injection entry point that takes no arguments.
 */
package app.core;

/**
 * Injects the web page loader's fragment (it has no injected fields); the fragment component
 * implements it.
 */
public interface LoadWebPageComponent {
    void injectFragment();
}
