/*
 * Static settings for the floating control, created once when the class loads: three boolean
 * preferences that default to false and two position settings, all sharing one instance's
 * preferences.
 */
package app.core;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KMutableProperty1;

public final class FloatingControlPrefs extends PreferenceStore {
    public static final KMutableProperty1[] posProperties;

    public static final ValueHolder4<Boolean> enabledFlag;
    public static final FloatingControlPrefs instance;

    public static final PreferenceStore.SpeedSetting posX;

    public static final PreferenceStore.SpeedSetting posY;

    public static final ValueHolder4<Boolean> formOsFlag;

    public static final ValueHolder4<Boolean> speakingFlag;

    static {
        KMutableProperty1[] positionProperties = new KMutableProperty1[2];
        // Property references for posX and posY, each described by a float getter signature.
        positionProperties[0] = new MutablePropertyReference1Impl(FloatingControlPrefs.class, "posX", "getPosX()F", 0);
        positionProperties[1] = new MutablePropertyReference1Impl(FloatingControlPrefs.class, "posY", "getPosY()F", 0);
        posProperties = positionProperties;
        // Must be created before the boolean preferences, because each of them reads
        // instance.preferences; moved any later, they would meet a null instance.
        instance = new FloatingControlPrefs();
        enabledFlag = PreferenceHolders.booleanPreference(instance.preferences, "fc_enable", false, null);
        formOsFlag = PreferenceHolders.booleanPreference(instance.preferences, "fc_form_os", false, null);
        speakingFlag = PreferenceHolders.booleanPreference(instance.preferences, "fc_speaking", false, null);
        posX = new PreferenceStore.SpeedSetting("fc_pos_x");
        posY = new PreferenceStore.SpeedSetting("fc_pos_y");
    }

    public FloatingControlPrefs() {
        // Every instance reads from the default preference source.
        super(PreferenceSources.DEFAULT);
    }
}
