/*
 * Describes one text-to-speech engine, fixed to a single package name and marked as neither
 * recommended nor a system engine. Its settings action points to that package's install-voice-data
 * screen when the device can open it.
 */
package app.core;

import android.content.Intent;
import android.content.pm.ActivityInfo;

public final class IflytekTtsEngine extends TtsEngineInfo {
    public IflytekTtsEngine(int i, int i2, int i3, String str, String str2, boolean z) {
        super(i, i2, i3, str, str2, z);
    }

    @Override
    public final String getPackageName() {
        return "com.iflytek.vflynote";
    }

    @Override
    public final boolean isRecommended() {
        return false;
    }

    @Override
    public final boolean isSystem() {
        return false;
    }

    @Override
    public final TtsEngineInfo.SettingsAction getSettingsAction() {
        boolean z;
        // The intent targets the install-TTS-data action, limited to this engine's package.
        Intent intent = new Intent("android.speech.tts.engine.INSTALL_TTS_DATA");
        intent.setPackage(getPackageName());
        ActivityInfo activityInfo = intent.resolveActivityInfo(AppContext.getPackageManager2(), 0);
        // An activity that resolved but is not exported or not enabled cannot be started, so in
        // that case the intent is dropped.
        if (activityInfo != null && activityInfo.exported && activityInfo.enabled) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            intent = null;
        }
        ChangeVoiceAction changeVoiceAction = intent != null ? new ChangeVoiceAction(intent) : null;
        // An InstallDataAction is returned even when no intent is usable; it then wraps a null
        // action.
        return new InstallDataAction(changeVoiceAction);
    }
}
