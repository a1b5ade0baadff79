/*
 * A PlaybackDevice for one installed engine. createTextToSpeech binds a TextToSpeech to that
 * engine by package name. The device needs no setup, reports itself ready for any TextToSpeech
 * instance, and offers an empty action menu without a header.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;

/**
 * An installed TTS engine (a service answering android.intent.action.TTS_SERVICE), spoken through
 * by its package name.
 */
public final class InstalledTtsEngine extends PlaybackDevice {
    public final String packageName;
    public final Drawable icon;

    public InstalledTtsEngine(String packageName, String label, int priority, boolean system, Drawable icon) {
        // system is converted to 1 or 0 for the base. packageName goes to the base and is also
        // kept here.
        super(1, priority, system ? 1 : 0, label, packageName, true);
        this.packageName = packageName;
        this.icon = icon;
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
        // The three-argument constructor selects this engine instead of the system default.
        // initListener is told whether the engine started.
        return new TextToSpeech(context, initListener, this.packageName);
    }

    @Override
    public Drawable getIcon() {
        return this.icon;
    }

    @Override
    public ActionMenu getMenu() {
        // A new empty list is made for each getMenu call. That menu's getItems then returns the
        // same list every time, so items a caller adds to it stay there.
        ArrayList<PlaybackAction> items = new ArrayList<>();
        return new ActionMenu() {
            @Override
            public ArrayList<PlaybackAction> getItems() {
                return items;
            }

            @Override
            public MenuHeader getHeader() {
                return null;
            }
        };
    }
}
