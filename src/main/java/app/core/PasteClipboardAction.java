/*
 * Action that looks at the view model's URL input. It either asks the view model to load that
 * input or copies clipboard text into it, and it shows an error toast when the clipboard holds
 * nothing usable.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputEditText;

import eltatro.T2S.R;
import kotlin.text.StringsKt;

/**
 * The button after the address field: a non-empty address is loaded, an empty field is filled
 * from the clipboard.
 */
public final class PasteClipboardAction extends BaseAction {
    public final LoadWebPageFragment fragment;
    public final FileViewBinding binding;

    public PasteClipboardAction(LifecycleOwner activity, LoadWebPageFragment textInputFragment, FileViewBinding fileViewBinding) {
        super(activity);
        this.fragment = textInputFragment;
        this.binding = fileViewBinding;
    }

    @Override
    public final void run() {
        CharSequence charSequence = this.fragment.getViewModel().urlInput.getValue();
        // Loading takes priority, so a press with text present never reads the clipboard.
        if (charSequence != null && charSequence.length() != 0) {
            this.fragment.getViewModel().loadUrl();
            return;
        }
        String currentText = ClipboardText.currentText();
        // Whitespace-only clipboard text is treated like no text at all.
        if (currentText == null || StringsKt.isBlank(currentText)) {
            ToastNotifier toaster = ToastNotifier.instance;
            // The toaster is built from the application the first time it is needed and kept in
            // ToastNotifier.instance for later presses.
            if (toaster == null) {
                toaster = new ToastNotifier(AppContext.requireApplication());
                ToastNotifier.instance = toaster;
            }
            toaster.showErrorToast(R.string.clipboard_is_empty);
            return;
        }
        this.fragment.getViewModel().urlInput.setValue(currentText);
        TextInputEditText textInputEditText = this.binding.urlInput;
        // The caret moves to the end of the text only when it is visible, so pasted text ends up
        // with the caret after it.
        if (textInputEditText.isCursorVisible()) {
            textInputEditText.setSelection(textInputEditText.length());
        }
    }
}
