/*
 * Handles a request to export the current document as an audio/mpeg file. For each unhandled event
 * it finds the enclosing TextEditorFragment and, unless that fragment is being removed or its
 * document is loading, takes one of three paths: a snackbar for blank text, an error from
 * TtsErrorNotifier for two engine states, or the export picker with a suggested name taken from
 * the document's source name or its text. A failed launch is reported with a toast.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;

import eltatro.T2S.R;
import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class TtsStartObserver extends CallbackBase {
    public final TextEditFragment fragment;

    public TtsStartObserver(ObservableState liveData, ObservableState source, TextEditFragment fragment) {
        super(source);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Resource event = (Resource) o;
        if (!event.isHandled()) {
            event.getContent();
            event.setHandled();
            Fragment2 h_ = this.fragment.parentFragment;
            ViewGroup group = null;
            // walk up to the enclosing TextEditorFragment
            find:
            {
                if (h_ != null) {
                    do {
                        if (h_ instanceof TextEditorFragment) {
                            break find;
                        }
                        h_ = h_.parentFragment;
                    } while (h_ != null);
                }
                h_ = null;
            }
            TextEditorFragment zr = (TextEditorFragment) h_;
            if (!zr.isRemoving() && !LifecycleExtensionsKt.isTrue(zr.getEditorVm().loading)) {
                TextDocument doc = (TextDocument) CoroutineUtils.requireValue(zr.getEditorVm().documentState);
                if (CharUtils.isNullOrBlank(doc.getText())) {
                    HostActivity x0 = zr.getActivity();
                    String text = x0.getString(R.string.please_open_file_or_type_something);
                    View coordinator_layout = x0.findViewById(R.id.CoordinatorLayout);
                    if (coordinator_layout instanceof ViewGroup) {
                        group = (ViewGroup) coordinator_layout;
                    }
                    Snackbar.make(group == null ? (ViewGroup) x0.findViewById(android.R.id.content) : group, text, 0).show();
                } else if (EngineRegistry.getState() == 3) {
                    TtsErrorNotifier.showError(1);
                } else if (EngineRegistry.getState() == 1) {
                    TtsErrorNotifier.showError(2);
                } else {
                    String source_name = doc.source.name;
                    // A name ending in .txt loses those four characters, so notes.txt becomes
                    // notes.
                    if (!(source_name == null || StringUtils.isBlank(source_name)) && source_name.endsWith(".txt")) {
                        source_name = source_name.substring(0, source_name.length() - 3 - 1);
                    }
                    if (source_name == null || StringUtils.isBlank(source_name)) {
                        // A blank name falls back to a title derived from the text, and then to
                        // the untitled string.
                        source_name = TitleUtils.fromText(doc.getText());
                    }
                    String title = (source_name == null || StringUtils.isBlank(source_name)) ? zr.getString(R.string.untitled) : source_name;
                    // A title of notes gives the suggested file notes.mp3. launchSafely returns an
                    // outcome, and any exception it holds leads to the toast.
                    if (Outcome.exceptionOf(FlowUtils.launchSafely(zr.exportLauncher,
                            new FilePickerContract.FilePickerInput("audio/mpeg", zr.getString(R.string.tts_ea), LineRenderer.concat(title, ".mp3")))) != null) {
                        // The ToastNotifier is created on first use and kept in
                        // ToastHolder.instance for later calls.
                        ToastNotifier da = ToastHolder.instance;
                        if (da == null) {
                            da = new ToastNotifier(AppUtils.getContext());
                            ToastHolder.instance = da;
                        }
                        da.show(R.string.fuck_oem);
                    }
                }
            }
        }
    }
}
