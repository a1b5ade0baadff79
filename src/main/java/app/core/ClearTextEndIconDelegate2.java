/*
 * End-icon delegate for a text input layout whose teardown puts the stored end icon drawable back
 * and removes the icon's click and long-click listeners.
 */
package app.core;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearTextEndIconDelegate2 extends EndIconDelegate {
    public ClearTextEndIconDelegate2(TextInputLayout textInputLayout, int i) {
        super(textInputLayout, i);
    }

    @Override
    public final void tearDown() {
        this.textInputLayout.setEndIconDrawable(this.endIconDrawable);
        this.textInputLayout.setEndIconOnClickListener(null);
        this.textInputLayout.setEndIconOnLongClickListener(null);
    }
}
