/*
 * Builds one ad request per call: it derives a slot key, creates and configures a state holder,
 * picks an overlay or fallback view, wires a network component around them, and returns a future
 * that completes through a callback on the direct executor. The three constructor values are
 * shared by every call and are read once into locals at the start.
 */
package app.core;

import android.widget.FrameLayout;

// ///////////////
// AdLoaderFactory
// ///////////////
public final class AdLoaderFactory
    implements AdLoader {
  public final ExecutorBackedTaskProvider provider;
  public final RequestParams requestParams;
  public final AdParameters adResponse;

  public AdLoaderFactory(ExecutorBackedTaskProvider provider, RequestParams requestParams, AdParameters adResponse) {
    this.provider = provider;
    this.requestParams = requestParams;
    this.adResponse = adResponse;
  }

  @Override
  public final AdRequest createAdLoader(Object loader) throws WebViewInitException {
    ExecutorBackedTaskProvider provider = this.provider;
    RequestParams requestParams = this.requestParams;
    AdParameters adResponse = this.adResponse;
    SlotKey slotKey = SlotKeys.create(provider.preferences, adResponse.slotInfo);
    AdStateHolder stateHolder = provider.repository.create(
        slotKey, adResponse, (ResponseInfo) requestParams.serverResponse.info);
    stateHolder.configure(adResponse.stateConfig);
    FlagKey overlayFlag = FlagKeys.overlayLayout;
    // The overlay view is used only when the global overlay flag holds true and this response asks
    // for an overlay; the flag value must be a non-null Boolean or the unboxing throws.
    FrameLayout layout =
        ((Boolean) SharedServices.DEFAULT.tertiaryStore.get(overlayFlag)).booleanValue() && adResponse.useOverlay
            ? AdOverlayView.create(provider.preferences, stateHolder, adResponse)
            : new FallbackAdView(provider.preferences, stateHolder, (AdSizeProvider) provider.store.apply(adResponse));

    AdRequestArgs requestArgs = new AdRequestArgs(requestParams, adResponse, null);
    AdIdentifiers component
        = provider.network.create(requestArgs,
            new AdRequestListener(layout, stateHolder, new IndexedTask(5, stateHolder),
                SlotKeys.wrap(slotKey)));

    component.binder().attach(stateHolder, false, null);

    RequestTrackerTask tracker = component.tracker();
    AdSlotHolder slotHolder =
        new AdSlotHolder(stateHolder, 0);
    ViewHolderKey directExecutor = Tags.direct;
    // Registers the slot holder with the request tracker under the direct executor tag rather than
    // the provider's executor.
    tracker.register(slotHolder, directExecutor);

    component.binder();
    AdSlotConfig slotConfig = adResponse.slotConfig;
    // Wraps the state holder in a future bounded by the slot config's timeout value and unit;
    // every listener below hangs off this future.
    AdFuture future = AdParamsUtil.withTimeout(stateHolder, slotConfig.timeout, slotConfig.timeoutUnit);

    // The AdEventListener is attached only when trackEvents is set, while the AdEventTask below is
    // attached every time; both run on the provider executor.
    if (adResponse.trackEvents) {
      future.addListener(new AdEventListener(1, stateHolder), provider.executor);
    }

    future.addListener(new AdEventTask(2, provider, stateHolder), provider.executor);

    return AdRequestUtil.transform(future, new AdRequestCallback(component), directExecutor);
  }
}
