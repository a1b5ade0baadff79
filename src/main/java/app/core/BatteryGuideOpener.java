/*
 * Function0 that opens a fixed web page through an ACTION_VIEW intent from the held fragment, then
 * finishes that fragment's host activity.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BatteryGuideOpener extends Lambda implements Function0 {
    public final TtsErrorFragment activity;

    public BatteryGuideOpener(TtsErrorFragment activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        try {
            activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://dontkillmyapp.com/")
            ), null);
        } catch (Exception e) {
            // Any failure to start the viewer is only printed, so the finish below still runs.
            e.printStackTrace();
        }

        activity.requireActivity().finish();
        return UnitValue.INSTANCE;
    }
}
