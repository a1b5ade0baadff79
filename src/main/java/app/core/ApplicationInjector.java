/*
 * Declares the member-injection call through which the application's own fields would be filled.
 */
package app.core;

import eltatro.T2S.App;

/**
 * Injects the application's own fields; implemented by the generated application component.
 */
public interface ApplicationInjector {
    void inject(App app);
}
