package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Defers the plug-in's interleaved 32-bit integer encode call with the captured buffers until invoke is called.
 */
public final class LazyResult extends Lambda implements Function0 {
  public final LameEncoderClient owner;
  public final byte[] bytes;
  public final int offset;
  public final byte[] extra;

  public LazyResult(LameEncoderClient owner, byte[] bytes, int offset, byte[] extra) {
    super(0);
    this.owner = owner;
    this.bytes = bytes;
    this.offset = offset;
    this.extra = extra;
  }

  @Override
  public Object invoke() {
    return owner.service.encodeInterleavedInt(offset, bytes, extra);
  }
}
