/*
 * Declares the one injection method that an ad fragment's component is cast to.
 */
package app.core;

import eltatro.T2S.ads.BaseADFragment;

/**
 * Injects the ad fragments (no injected fields); the fragment component implements it.
 */
public interface BaseADFragmentInjector {
    void injectBaseADFragment(BaseADFragment fragment);
}
