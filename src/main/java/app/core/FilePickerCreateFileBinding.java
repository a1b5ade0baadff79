/*
 * Holds the two views of the new-file bar. The static table maps each view id to a slot in the
 * array that mapBindings fills, and the private constructor reads the views from those slots.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import eltatro.T2S.R;

/**
 * The views of the picker's new-file bar: the name field and the button that confirms it.
 */
public final class FilePickerCreateFileBinding extends StaticViewBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so the ids take slots 1 and 2 and mapBindings is asked for 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.file_name, 1);
        sViewsWithIds.put(R.id.confirm, 2);
    }

    public final EditText fileNameInput;
    public final Button confirmButton;

    public FilePickerCreateFileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FilePickerCreateFileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.fileNameInput = (EditText) bindings[1];
        this.confirmButton = (Button) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
