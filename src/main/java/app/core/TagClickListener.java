/*
 * Forwards a tap on a text view to the target's listener as the view's Integer tag plus its text
 * as a String. The tap goes through only when the owner's lifecycle has started and the text is
 * neither null nor blank.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class TagClickListener implements View.OnClickListener {
    public final TagClickTarget target;

    public TagClickListener(TagClickTarget target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        TagClickTarget clickTarget = this.target;
        // Clicks are ignored until the owner's lifecycle has started, and blank text is
        // ignored as well.
        if (!LifecycleExtensionsKt.isNotStarted(clickTarget.owner.getLifecycle())) {
            // The clicked view must be a TextView, or this cast throws.
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            boolean hasText = false;
            if (text != null && !TextChecks.isBlank(text)) {
                hasText = true;
            }
            if (hasText) {
                // The view's tag must be an Integer, or the cast throws.
                clickTarget.listener.onItemSelected((Integer) textView.getTag(), text.toString());
            }
        }
    }
}
