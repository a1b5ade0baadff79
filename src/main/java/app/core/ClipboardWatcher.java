package app.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import eltatro.T2S.R;
import eltatro.T2S.copy2speak.fsb.FSBService;
import eltatro.T2S.copy2speak.service.C2SService;
import eltatro.T2S.tts.service.SpeakService;

/**
 * Watches the primary clip and either speaks copied text directly or forwards it to FSBService,
 * depending on the speaker's settings.
 */
public final class ClipboardWatcher {

    public PrimaryClipListener listener;
    public final ClipboardManager    clipboard = (ClipboardManager) AppContext.requireApplication().getSystemService(Context.CLIPBOARD_SERVICE);

    public static String currentText() {
        return readText((ClipboardManager) AppContext.requireApplication().getSystemService(Context.CLIPBOARD_SERVICE));
    }

    public final class PrimaryClipListener implements ClipboardManager.OnPrimaryClipChangedListener {

        public final ClipCallback host;

        public PrimaryClipListener(ClipCallback host) {
            this.host = host;
        }

        @Override
        public final void onPrimaryClipChanged() {
            // readText returns null when the clip is missing or unreadable and an empty string
            // when it has no text form, so both cases end here without speaking.
            String text = readText(clipboard);
            if (text == null || text.length() == 0)
                return;
            ClipboardSyncController speaker = ((TargetedCallback) host).target;
            boolean shouldSpeak;
            // Text that passes ClipTextRules is governed only by the matched-text setting; the
            // minimum-length check applies only to text that does not match.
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
                // With the default of 0, any non-empty text passes; a stored value of 5 would pass
                // "hello" but not "hi".
                shouldSpeak = length >= minLength.getValue().intValue();
            } else {
                shouldSpeak = false;
            }
            if (!shouldSpeak)
                return;
            Integer mode = speaker.cache.getC2sMode().getValue();
            // mode 1 speaks directly, any other mode hands the text to FSBService
            if (mode == null || mode.intValue() != 1) {
                C2SService service = speaker.service;
                Intent intent = new Intent("eltatro.T2S.FSB");
                intent.setComponent(new ComponentName(service, FSBService.class));
                intent.putExtra(Intent.EXTRA_TEXT, text);
                // From API 26 a background start must go through startForegroundService, so
                // FSBService is expected to promote itself to the foreground.
                if (Build.VERSION.SDK_INT >= 26) {
                    service.startForegroundService(intent);
                } else {
                    service.startService(intent);
                }
            } else {
                SpeakService.Launcher.speak(1, speaker.service, text, "C2S_Direct");
            }
        }
    }

    /**
     * Returns the trimmed text of the first clip item, an empty string if that item has no text
     * form, or null if there is no clip or reading failed.
     */
    public static String readText(ClipboardManager clipboardManager) {
        ClipData clip;
        try {
            // Reading the clipboard can throw, for example when access is denied; the user gets a
            // short toast and the caller gets null.
            clip = clipboardManager.getPrimaryClip();
        } catch (Exception ex) {
            Toast.makeText(AppContext.requireApplication(), R.string.read_clipboard_failure_message, Toast.LENGTH_SHORT).show();
            return null;
        }
        if (clip == null)
            return null;
        // Only the first item is read; any further items of a multi-item clip are ignored.
        ClipData.Item item = clip.getItemAt(0);
        CharSequence charSeq = item.coerceToText(AppContext.requireApplication());
        if (charSeq == null) {
            return "";
        }
        return charSeq.toString().trim();
    }

    public interface ClipCallback {
    }
}
