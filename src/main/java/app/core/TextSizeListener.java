/*
 * Applies a new text size to the current document's flags when the editor state allows it.
 */
package app.core;

import eltatro.T2S.file.text.edit.TextEditVM;

public final class TextSizeListener implements EditTextBase.Listener {
    public final EditTextBinder editor;

    public TextSizeListener(EditTextBinder editor2) {
        this.editor = editor2;
    }

    @Override
    public final void onValueChanged(int textSize) {
        TextEditVM vm = this.editor.viewModel;
        TextDocument document = (TextDocument) vm.currentDocument.getValue();
        // The size is ignored when no document is loaded, the editor is active or the size is
        // negative, for example -1.
        if (document != null && !vm.isEditorActive() && textSize >= 0) {
            document.setFlags(textSize);
        }
    }
}
