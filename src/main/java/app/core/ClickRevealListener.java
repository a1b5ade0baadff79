/*
 * Click listener that counts clicks in a shared Counter and makes an EditText visible on the
 * fourth one.
 */
package app.core;

import android.view.View;
import android.widget.EditText;

/**
 * A click listener which reveals the EditText after 4 clicks.
 */
public final class ClickRevealListener implements android.view.View.OnClickListener {

    public final Counter holder;
    public final EditText editText;

    public ClickRevealListener(Counter counter, EditText text) {
        this.holder = counter;
        this.editText = text;
    }

    @Override
    public final void onClick(View v) {
        this.holder.count++;
        // Only the click that makes the count exactly 4 acts; the text becomes visible but fully
        // transparent, with alpha 0, and later clicks change nothing.
        if (this.holder.count == 4) {
            editText.setAlpha(0);
            editText.setVisibility(View.VISIBLE);
        }
    }
}
