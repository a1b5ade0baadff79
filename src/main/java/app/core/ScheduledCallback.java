/*
 * Runnable that captures a binding, a decoder, ad parameters and an output at construction, and
 * when run passes the decoder, parameters and output to the static AdapterLoader.load.
 */
package app.core;

public final class ScheduledCallback implements Runnable {
    public final ProviderBinding binding;
    public final Decoder decoder;
    public final AdParameters parameters;
    public final TaggedValue3 output;

    public ScheduledCallback(ProviderBinding finishHandler, Decoder decoder, AdParameters configuration, TaggedValue3 outputQueue) {
        this.binding = finishHandler;
        this.decoder = decoder;
        this.parameters = configuration;
        this.output = outputQueue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProviderBinding finishHandler = this.binding;
        Decoder decoder = this.decoder;
        AdParameters config = this.parameters;
        TaggedValue3 output = this.output;
        AdapterLoader adapterLoader = finishHandler.provider;
        // Runs on whichever thread executes this Runnable; because the fields are final, every run
        // passes the same three inputs.
        AdapterLoader.load(decoder, config, output);
    }
}
