/*
 * Reads one text through the scanner several times in a row: next() wraps the scanner's own
 * stepping, and when the scanner reports the end it is reset and read again until the requested
 * number of passes is done.
 */
package app.core;

/**
 * A text spoken the given number of times in a row.
 */
public final class RepeatedText extends TextScanner {
    public final int times;
    public final String text;
    /**
     * Counts the passes already finished; it is never reset here, so one instance gives one run of
     * repeated passes.
     */
    public int round;

    public RepeatedText(int times, String text) {
        this.times = times;
        this.text = text;
    }

    @Override
    public final CharSequence getSequence() {
        return this.text;
    }

    @Override
    public final MediaFormat2.Source<MatchRange> next() {
        MediaFormat2.Source<MatchRange> piece = super.next();
        // At the end of the text it starts over from the first sentence until the last round.
        if (piece.get() == null && ++this.round < this.times) {
            reset();
            return current();
        }
        return piece;
    }
}
