package app.core;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

/**
 * From API 26 the platform tooltip is used; earlier releases fall back to TooltipPopup.
 */
public final class TooltipCompat {
    /**
     * Sets the text of a Tooltip to be displayed on a View's long press or when hovered.
     *
     * @param view        View to add tooltip to
     * @param tooltipText tooltip text to add
     */
    public static void setTooltip(View view, CharSequence tooltipText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Api26Impl.setTooltipText(view, tooltipText);
        } else {
            // A pending popup for this view is cancelled first so it cannot show stale text.
            TooltipPopup pending = TooltipPopup.pendingHandler;
            if (pending != null && pending.anchor == view) {
                TooltipPopup.setPendingHandler(null);
            }
            // Empty or null text removes the tooltip: hides any visible popup and clears the
            // long-press and hover listeners.
            if (TextUtils.isEmpty(tooltipText)) {
                TooltipPopup active = TooltipPopup.activeHandler;
                if (active != null && active.anchor == view) {
                    active.hide();
                }
                view.setOnLongClickListener(null);
                view.setLongClickable(false);
                view.setOnHoverListener(null);
            } else {
                // The constructor is expected to attach itself to the view, so the instance is not
                // kept here.
                new TooltipPopup(view, tooltipText);
            }
        }
    }

    public static final class Api26Impl {
        public static void setTooltipText(View view, CharSequence tooltipText) {
            view.setTooltipText(tooltipText);
        }
    }
}
