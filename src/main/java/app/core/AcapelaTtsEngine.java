/*
 * PlaybackDevice subclass that passes every constructor argument straight to the superclass and
 * overrides three getters with constants: engine type 2, a fixed package name string and priority
 * 0.
 */
package app.core;

public final class AcapelaTtsEngine extends PlaybackDevice {
    @Override
    public final int getEngineType() {
        return 2;
    }

    public AcapelaTtsEngine(int id, int rate, int pitch, String name, String version, boolean disabled) {
        super(id, rate, pitch, name, version, disabled);
    }

    @Override
    public final String getPackageName() {
        return "com.acapelagroup.android.tts";
    }

    @Override
    public final int getPriority() {
        return 0;
    }
}
