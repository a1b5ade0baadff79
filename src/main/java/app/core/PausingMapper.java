/*
 * Function that pauses an ad controller and then returns a value from its source. The mode, fixed
 * at construction, decides whether the source is a NavigationHost or an AdRenderer. Both branches
 * run the same pause sequence on the controller, and the result depends only on the captured
 * fields, not on the argument to apply.
 */
package app.core;

public final class PausingMapper implements Function {
    public final int mode;
    public final AdController fragment;
    public final AdParameters config;
    public final ResultSource source;
    public final AdPipeline owner;

    public PausingMapper(AdPipeline adPipeline, AdStateHolder adStateHolder, AdParameters adParameters, ResultSource resultSource, int i) {
        this.mode = i;
        this.owner = adPipeline;
        this.fragment = adStateHolder;
        this.config = adParameters;
        this.source = resultSource;
    }

    @Override
    public final Object apply(Object obj) {
        // mode selects which type the source is
        if (this.mode != 0) {
            AdController adController = this.fragment;
            AdParameters adParameters = this.config;
            NavigationHost navigationHost = (NavigationHost) this.source;
            // Detaching happens only when the parameters ask for it, and it always comes before
            // stop and onPause.
            if (adParameters.detachOnPause) {
                adController.detach();
            }
            adController.stop();
            adController.onPause();
            // A nonzero mode returns the host's primary route; the source must be a NavigationHost
            // or the cast fails.
            return navigationHost.getPrimaryRoute();
        }
        AdController adController2 = this.fragment;
        AdParameters adParameters2 = this.config;
        AdRenderer adRenderer = (AdRenderer) this.source;
        if (adParameters2.detachOnPause) {
            adController2.detach();
        }
        adController2.stop();
        adController2.onPause();
        // Mode zero returns the renderer's result after the same pause steps.
        return adRenderer.result();
    }
}
