/*
 * Supplies a fixed ad type code and ad unit ID string through the two getters the base class
 * declares.
 */
package app.core;

public final class AdUnitIds extends BaseAdConfig
{
    public final String adType = "EA";
    public final String adUnitId = "ca-app-pub-0000000000000000/0000000000";
    
    @Override
    public final String getAdType()
    {
        return adType;
    }

    @Override
    public final String getAdUnitId()
    {
        return adUnitId;
    }
}
