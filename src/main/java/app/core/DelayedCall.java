/*
 * Runnable that, when run, reports the stored name and start and end positions to the owner's
 * callback through onProgress.
 */
package app.core;

public final class DelayedCall implements Runnable {
  public final TtsProgressListener owner;
  public final String name;
  public final int start;
  public final int end;

  public DelayedCall(TtsProgressListener owner, String name, int start, int end) {
    this.owner = owner;
    this.name = name;
    this.start = start;
    this.end = end;
  }

  @Override
  public void run() {
    owner.callback.onProgress(this.name, start, end);
  }
}
