/*
 * Listens for primary clipboard changes and decides whether the new clip text is spoken, using
 * settings read from the host's ClipboardSyncController cache. Text accepted by
 * ClipTextRules.matches follows one setting. Other text needs a second setting switched on and a
 * minimum length. Accepted text is either spoken directly through SpeakService or sent in an
 * intent to FSBService, depending on the stored mode.
 */
package app.core;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import eltatro.T2S.copy2speak.fsb.FSBService;
import eltatro.T2S.copy2speak.service.C2SService;
import eltatro.T2S.tts.service.SpeakService;

public final class ClipboardWatcher {

    public PrimaryClipListener listener;
    public final ClipboardManager    clipboard = (ClipboardManager) AppContext.requireApplication().getSystemService(Context.CLIPBOARD_SERVICE);

    public final class PrimaryClipListener implements ClipboardManager.OnPrimaryClipChangedListener {

        public final ClipCallback host;

        public PrimaryClipListener(ClipCallback host) {
            this.host = host;
        }

        @Override
        public final void onPrimaryClipChanged() {
            String text = ClipboardText.readText(clipboard);
            // Empty or unreadable clips are dropped before any setting is read.
            if (text == null || text.length() == 0)
                return;
            // ClipCallback declares nothing, so the host must actually be a TargetedCallback; its
            // target supplies both the settings cache and the service used below.
            ClipboardSyncController speaker = ((TargetedCallback) host).target;
            boolean shouldSpeak;
            if (ClipTextRules.matches(text, true)) {
                shouldSpeak = speaker.cache.getCtsUrl().getValue();
            } else if (speaker.cache.getCtsText().getValue()) {
                int length = text.length();
                SettingsCache settings = speaker.cache;
                ValueHolder4<Integer> minLength = settings.c2sModeCache;
                // the minimum length preference is created on first use
                if (minLength == null) {
                    minLength = settings.createIntSetting(0, "CTS_TEXT_CC");
                    settings.c2sModeCache = minLength;
                }
                // With a stored minimum of 5, a 3-character clip is skipped and a 5-character clip
                // is spoken; the default of 0 lets any non-empty clip through.
                shouldSpeak = length >= minLength.getValue().intValue();
            } else {
                shouldSpeak = false;
            }
            if (!shouldSpeak)
                return;
            Integer mode = speaker.cache.getC2sMode().getValue();
            // mode 1 speaks directly, any other mode hands the text to FSBService
            if (mode == null || mode.intValue() != 1) {
                // A null mode also takes this path, so text goes to FSBService unless mode 1 is
                // set explicitly.
                C2SService service = speaker.service;
                Intent intent = new Intent("eltatro.T2S.FSB");
                intent.setComponent(new ComponentName(service, FSBService.class));
                intent.putExtra(Intent.EXTRA_TEXT, text);
                // From Android O onward, a service started while the app may be in the background
                // must be started as a foreground service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    service.startForegroundService(intent);
                } else {
                    service.startService(intent);
                }
            } else {
                SpeakService.Launcher.speak(1, speaker.service, text, "C2S_Direct");
            }
        }
    }

    public interface ClipCallback {
    }
}
