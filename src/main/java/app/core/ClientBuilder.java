/*
 * Extends ad.a for ServiceClient and ServiceOptions; its b override casts the options to
 * ServiceOptions and then throws a NullPointerException, so it never returns a value.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilder extends ad.a<ServiceClient, ServiceOptions> {
   @Override
   public final ad.e b(Context context, Looper looper, bf0 clientSettings, ad.c options, v82.a connectionCallbacks, v82.b connectionFailedListener) {
      ServiceOptions serviceOptions = (ServiceOptions) options;
      throw null;
   }
}
