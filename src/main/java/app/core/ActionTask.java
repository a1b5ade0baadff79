/*
 * A single Runnable type that runs one of several small jobs, chosen by the integer kind given at
 * construction. The two untyped fields carry that job's inputs, and each case casts them to the
 * types it expects. Kinds 0 through 6 each have their own case. Any other value notifies a
 * completion listener. A wrong pairing of kind and argument types fails with a ClassCastException
 * only when run() executes.
 */
package app.core;

import android.net.Uri;

import java.util.concurrent.Future;

public final class ActionTask implements Runnable {
   public final int kind;
   public final Object first;
   public final Object second;

   public ActionTask(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   /**
    * The argument order is swapped: the first argument is stored in second and the second in
    * first, so callers can pass inputs in either order.
    */
   public ActionTask(Object first, Object second, int kind) {
      this.kind = kind;
      this.second = first;
      this.first = second;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            LockObject lock = (LockObject)this.second;
            // Waits until no other thread holds the lock.
            synchronized (lock) {
            }
            break;
         case 1:
            AdResponse response = (AdResponse)this.second;
            Future future = (Future)this.first;
            // The future is cancelled with interruption allowed, but only if the response was
            // already cancelled when this runs.
            if (response.isCancelled()) {
               future.cancel(true);
            }
            break;
         case 2:
            AdWebViewHolder holder = (AdWebViewHolder)this.second;
            String html = (String)this.first;
            holder.container.webView.loadData(html, "text/html", "UTF-8");
            break;
         case 3:
            GmsgMessage message = (GmsgMessage)this.second;
            String url = (String)this.first;
            AdWebViewRef ref = message.ref;
            Uri uri = Uri.parse(url);
            // The client is read from the concrete AdWebViewImpl behind the reference, so any
            // other web view type fails this cast.
            AdWebViewClient client = ((AdWebViewImpl)ref.webView).webViewClient;
            if (client == null) {
               Logger3.warn("Unable to pass GMSG, no AdWebViewClient for AdWebView!");
            } else {
               client.handleUri(uri);
            }
            break;
         case 4:
            UpdateTarget target = (UpdateTarget)this.second;
            Runnable runnable = (Runnable)this.first;
            // The runnable is not run here; it is wrapped with its target and handed to the shared
            // executor.
            DispatcherHolder.executor.execute(new RunnableWrapper(target, runnable, 2));
            break;
         case 5:
            ((ReceiverTarget)this.second).dispatch((MessageEvent)this.first);
            break;
         case 6:
            ((ServiceState)this.first).update((Boolean)this.second, true);
            break;
         default:
            // Any kind outside 0 to 6 ends up here. The listener is read and called under the
            // holder's lock, and a null listener is skipped without error.
            CompletionHolder completionHolder = (CompletionHolder)this.first;
            synchronized (completionHolder.lock) {
               CompletionListener listener = completionHolder.listener;
               if (listener != null) {
                  listener.onComplete((CompletedTask)this.second);
               }
            }
      }
   }
}
