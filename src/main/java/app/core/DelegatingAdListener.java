/*
 * Every callback and setter is synchronized on this listener, so they never interleave, and each
 * null-checks its target, so events that arrive before setDelegate or setBridge are dropped. Most
 * events go only to the delegate, while load-by-code failures, load success and errors go to the
 * bridge. onError and onFailure share the bridge's closed flag, so once it is set, later error
 * calls dispatch nothing.
 */
package app.core;

/**
 * Forwards ad callbacks to a delegate and reports errors and load results
 * to an {@link ErrorNotifier}, if one was set.
 */
public final class DelegatingAdListener extends AdListenerStub implements AdListener {

    /**
     * Stays null until setBridge, and while null, bridge-bound events are ignored.
     */
    public ErrorNotifier bridge = null;
    /**
     * Stays null until setDelegate, and while null, delegate-bound events are ignored.
     */
    public AdListenerDelegate delegate = null;

    @Override
    public final synchronized void onAdClicked() {
        if (delegate != null) {
            delegate.onAdClicked();
        }
    }

    @Override
    public final synchronized void onAdClosed() {
        if (delegate != null) {
            delegate.onAdClosed();
        }
    }

    @Override
    public final synchronized void onAdCompleted() {
        if (delegate != null) {
            delegate.onAdCompleted();
        }
    }

    @Override
    public final synchronized void onAdDismissed() {
        if (delegate != null) {
            delegate.onAdDismissed();
        }
    }

    @Override
    public final synchronized void onAdEvent(String str, String str2) {
        if (delegate != null) {
            delegate.onAdEvent(str, str2);
        }
    }

    /**
     * A failure reported by code reaches only the bridge, whereas onAdLoadFailed with a message
     * reaches only the delegate.
     */
    @Override
    public final synchronized void onAdFailedToLoad(int errorCode) {
        if (bridge != null) {
            bridge.fail(errorCode);
        }
    }

    @Override
    public final synchronized void onAdFailedToShow(int errorCode) {
        if (delegate != null) {
            delegate.onAdFailedToShow(errorCode);
        }
    }

    @Override
    public final synchronized void onAdImpression() {
        if (delegate != null) {
            delegate.onAdImpression();
        }
    }

    @Override
    public final synchronized void onAdLoadFailed(String err) {
        if (delegate != null) {
            delegate.onAdLoadFailed(err);
        }
    }

    /**
     * The delegate is told first; then the bridge's resultFuture is completed with null while
     * holding the bridge's monitor, the same lock the error paths take.
     */
    @Override
    public final synchronized void onAdLoaded() {
        if (delegate != null) {
            delegate.onAdLoaded();
        }
        if (bridge != null) {
            synchronized (bridge) {
                bridge.resultFuture.complete(null);
            }
        }
    }

    @Override
    public final synchronized void onAdOpened() {
        if (delegate != null) {
            delegate.onAdOpened();
        }
    }

    @Override
    public final synchronized void onAdSkipped() {
        if (delegate != null) {
            delegate.onAdSkipped();
        }
    }

    @Override
    public final synchronized void onAdStarted() {
        if (delegate != null) {
            delegate.onAdStarted();
        }
    }

    @Override
    public final synchronized void onAdMetadata(SessionEvent event) {
        if (delegate != null) {
            delegate.onAdMetadata(event);
        }
    }

    /**
     * Custom events reach neither the delegate nor the bridge.
     */
    @Override
    public final synchronized void onCustomEvent(CustomEvent customEvent, String name) {

    }

    @Override
    public final synchronized void onEnded() {
        if (delegate != null) {
            delegate.onEnded();
        }
    }

    @Override
    public final synchronized void onError(int i, String errorMsg) {

        if (bridge == null) {
            return;
        }
        synchronized (bridge) {
            // Checking and setting closed under the bridge's lock lets only the first of onError
            // or onFailure dispatch.
            if (!bridge.closed) {
                bridge.closed = true;
                // A null message is built from the request's ad unit and the code, for example
                // code 3 gives "Error from: " plus the ad unit plus ", code: 3".
                if (errorMsg == null) {
                    errorMsg = "Error from: " + bridge.request.adUnit + ", code: " + i;
                }

                // The third ConfigData argument is always the literal "undefined" here, and the
                // last two are null.
                bridge.dispatchError(new ConfigData(i, errorMsg, "undefined", null, null));
            }
        }
    }

    @Override
    public final synchronized void onFailure(ConfigData error) {

        if (bridge == null) {
            return;
        }
        synchronized (bridge) {
            // Shares the closed flag with onError, so whichever of the two runs first is the only
            // one dispatched.
            if (!bridge.closed) {
                bridge.closed = true;
                bridge.dispatchError(error);
            }
        }
    }

    @Override
    public final synchronized void onLoadFailure(ConfigData error) {
        if (delegate != null) {
            delegate.onLoadFailure(error);
        }
    }

    @Override
    public final synchronized void onPaidEvent(PaidEventInfo adValue) {
        if (delegate != null) {
            delegate.onPaidEvent(adValue);
        }
    }

    @Override
    public final synchronized void onRewarded() {
        if (delegate != null) {
            delegate.onRewarded();
        }
    }

    /**
     * Swapping the bridge leaves the old bridge's closed flag untouched; later errors consult only
     * the new bridge's flag.
     */
    @Override
    public final synchronized void setBridge(ErrorNotifier bridge) {
        this.bridge = bridge;
    }

    /**
     * Takes the AdListenerDelegateImpl subtype, though the field is typed as AdListenerDelegate.
     */
    public final synchronized void setDelegate(AdListenerDelegateImpl upscale) {
        delegate = upscale;
    }

}
