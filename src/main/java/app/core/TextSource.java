/*
 * Wraps a fixed string as the sequence TextScanner reads, returning the same string every time.
 */
package app.core;

/**
 * A plain text to speak sentence by sentence.
 */
public final class TextSource extends TextScanner {
    public final String text;

    public TextSource(String text) {
        this.text = text;
    }

    @Override
    public final CharSequence getSequence() {
        return this.text;
    }
}
