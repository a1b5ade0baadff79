/*
 * Factory that builds a new SignalsTask from nine injected providers and reads each provider
 * afresh on every get() call. Most providers are read through get(). The second is cast to
 * ServiceSource for its config. The third is cast to AdUnitModule to reach the current request's
 * ad unit id. The sixth is cast to WorkerModule so its held executor instance can be read
 * directly.
 */
package app.core;

import android.content.Context;

public final class ComponentProvider implements ObjectFactory {
  public final ObjectProvider first;
  public final ObjectProvider second;
  public final ObjectProvider third;
  public final ObjectProvider fourth;
  public final ObjectProvider fifth;
  public final ObjectProvider sixth;
  public final ObjectProvider seventh;
  public final ObjectProvider eighth;
  public final ObjectProvider ninth;

  /**
   * The second and sixth parameters have narrower types than the fields that hold them. get()
   * casts those fields back to reach members other than get().
   */
  public ComponentProvider(
      ObjectProvider first,
      ServiceSource second,
      ObjectProvider third,
      ObjectProvider fourth,
      ObjectProvider fifth,
      WorkerModule sixth,
      ObjectProvider seventh,
      ObjectProvider eighth,
      ObjectProvider ninth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.sixth = sixth;
    this.seventh = seventh;
    this.eighth = eighth;
    this.ninth = ninth;
  }

  @Override
  public final Object get() {
    SignalCollector collector = (SignalCollector) this.first.get();
    AdConfig adConfig = ((ServiceSource) this.second).provideConfig();
    String adUnitId = ((RequestContext) ((AdUnitModule) this.third).requestProvider.get()).request.adUnitId;
    // The ad unit id is checked before any of the later providers are read.
    Checks.checkNotNull(adUnitId);
    String str = (String) this.fourth.get();
    Context context = (Context) this.fifth.get();
    BackgroundExecutor executor = (BackgroundExecutor) ((WorkerModule) this.sixth).holder.instance;
    TaskScheduler scheduler = (TaskScheduler) this.seventh.get();
    RequestClock clock = (RequestClock) this.eighth.get();
    EventLogger logger = (EventLogger) this.ninth.get();
    return new SignalsTask(collector, adConfig, adUnitId, str, context, executor, scheduler, clock, logger);
  }
}
