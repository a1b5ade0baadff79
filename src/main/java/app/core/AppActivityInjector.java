/*
 * Declares the one call that fills AppActivity's injected fields.
 */
package app.core;

import eltatro.T2S.AppActivity;

/**
 * Injects the main screen; the activity component implements it.
 */
public interface AppActivityInjector {
    void injectAppActivity(AppActivity appActivity);
}
