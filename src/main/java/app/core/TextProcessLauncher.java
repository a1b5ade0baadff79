/*
 * Opens the text-process editor once per one-shot event carrying a preference source, wiring apply
 * and delete actions for that source.
 */
package app.core;

import eltatro.T2S.tts.settings.textprocess.TextProcessEditActivity;
import kotlin.Unit;

public final class TextProcessLauncher extends CallbackBase<Resource<PreferenceSource>> {
    public final TextProcessSettingsFragment owner;

    public TextProcessLauncher(Object stateProvider, Object stateProvider2, TextProcessSettingsFragment owner) {
        super(stateProvider2);
        this.owner = owner;
    }

    @Override
    public final void onChanged(Resource<PreferenceSource> resource) {
        if (!resource.isConsumed()) {
            // The source is taken before the event is marked consumed, and this same source is
            // captured by both actions below.
            PreferenceSource preferenceSource = resource.getValue();
            resource.markConsumed();

            // Apply and delete are both bound to the same owner and source, and the editor opens
            // with the source's current value.
            TextProcessEditActivity.EditLauncher.start(owner, new EditSession(
                preferenceSource.getCurrent(),
                new ApplyConfigAction(owner, preferenceSource),
                () -> {
                    // The view model is looked up when delete fires, not when the action is built.
                    // Unit is returned to fit the Kotlin function type.
                    owner.getViewModel().removeProcessor(preferenceSource);
                    return Unit.INSTANCE;
                }
            ));
        }
    }
}
