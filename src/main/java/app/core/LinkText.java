/*
 * Loads a string resource together with its spans and lets SpannableHelper turn its annotated
 * parts into clickable spans using block. The result is then shown in the TextView.
 */
package app.core;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

/**
 * Text with links: each "clickable" annotation of the string gets the action its tag maps to.
 */
public final class LinkText {
    public static void setLinkText(TextView textView, int resId, Function1<? super String, ? extends View.OnClickListener> block) {
        Context context = textView.getContext();
        // getText keeps the resource's styling and annotations, which getString would drop.
        SpannableStringBuilder ssb = new SpannableStringBuilder(context.getText(resId));
        // 33 is SPAN_EXCLUSIVE_EXCLUSIVE; the movement method is needed for clickable spans to get
        // taps.
        SpannableHelper.applyClickableSpans(ssb, 33, block);
        textView.setText(ssb);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
