/*
 * Runs one load when called. It bundles the request and callback into LoadParams, builds a
 * listener around a RequestCallback, passes both to the loader's delegate, and returns the result
 * read through value.get().
 */
package app.core;

import java.util.concurrent.Callable;

public final class LoadCallable implements Callable {

   public final DataLoader loader;
   public final LoadRequest request;
   public final LoadCallback callback;


   public LoadCallable(DataLoader loader, LoadRequest request, LoadCallback callback) {
      this.loader = loader;
      this.request = request;
      this.callback = callback;
   }

   @Override
   public final Object call() {
      DataLoader loader = this.loader;
      LoadRequest request = this.request;
      LoadCallback callback = this.callback;
      LoadParams params = new LoadParams(request, callback, null);
      // The request's config value must be a TargetingInfo, or the cast throws.
      UploadResponseListener listener = new UploadResponseListener(((TargetingInfo)request.config.value).getShouldDelayBannerRenderingListener(), new RequestCallback(loader, request, callback), 1);
      ResultData result = (ResultData)loader.delegate.load(params, listener).value.get();
      Checks.checkProvidesNotNull(result);
      return result;
   }
}
