/*
 * Playback device for the system's default text-to-speech engine. It needs no setup and always
 * reports ready. Creating its TextToSpeech also records the name of the default engine. Its icon
 * is a tinted drawable. Its menu offers a system TTS settings entry when that screen can be
 * launched, plus a sync action that selects this engine.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.speech.tts.TextToSpeech;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import eltatro.T2S.R;

import java.util.ArrayList;

public final class SystemTtsEngine extends PlaybackDevice {
    public final String packageName = "com.android.tts";
    /**
     * Holds a placeholder until createTextToSpeech runs, and is updated again on every later call.
     */
    public String resolvedEngineName = "default.unknown";

    public SystemTtsEngine() {
        super(0, 100, 0, AppStrings.getString(R.string.tts_system_def), "", true);
    }

    @Override
    public String getEnginePackage() {
        return this.packageName;
    }

    @Override
    public boolean requiresSetup() {
        return false;
    }

    @Override
    public boolean isReady(TextToSpeech tts) {
        return true;
    }

    @Override
    public TextToSpeech createTextToSpeech(Context context, TextToSpeech.OnInitListener initListener) {
        TextToSpeech tts = new TextToSpeech(context, initListener);
        // getDefaultEngine may return null. A separate placeholder is stored in that case, so
        // resolvedEngineName is never null and a null result can be told apart from the initial
        // value.
        String engineName = tts.getDefaultEngine();
        if (engineName == null) {
            engineName = "default.unknown.null";
        }
        this.resolvedEngineName = engineName;
        return tts;
    }

    @Override
    public Drawable getIcon() {
        // A failure while loading or tinting returns null instead of throwing, so callers must
        // accept a missing icon.
        try {
            Drawable drawable = ContextCompat.getDrawable(AppContext.requireApplication(), R.drawable.ic_android_black_24dp);
            // If the drawable resource cannot be resolved, the method returns null before any tint
            // is applied.
            if (drawable == null) {
                return null;
            }
            DrawableCompat.setTint(drawable, ContextCompat.getColor(AppContext.requireApplication(), R.color.md_green_600));
            return drawable;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public ActionMenu getMenu() {
        return new ActionMenu() {
            // The list is built once per menu object, in the initializer below, and getItems
            // always returns that same list.
            public final ArrayList<PlaybackAction> items = new ArrayList<>();

            {
                Intent intent = new Intent("com.android.settings.TTS_SETTINGS");
                ActivityInfo activityInfo = intent.resolveActivityInfo(AppContext.packageManager(), 0);
                // The settings entry is added only when the activity resolves and is both exported
                // and enabled, because Android refuses to start a non-exported activity for
                // another app.
                boolean exported = activityInfo != null && activityInfo.exported && activityInfo.enabled;
                if (exported) {
                    this.items.add(new IntentAction(R.string.tts_system_settings, intent));
                }
                // The sync entry is always added, so the menu holds one or two items.
                this.items.add(new SyncSettingsAction(SystemTtsEngine.this));
            }

            @Override
            public ArrayList<PlaybackAction> getItems() {
                return this.items;
            }

            @Override
            public MenuHeader getHeader() {
                return null;
            }
        };
    }
}
