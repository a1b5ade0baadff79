/*
 * Contract for a host screen: observable enabled, search and status state, text changes, three
 * deferred actions, and commands for focus, dismissal, input, submission, tab selection, link
 * opening and refresh. Small value types describe caption spans and icon actions.
 */
package app.core;

import android.net.Uri;
import android.view.View;

public interface Host {
    final class Caption {
        public final CharSequence label;
        public final int startIndex;
        public final int endIndex;

        /**
         * start and end are stored as given; nothing checks that they are ordered or that they
         * fall inside label.
         */
        public Caption(int start, int end, String label) {
            super();
            this.startIndex = start;
            this.endIndex = end;
            this.label = label;
        }
    }

    final class Action {
        public final int iconRes;
        public final int labelRes;
        public final ClickTarget handler;

        // Bit 2 of the mask means the label was left out and defaults to 0.
        public Action(int icon, int label, int mask) {
            this(icon, (mask & 2) != 0 ? 0 : label, null);
        }

        public Action(int icon, int label, ClickTarget handler) {
            super();
            this.iconRes = icon;
            this.labelRes = label;
            this.handler = handler;
        }
    }

    final class ClickTarget {
        public final View.OnClickListener listener;

        /**
         * The ClickHandler is stored in the View.OnClickListener field, so any ClickHandler serves
         * as a click listener.
         */
        public ClickTarget(ClickHandler listener) {
            super();
            this.listener = listener;
        }
    }

    Observable<Boolean> getEnabledState();
    StateProvider<Resource<String>> getItems();
    MutableLiveValue getUiState();
    void requestFocus();
    void dismiss();
    void clearInput();
    void submitText(CharSequence text, Anchor anchor, boolean newTab);
    void selectTab(int index);
    /**
     * Kotlin suspend signature seen from Java: the String result arrives through the continuation,
     * and the return value is either that result or the suspension marker.
     */
    Object loadAll(Continuation<? super String> continuation);
    void refresh();
    LifecycleValue<CharSequence> textChanges();
    void openLink(Uri uri);
    Observable getSearchState();
    Observable getStatus();
    CompletableDeferred getLeftAction();
    CompletableDeferred getRightAction();
    CompletableDeferred getTrailingAction();
}
