/*
 * Pulls shared text out of an intent and passes it on as a String. An intent without EXTRA_TEXT
 * leaves the block uncalled.
 */
package app.core;

import android.content.Intent;

import kotlin.jvm.functions.Function1;

/**
 * Reads the text that an intent carries in {@link Intent#EXTRA_TEXT} (a share).
 */
public final class TextIntentHelper {
    /**
     * Calls the block with the intent's text when it has one; the text may be empty.
     */
    public static void handleText(Intent intent, Function1<Object, Object> block) {
        // Styled text is accepted too; toString drops its spans.
        CharSequence text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
        if (text != null) {
            block.invoke(text.toString());
        }
    }
}
