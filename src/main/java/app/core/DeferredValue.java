package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Defers the plug-in's interleaved float encode call until invoke(), passing the sample count first
 * and then the PCM and MP3 buffer arrays.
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
       return source.service.encodeInterleavedFloat(this.mode, this.input, this.extra);
   }
}
