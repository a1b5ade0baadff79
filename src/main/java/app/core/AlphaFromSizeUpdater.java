package app.core;

public final class AlphaFromSizeUpdater extends LinkedSetting {
    public final ValueRef<FloatSetting> ref;

    public AlphaFromSizeUpdater(IntSetting textSize, ValueRef<FloatSetting> ref) {
        super(1, textSize);
        this.ref = ref;
    }

    // derives the alpha value from the current text size
    @Override
    public final void update() {
        int textSize = ((IntProperty) source).get();
        // Example: size 21 gives 80 + 9 / 0.45 = 100; size 12 gives 80, and smaller sizes go below
        // 80.
        ref.value.set(80 + ((textSize - 12) / 0.45f));
    }
}
