package app.core;

public final class TextSettings {
    public final FloatSetting textAlpha;
    public final IntSetting textSize;
    public FloatSetting cachedAlpha;

    /**
     * Both settings are loaded with defaults of 1.0 and 21 and persisted on every change.
     */
    public TextSettings(SettingsStore manager) {
        FloatSetting alpha = new FloatSetting(manager.getFloat("TextAlpha", 1.0f));
        alpha.addListener(new FloatPrefWriter(manager));
        this.textAlpha = alpha;
        IntSetting size = new IntSetting(manager.getInt("TextSize", 21));
        size.addListener(new IntPrefWriter(manager));
        this.textSize = size;
    }

    public final FloatSetting getAlphaSetting() {
        // A holder is used so the updater can fill in the same setting that is cached here.
        var alphaRef = new ValueRef<FloatSetting>();
        alphaRef.value = this.cachedAlpha;
        // Built once; later calls reuse the cached setting and its listener.
        if (alphaRef.value == null) {
            alphaRef.value = new FloatSetting();
            IntSetting textSize = this.textSize;
            var updater = new AlphaFromSizeUpdater(textSize, alphaRef);
            textSize.addListener(updater);
            // Runs once now so the value is set before any size change.
            updater.update();
            this.cachedAlpha = alphaRef.value;
        }
        return alphaRef.value;
    }
}
