/*
 * Bridges a purchase history callback to a coroutine continuation by resuming it with the result
 * and its records.
 */
package app.core;

import java.util.ArrayList;

public final class ListenerAdapter implements sa4 {
   public final Continuation<PurchaseHistoryResult> listener;

   public ListenerAdapter(zp4 continuation) {
      this.listener = continuation;
   }

   @Override
   public final void a(BillingResult result, ArrayList records) {
      // Each call resumes the continuation with a PurchaseHistoryResult pairing the billing result
      // and the records list.
      this.listener.resumeWith(new PurchaseHistoryResult(result, records));
   }
}
