/*
 * Base view model that reads the holder's values once at construction, caches them and their two
 * settings objects in final fields, and releases the holder when the view model is released.
 */
package app.core;

public abstract class BaseController extends ViewModelBase {
    public final StateHolder holder;
    public final HolderValues holderValues;
    public final TypeSpeakSettings settings;
    public final SpeakSettings typeSpeakSettings;

    public BaseController(StateHolder holder) {
        this.holder = holder;
        HolderValues values = (HolderValues) holder.getValues();
        this.holderValues = values;
        this.settings = values.getSettings();
        this.typeSpeakSettings = values.getTypeSpeakSettings();
    }

    @Override
    public void onRelease() {
        this.holder.release();
    }
}
