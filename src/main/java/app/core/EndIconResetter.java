/*
 * End icon handler for a TextInputLayout that, on detach, clears the end icon's click listener,
 * drawable and content description.
 */
package app.core;

import com.google.android.material.textfield.TextInputLayout;

public final class EndIconResetter extends EndIconHandler {
    public EndIconResetter(TextInputLayout textInputLayout) {
        super(textInputLayout, 0);
    }

    @Override
    public final void detach() {
        this.textInputLayout.setEndIconOnClickListener(null);
        this.textInputLayout.setEndIconDrawable(null);
        this.textInputLayout.setEndIconContentDescription(null);
    }
}
