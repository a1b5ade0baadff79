/*
 * Wraps each NetworkSource from the delegate in a new TtsProgressListener, so every get call
 * returns a fresh wrapper.
 */
package app.core;

public final class WrappingProvider
   implements Provider2 {
   public final Provider2<NetworkSource> delegate;

   public WrappingProvider(Provider2<NetworkSource> delegate) {
      super();
      this.delegate = delegate;
   }

   @Override
   public final Object get() {
      NetworkSource source = delegate.get();
      return new TtsProgressListener(source);
   }
}
