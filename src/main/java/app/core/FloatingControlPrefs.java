package app.core;

public final class FloatingControlPrefs extends PreferenceStore {
    /**
     * Property handles for posX and posY, in that order, built before the instance exists.
     */
    public static final ActionKeyArray<Object>[] posProperties;

    public static final Observable<Boolean> enabledFlag;
    public static final FloatingControlPrefs instance;

    public static final PreferenceStore.SpeedSetting posX;

    public static final PreferenceStore.SpeedSetting posY;

    public static final Observable<Boolean> formOsFlag;

    public static final Observable<Boolean> speakingFlag;

    static {
        ActionKeyArray<Object>[] positionProperties = new ActionKeyArray[2];
        positionProperties[0] = new CallableFieldGetter(FloatingControlPrefs.class, "posX", "getPosX()F", 0);
        ReflectionHolder.reflectionFactory.getClass();
        positionProperties[1] = new CallableFieldGetter(FloatingControlPrefs.class, "posY", "getPosY()F", 0);
        posProperties = positionProperties;
        // The instance must exist before the preferences below, since they read its preferences
        // field.
        instance = new FloatingControlPrefs();
        // The three flags default to false when nothing is stored under their keys.
        enabledFlag = ArrayUtils.booleanPreference(instance.preferences, "fc_enable", false, null);
        formOsFlag = ArrayUtils.booleanPreference(instance.preferences, "fc_form_os", false, null);
        speakingFlag = ArrayUtils.booleanPreference(instance.preferences, "fc_speaking", false, null);
        // Positions are kept under their own keys, separate from the boolean flags.
        posX = new PreferenceStore.SpeedSetting("fc_pos_x");
        posY = new PreferenceStore.SpeedSetting("fc_pos_y");
    }

    public FloatingControlPrefs() {
        super(PreferenceBackends.defaultBackend);
    }
}
