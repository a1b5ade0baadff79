/*
 * Runs text entering a TextView through EmojiCompat as an input filter. Once the library has
 * loaded, filter processes the incoming range at once. While it is loading or not yet started,
 * filter returns the text as is and registers a FilterUpdateCallback, whose onInitialized later
 * reprocesses the view's whole text and restores its selection. The callback acts only while this
 * exact filter instance is still in the view's filter array.
 */
package app.core;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class EmojiInputFilter implements InputFilter {

    public final TextView view;
    public FilterUpdateCallback watcher;

    public static final class FilterUpdateCallback extends androidx.emoji2.text.EmojiCompat.InitCallback {
        /**
         * Weak references mean the registered callback does not by itself keep the view or filter
         * reachable; if either has been collected, onInitialized does nothing.
         */
        public final WeakReference viewRef;
        public final WeakReference filterRef;

        public FilterUpdateCallback(TextView textView, EmojiInputFilter filter) {
            this.viewRef = new WeakReference(textView);
            this.filterRef = new WeakReference(filter);
        }

        @Override
        public final void onInitialized() {
            TextView textView = (TextView) this.viewRef.get();
            InputFilter inputFilter = (InputFilter) this.filterRef.get();
            boolean found = false;
            if (!(inputFilter == null || textView == null)) {
                InputFilter[] filters = textView.getFilters();
                if (filters != null) {
                    for (int i = 0; i < filters.length; i++) {
                        if (filters[i] == inputFilter) {
                            found = true;
                            break;
                        }
                    }
                }
            }
            // Only reprocess text while this filter is still installed on the view.
            if (!found) {
                return;
            }
            if (textView.isAttachedToWindow()) {
                CharSequence text = textView.getText();
                int i2 = 0;
                androidx.emoji2.text.EmojiCompat emojiCompat = androidx.emoji2.text.EmojiCompat.get();
                if (text != null) {
                    i2 = text.length();
                }
                // The whole text is reprocessed, with length 0 when it is null; if the same object
                // comes back, nothing changed and the view is left alone.
                CharSequence text2 = emojiCompat.process(text, 0, i2);
                if (text != text2) {
                    int selectionStart = Selection.getSelectionStart(text2);
                    int selectionEnd = Selection.getSelectionEnd(text2);
                    textView.setText(text2);
                    if (text2 instanceof Spannable) {
                        Spannable spannable = (Spannable) text2;
                        // Both ends present restore a range, a single non-negative end restores a
                        // cursor at that end, and when neither end is set no selection is applied.
                        if (selectionStart < 0 || selectionEnd < 0) {
                            if (selectionStart >= 0) {
                                Selection.setSelection(spannable, selectionStart);
                            } else if (selectionEnd >= 0) {
                                Selection.setSelection(spannable, selectionEnd);
                            }
                        } else {
                            Selection.setSelection(spannable, selectionStart, selectionEnd);
                        }
                    }
                }
            }
        }
    }

    public EmojiInputFilter(TextView view) {
        this.view = view;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        if (this.view.isInEditMode()) {
            return charSequence;
        }
        // State 1 is EmojiCompat's loaded state and is processed right away. States 0 (loading)
        // and 3 (not started) fall through to registering the callback. Any other state passes the
        // text through.
        int loadState = androidx.emoji2.text.EmojiCompat.get().getLoadState();
        if (loadState != 0) {
            if (loadState != 1) {
                if (loadState != 3) {
                    return charSequence;
                }
            } else if (!((dend == 0 && dstart == 0 && spanned.length() == 0 && charSequence == this.view.getText()) ^ true) || charSequence == null) {
                return charSequence;
            } else {
                if (!(start == 0 && end == charSequence.length())) {
                    charSequence = charSequence.subSequence(start, end);
                }
                return androidx.emoji2.text.EmojiCompat.get().process(charSequence, 0, charSequence.length());
            }
        }
        androidx.emoji2.text.EmojiCompat emojiCompat = androidx.emoji2.text.EmojiCompat.get();
        if (this.watcher == null) {
            this.watcher = new FilterUpdateCallback(this.view, this);
        }
        emojiCompat.registerInitCallback(this.watcher);
        return charSequence;
    }
}
