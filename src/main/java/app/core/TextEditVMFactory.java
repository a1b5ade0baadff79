/*
 * Supplies view models through d, which ignores modelClass and always returns a TextEditVM. The
 * view model is built from the nearest FileFragment's TextFileModel and the saved-state handle.
 */
package app.core;

import android.os.Bundle;

import eltatro.T2S.file.text.TextFileModel;
import eltatro.T2S.file.text.edit.TextEditVM;

import app.core.gl6;
import app.core.h32;
import app.core.zq4;

// Creates the TextEditVM with the TextFileModel of the nearest FileFragment among the parents
public final class TextEditVMFactory extends androidx.lifecycle.a {
    public final TextEditFragment fragment;

    public TextEditVMFactory(h32 owner, Bundle defaultArgs, TextEditFragment textEditFragment) {
        super(owner, defaultArgs);
        this.fragment = textEditFragment;
    }

    @Override public final gl6 d(Class modelClass, zq4 handle) {
        h32 fm = fragment.X;
        FileFragment ff = null;
        // The walk starts at fragment.X, not at the fragment itself. If no FileFragment is found,
        // ff stays null and getTextFileModel throws NullPointerException.
        do {
            if (fm instanceof FileFragment) {
                ff = (FileFragment) fm;
                break;
            }
            fm = fm.X;
        }
        while (fm != null);
        TextFileModel model = ff.getTextFileModel();
        return new TextEditVM(model, handle);
    }
}
