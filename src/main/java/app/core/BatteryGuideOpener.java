package app.core;

import android.content.Intent;
import android.net.Uri;

public final class BatteryGuideOpener extends ev2 implements o52 {
    public final TtsErrorFragment activity;

    public BatteryGuideOpener(TtsErrorFragment activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object d() {
        // If opening the page fails, the error is only logged and the activity is still finished.
        try {
            activity.J0(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://dontkillmyapp.com/")
            ), null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.x0().finish();
        return he6.a;
    }
}
