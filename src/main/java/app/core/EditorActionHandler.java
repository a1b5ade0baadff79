/*
 * Handles the editor action of a text field on the classics input screen: when the entered text
 * equals a fixed code, it starts DebugRoomActivity from the fragment's context.
 */
package app.core;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import eltatro.T2S.debug.debugroom.DebugRoomActivity;
import eltatro.T2S.typespeak.classics.ClassicsInputFragment;
import kotlin.jvm.internal.Intrinsics;

public final class EditorActionHandler implements TextView.OnEditorActionListener {

    public final EditText editText;
    public final ClassicsInputFragment fragment;

    public EditorActionHandler(EditText editText, ClassicsInputFragment fragment) {
        this.editText = editText;
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        EditText editText = this.editText;
        ClassicsInputFragment fragment = this.fragment;
        int i2 = ClassicsInputFragment.DEFAULT_INDEX;
        if (Intrinsics.areEqual(editText.getText().toString(), "0451")) {
            Intent intent = new Intent(fragment.getContext(), DebugRoomActivity.class);
            fragment.startActivity(intent, null);
        }
        // Returns true on every action, whether or not the code matched, so the editor action is
        // always reported as handled.
        return true;
    }
}
