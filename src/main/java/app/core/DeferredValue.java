package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Defers the version query until invoke(), passing the mode first and then the input and extra
 * arrays.
 */
public final class DeferredValue extends Lambda implements Function0 {
   public final LameEncoderClient source;
   public final byte[] input;
   public final int mode;
   public final byte[] extra;

   public DeferredValue(LameEncoderClient conn, byte[] engine, int portion, byte[] remaining) {
      super(0);
      this.source = conn;
      this.input = engine;
      this.mode = portion;
      this.extra = remaining;
   }

   @Override
   public final java.lang.Object invoke() {
       return source.service.getLameVersion(this.mode, this.input, this.extra);
   }
}
