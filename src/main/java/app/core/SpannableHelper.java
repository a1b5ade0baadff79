/*
 * Both methods scan the text for Annotation spans. replaceArguments replaces the text of each span
 * keyed "argument" with the string its value maps to. applyClickableSpans puts a ClickableSpan
 * over each span keyed "clickable" whose value yields a listener.
 */
package app.core;

import android.text.Annotation;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Fills in and links the annotated parts of a styled string.
 */
public final class SpannableHelper {
    public static final void replaceArguments(SpannableStringBuilder spannableStringBuilder, Map arguments) {
        // All spans are collected before any edit. Each span's start and end are looked up at
        // replacement time, so they already reflect shifts from earlier replacements.
        Object[] spans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), Annotation.class);
        int length = spans.length;
        for (int i = 0; i < length; i++) {
            Object obj = spans[i];
            Annotation span = (Annotation) obj;
            if (ErrorUtils.equalsNullSafe(span.getKey(), "argument")) {
                String value = (String) arguments.get(span.getValue());
                // An argument with no mapping leaves its annotated text unchanged.
                if (value != null) {
                    spannableStringBuilder.replace(spannableStringBuilder.getSpanStart(obj), spannableStringBuilder.getSpanEnd(obj), value);
                }
            }
        }
    }

    /**
     * linkFlags is passed unchanged as the span flags of each ClickableSpan.
     */
    public static final void applyClickableSpans(Spannable spannable, int linkFlags, Function1<? super String, ? extends View.OnClickListener> clickableClickListener) {
        Object[] spans = spannable.getSpans(0, spannable.length(), Annotation.class);
        int length = spans.length;
        for (int i = 0; i < length; i++) {
            Object obj = spans[i];
            Annotation span = (Annotation) obj;
            if (ErrorUtils.equalsNullSafe(span.getKey(), "clickable")) {
                View.OnClickListener listener = clickableClickListener.invoke(span.getValue());
                // A null listener leaves that range unlinked. The annotation itself is never
                // removed.
                if (listener != null) {
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            listener.onClick(widget);
                        }
                    }, spannable.getSpanStart(obj), spannable.getSpanEnd(obj), linkFlags);
                }
            }
        }
    }
}
