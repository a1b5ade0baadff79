package app.core;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import eltatro.T2S.module.help.HelpWebActivity;
import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ActionClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 expects target to be the help activity and closes it; any other mode expects a
        // TagClickTarget.
        if (this.mode != 0) {
            TagClickTarget clickTarget = (TagClickTarget) this.target;
            // Clicks are ignored until the owner's lifecycle has started, and blank text is
            // ignored as well.
            if (!LifecycleExtensionsKt.isNotStarted(clickTarget.owner.getLifecycle())) {
                TextView textView = (TextView) view;
                CharSequence text = textView.getText();
                boolean hasText = false;
                if (text != null && !TextChecks.isBlank(text)) {
                    hasText = true;
                }
                if (hasText) {
                    // The view's tag must be an Integer, or the cast throws.
                    clickTarget.listener.onItemSelected((Integer) textView.getTag(), text.toString());
                    return;
                }
                return;
            }
            return;
        }
        Activity activity = (HelpWebActivity) this.target;
        activity.finish();
    }
}
