/*
 * Opens the system app-details settings screen for the engine package reported by a
 * PlaybackDevice, then finishes the host fragment's activity; it is a zero-argument function whose
 * invocation returns Unit.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import android.content.Intent;
import android.net.Uri;

public final class AppSettingsOpener extends Lambda implements Function0 {
    public final TtsErrorFragment host;
    public final PlaybackDevice packageSource;

    public AppSettingsOpener(TtsErrorFragment host, PlaybackDevice packageSource) {
        super(0);
        this.host = host;
        this.packageSource = packageSource;
    }

    @Override
    public final Object invoke() {
        PlaybackDevice source = this.packageSource;
        BaseFragment2 fragment = this.host;
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + source.getEnginePackage()));
            fragment.startActivity(intent, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try block, so the activity is finished even when starting the settings
        // screen threw.
        host.requireActivity().finish();
        return Unit.INSTANCE;
    }
}
