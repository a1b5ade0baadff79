/*
 * Reacts to title events by opening the save picker for an MP3 file, and shows a toast when the
 * picker cannot be launched.
 */
package app.core;

import eltatro.T2S.R;

public final class ReaderModeObserver
    extends CallbackBase
{
    public final ReaderModeFragment fragment;

    public ReaderModeObserver(ObservableState source, ObservableState state, ReaderModeFragment owner) {
        super(state);
        fragment = owner;
    }

    @Override
    public final void onNext(Object value) {
        Resource resource = ((Resource)value);
        // Each event is handled once: it is marked handled before use, so another observer or a
        // later delivery skips it.
        if (!resource.isHandled()) {
            Object content = resource.peekContent();
            resource.markHandled();
            String baseName = (String) content;
            ReaderModeFragment fragment = this.fragment;
            // The content is the base name; for example, "notes" is offered to the picker as
            // "notes.mp3" with type audio/mpeg.
            if (ResultUtils.exceptionOrNull(FlowUtils.runCatchingSuspend(fragment.fileSaveLauncher,
                       new FilePickerContract.FilePickerInput(
                               "audio/mpeg", fragment.getString(R.string.tts_ea),
                   StringExt.plus(baseName, ".mp3"))
            )) != null) {
                // Shares one ToastPresenter, created on first use with the application context.
                ToastPresenter holder = ToastPresenterHolder.instance;
                if (holder == null) {
                    holder = new ToastPresenter(AppGlobals.getContext());
                    ToastPresenterHolder.instance = holder;
                }
                holder.show(R.string.fuck_oem);
            }
        }
    }
}
