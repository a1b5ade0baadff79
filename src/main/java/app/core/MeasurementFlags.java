/*
 * Exposes a boolean flag with default false, created once when the class loads; isEnabled reads
 * the flag's current value on each call.
 */
package app.core;

import android.net.Uri;

public final class MeasurementFlags implements ResultType
{
    public final static BooleanFlag clickIdControlFlag;

    static {
        Uri measurement = FlagUri.getUri();
        FlagBuilder factory = new FlagBuilder(measurement, false, true);
        clickIdControlFlag = factory.booleanFlag("measurement.service.click_identifier_control", false);
    }

    @Override
    public final boolean isEnabled() {
        return (boolean) MeasurementFlags.clickIdControlFlag.get();
    }
}
