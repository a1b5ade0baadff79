/*
 * Holds one CompletionSource reference, fixed at construction, on top of AbstractBase.
 */
package app.core;

public final class UpstreamHolder extends AbstractBase {
    public final CompletionSource upstream;

    public UpstreamHolder(CompletionSource upstream) {
        super();
        this.upstream = upstream;
    }
}
