/*
 * Describes one speech engine to the player. The constructor sets the fixed fields once: type,
 * priority, flags, two info strings and enabled. A subclass fills in the abstract hooks. The
 * player decides with requiresSetup and isReady whether the engine can speak, builds it with an
 * init listener through createTextToSpeech, and gets the engine's actions from getMenu. Each menu
 * item's run receives both the player and the activity, so an item can act on either.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;

/**
 * A text-to-speech engine the player can speak with: it makes the engine's TextToSpeech and
 * offers the engine's menu.
 */
public abstract class PlaybackDevice {
    public final int type;
    public final int priority;
    public final int flags;
    public final String primaryInfo;
    public final String secondaryInfo;
    public final boolean enabled;

    public PlaybackDevice(int type, int priority, int flags, String primaryInfo, String secondaryInfo, boolean enabled) {
        this.type = type;
        this.priority = priority;
        this.flags = flags;
        this.primaryInfo = primaryInfo;
        this.secondaryInfo = secondaryInfo;
        this.enabled = enabled;
    }

    public abstract String getEnginePackage();

    public abstract boolean requiresSetup();

    public abstract boolean isReady(TextToSpeech tts);

    public abstract TextToSpeech createTextToSpeech(Context context, TextToSpeech.OnInitListener initListener);

    public abstract Drawable getIcon();

    public abstract ActionMenu getMenu();

    public interface PlaybackAction {
        String getTitle();

        void run(Player player, Activity activity);
    }

    public interface MenuHeader {
    }

    public interface ActionMenu {
        ArrayList<PlaybackAction> getItems();

        MenuHeader getHeader();
    }

    /**
     * Menu entry that starts the given activity intent.
     */
    public static class IntentAction implements PlaybackAction {
        public final int titleRes;
        public final Intent intent;

        /**
         * The title is kept as a resource id and looked up through AppStrings on every getTitle
         * call, not at construction.
         */
        public IntentAction(int titleRes, Intent intent) {
            this.titleRes = titleRes;
            this.intent = intent;
        }

        @Override
        public String getTitle() {
            return AppStrings.getString(this.titleRes);
        }

        @Override
        public void run(Player player, Activity activity) {
            // Starts the stored intent from the given activity; the player argument is not used by
            // this action.
            activity.startActivity(this.intent);
        }
    }
}
