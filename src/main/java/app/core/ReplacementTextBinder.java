/*
 * Sets a TextView's text to an HTML description of a text-processing rule. The rule reads as a
 * removal when the replacement is empty and as a replacement otherwise.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import eltatro.T2S.R;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;

public final class ReplacementTextBinder extends Lambda implements Function1 {
    public final String replacement;
    public final String pattern;

    public ReplacementTextBinder(String replacement, String pattern) {
        super(1);
        this.replacement = replacement;
        this.pattern = pattern;
    }

    @Override
    public final Object invoke(Object target) {
        TextView textView = (TextView) target;
        String withFormat;
        Spanned html;

        // An empty replacement, such as "", selects the removal string, which takes only the
        // pattern as its argument.
        if ((replacement.length() == 0 ? 1 : 0) != 0) {
            Object[] objArr = {pattern};
            // Arrays.copyOf passes a fresh copy of the format arguments.
            withFormat = textView.getContext().getString(R.string.tts_settings_text_process_custom_item_remove, Arrays.copyOf(objArr, objArr.length));
            // The fromHtml overload that takes flags exists only from Android N on, so older
            // versions use the one-argument form.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                html = Html.fromHtml(withFormat);
            } else {
                html = Html.fromHtml(withFormat, 63);
            }
        } else {
            // The replacement string takes the pattern first and the replacement second.
            Object[] objArr2 = {pattern, replacement};
            withFormat = textView.getContext().getString(R.string.tts_settings_text_process_custom_item_replace, Arrays.copyOf(objArr2, objArr2.length));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                html = Html.fromHtml(withFormat);
            } else {
                html = Html.fromHtml(withFormat, 63);
            }
        }
        textView.setText(html);
        return UnitValue.INSTANCE;
    }
}
