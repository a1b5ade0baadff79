package app.core;

import com.google.android.material.textfield.TextInputEditText;

import eltatro.T2S.R;

/**
 * Toggles the input field: a non-empty text is cleared, an empty one is filled from the clipboard.
 */
public final class PasteClipboardAction extends PlaybackPhaseHandler {
    public final TextInputFragment fragment;
    public final FileViewBinding binding;

    public PasteClipboardAction(Activity2 activity, TextInputFragment textInputFragment, FileViewBinding fileViewBinding) {
        super(activity);
        this.fragment = textInputFragment;
        this.binding = fileViewBinding;
    }

    @Override
    public final void paste() {
        // Reading the field forces the fragment class to be initialized.
        int i = TextInputFragment.CLASS_INIT;
        CharSequence charSequence = this.fragment.getViewModel().text.getValue();
        // Clearing takes priority, so a press with text present never reads the clipboard.
        if (charSequence != null && charSequence.length() != 0) {
            this.fragment.getViewModel().clearText();
            return;
        }
        String currentText = ClipboardText.currentText();
        // Whitespace-only clipboard content counts as empty and only shows a toast.
        if (currentText == null || StringUtils.isBlank(currentText)) {
            Toaster toaster = Toasts.instance;
            // The toaster is created lazily on first use and cached in the shared static.
            if (toaster == null) {
                toaster = new Toaster(AppGlobals.context());
                Toasts.instance = toaster;
            }
            toaster.show(R.string.clipboard_is_empty);
            return;
        }
        this.fragment.getViewModel().text.setValue(currentText);
        TextInputEditText textInputEditText = this.binding.urlInput;
        // The caret moves to the end of the pasted text only while the cursor is visible.
        if (textInputEditText.isCursorVisible()) {
            textInputEditText.setSelection(textInputEditText.length());
        }
    }
}
