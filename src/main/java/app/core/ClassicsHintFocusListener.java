/*
 * Focus listener for a text field that blanks its hint while the field has focus and puts back the
 * type-here string resource once focus leaves.
 */
package app.core;

import android.view.View;
import android.widget.EditText;

import eltatro.T2S.R;
import eltatro.T2S.typespeak.classics.ClassicsInputFragment;

public final class ClassicsHintFocusListener implements View.OnFocusChangeListener {

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int i = ClassicsInputFragment.DEFAULT_INDEX;

        String hint;
        if (hasFocus) {
            hint = "";
        } else {
            // The string is looked up from the view's own context on every focus loss.
            hint = v.getContext().getString(R.string.type_speak_type_here);
        }
        ((EditText) v).setHint(hint);
    }
}
