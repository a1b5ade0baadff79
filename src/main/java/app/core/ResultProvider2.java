/*
 * Each get() call reads the holder afresh, casts the value to ServiceComponent and returns its
 * sessionTracker.
 */
package app.core;

public final class ResultProvider2 implements Provider2 {

  public final Provider3 holder;

  public ResultProvider2(Provider3 holder) {
    this.holder = holder;
  }

  @Override
  public final SessionTracker get() {
    ServiceComponent component = (ServiceComponent) holder.get();
    return component.sessionTracker;
  }
}
