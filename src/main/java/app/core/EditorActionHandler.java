package app.core;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import eltatro.T2S.debug.debugroom.DebugRoomActivity;

public final class EditorActionHandler implements TextView.OnEditorActionListener {

    public final EditText editText;
    public final CodeEntryFragment fragment;

    public EditorActionHandler(EditText editText, CodeEntryFragment fragment) {
        this.editText = editText;
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        EditText editText = this.editText;
        CodeEntryFragment fragment = this.fragment;
        int i2 = CodeEntryFragment.stable;
        // Only the exact text "0451" opens the debug activity; every action is reported as handled
        // either way.
        if (ErrorUtils.areEqual(editText.getText().toString(), "0451")) {
            Intent intent = new Intent(fragment.v(), DebugRoomActivity.class);
            fragment.J0(intent, null);
        }
        return true;
    }
}
