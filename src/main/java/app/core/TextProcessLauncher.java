package app.core;

import eltatro.T2S.tts.settings.textprocess.TextProcessEditActivity;

public final class TextProcessLauncher extends CallbackBase {
    public final LaunchOwner owner;

    public TextProcessLauncher(StateProvider stateProvider, StateProvider stateProvider2, LaunchOwner owner) {
        super(stateProvider2);
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;

        // The consume guard keeps one editor launch per event.
        if (!resource.isConsumed()) {
            Object content = resource.getContent();
            resource.consume();
            PreferenceSource preferenceSource = (PreferenceSource) content;

            int noArg = TextProcessEditActivity.NO_ARG;

            // Apply and reset are both bound to the same owner and source, and the editor opens
            // with the source's current value.
            TextProcessEditActivity.launcher.start(owner, new EditRequest(
                preferenceSource.getCurrent(),
                new ApplyConfigAction(owner, preferenceSource),
                new ResetAction(owner, preferenceSource)
            ));
        }
    }
}
