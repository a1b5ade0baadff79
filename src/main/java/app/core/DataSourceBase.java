/*
 * Abstract base registered with argument 1; subclasses supply timeline, track info, config and
 * stats.
 */
package app.core;

public abstract class DataSourceBase extends RegisteredComponent {
    public DataSourceBase()
    {
      super(1);
    }

    public abstract TimelineRef getTimeline();
    public abstract AdsDataRef getTrackInfo();
    public abstract SourceConfig getConfig();
    public abstract SourceStats getStats();

}
