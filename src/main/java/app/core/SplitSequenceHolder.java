/*
 * Builds three value providers over the same matcher and source text: head, body and tail, each
 * made through createStrategy from its own supplier.
 */
package app.core;

public final class SplitSequenceHolder {

    public final ValueProvider3 head;
    public final ValueProvider3 body;
    public final ValueProvider3 tail;

    public SplitSequenceHolder(
            int algoId,
            Matcher primary,
            CharSequence source
    ) {
        this.head = MpegAudioUtil.createStrategy(
                new HeadSupplier(algoId, primary, source)
        );

        this.body = MpegAudioUtil.createStrategy(
                new BodySupplier(primary, source)
        );

        // The tail supplier receives this holder before tail is assigned, so only head and body
        // are set at that point.
        this.tail = MpegAudioUtil.createStrategy(
                new TailSupplier(this, source, primary)
        );
    }
}
