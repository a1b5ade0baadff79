/*
 * Shared base for audio processing stages. configure stores the input format and asks the
 * subclass, through onConfigure, for an output format; that result also decides isActive.
 * Subclasses write output through replaceOutputBuffer, which reuses one direct, native-order
 * buffer while it is large enough. getOutput hands that buffer out once, and isEnded needs both
 * ended input and drained output. flush and reset clear stream state and then call their hooks.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class BaseAudioProcessor
  implements AudioProcessor
{
  public boolean inputEnded;
  public ByteBuffer buffer = AudioProcessor.EMPTY_BUFFER;
  public ByteBuffer outputBuffer = AudioProcessor.EMPTY_BUFFER;
  public AudioFormat inputFormat = AudioFormat.NOT_SET;
  public AudioFormat outputFormat = AudioFormat.NOT_SET;
  public AudioFormat pendingInputFormat = AudioFormat.NOT_SET;
  public AudioFormat pendingOutputFormat = AudioFormat.NOT_SET;
  
  @Override
  public final void flush()
  {
    outputBuffer = AudioProcessor.EMPTY_BUFFER;
    inputEnded = false;
    // flush copies the configured formats into the pending ones, so the pending state matches what
    // configure last set.
    pendingInputFormat = inputFormat;
    pendingOutputFormat = outputFormat;
    onFlush();
  }
  
  @Override
  public boolean isEnded()
  {
    // Identity comparison: output counts as drained only when getOutput has already swapped in the
    // shared empty buffer.
    return (inputEnded) && (outputBuffer == AudioProcessor.EMPTY_BUFFER);
  }
  
  @Override
  public final AudioFormat configure(AudioFormat inputAudioFormat)
    throws UnhandledAudioFormatException
  {
    inputFormat = inputAudioFormat;
    outputFormat = onConfigure(inputAudioFormat);
    // A subclass whose onConfigure returns NOT_SET makes the processor inactive, and callers get
    // NOT_SET back.
    return isActive() ? outputFormat : AudioFormat.NOT_SET;
  }
  
  @Override
  public final void reset()
  {
    // flush runs first, so onFlush is called before the formats are cleared and before onReset.
    flush();
    buffer = AudioProcessor.EMPTY_BUFFER;
    inputFormat = AudioFormat.NOT_SET;
    outputFormat = AudioFormat.NOT_SET;
    pendingInputFormat = AudioFormat.NOT_SET;
    pendingOutputFormat = AudioFormat.NOT_SET;
    onReset();
  }
  
  @Override
  public final void queueEndOfStream()
  {
    inputEnded = true;
    onQueueEndOfStream();
  }
  
  @Override
  public ByteBuffer getOutput()
  {
    ByteBuffer localByteBuffer = outputBuffer;
    // After one call the next returns the empty buffer until a subclass produces new output.
    outputBuffer = AudioProcessor.EMPTY_BUFFER;
    return localByteBuffer;
  }
  
  @Override
  public boolean isActive()
  {
    return outputFormat != AudioFormat.NOT_SET;
  }
  
  public void onFlush() {}
  
  public void onQueueEndOfStream() {}
  
  public void onReset() {}
  
  public abstract AudioFormat onConfigure(AudioFormat paramAudioFormat)
    throws UnhandledAudioFormatException;
  
  public final ByteBuffer replaceOutputBuffer(int paramInt)
  {
    // Example: with a 4096-byte buffer, a request for 1024 clears and reuses it, while a request
    // for 8192 allocates a new one.
    if (buffer.capacity() < paramInt) {
      buffer = ByteBuffer.allocateDirect(paramInt).order(ByteOrder.nativeOrder());
    } else {
      buffer.clear();
    }
    outputBuffer = buffer;
    return buffer;
  }
}
