/*
 * Wraps one of two deferred jobs in a single Runnable. The constructor sets kind and stores three
 * untyped slots, and run casts them back according to kind.
 */
package app.core;

public final class DeferredTask2 implements Runnable {
   // 0: first = client, second = callback, third = options; 1: first = entry, second = record, third = holder
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;

   public DeferredTask2(ServiceClient client, ResultCallback callback, CallOptions options) {
      this.kind = 0;
      this.first = client;
      this.second = callback;
      this.third = options;
   }

   public DeferredTask2(PlatformHolder holder, RequestEntry entry, PayloadRecord record) {
      this.kind = 1;
      this.third = holder;
      this.first = entry;
      this.second = record;
   }

   @Override
   public final void run() {
      if (this.kind != 0) {
         ((PlatformHolder) this.third).platform.prepare();
         if (((RequestEntry) this.first).state.current() == null) {
            ((PlatformHolder) this.third).platform.handleNew((RequestEntry) this.first, (PayloadRecord) this.second);
         } else {
            ((PlatformHolder) this.third).platform.handleExisting((RequestEntry) this.first, (PayloadRecord) this.second);
         }
         return;
      }
      ServiceClient client = (ServiceClient) this.first;
      ResultCallback callback = (ResultCallback) this.second;
      CallOptions options = (CallOptions) this.third;
      int level = AndroidVersion.level;
      ClientImpl impl = (ClientImpl) client.delegate;
      ServiceHost host = impl.host;
      int marker = ServiceHost.initMarker;
      CallDispatcher dispatcher = impl.host.dispatcher;
      // For kind 0, a token is taken from the host's dispatcher. A PendingCall holding that token,
      // the callback and the options is then enqueued under code 1009.
      CallToken token = dispatcher.obtainToken();
      dispatcher.enqueue(token, 1009, new PendingCall(2, token, callback, options));
   }
}
