/*
 * A one-argument Kotlin function that casts its argument to a SearchRequest, sends it to the
 * channel and returns the unit value.
 */
package app.core;

// Forwards each search match to the channel
public final class MatchEmitter extends Lambda implements Function1 {
    public final Channel<Paragraphs.ParagraphInfo> sink;

    public MatchEmitter(Channel<Paragraphs.ParagraphInfo> channel) {
        super(1);
        sink = channel;
    }

    @Override
    public final Object invoke(Object obj) {
        MediaFormat2.SearchRequest request = (MediaFormat2.SearchRequest) obj;
        sink.send(request);
        return UnitValue.INSTANCE;
    }
}
