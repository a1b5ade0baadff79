/*
 * Configures the remote LAME session from an output description. A constant-bit-rate mode goes to
 * initEncoder, and a variable-bit-rate mode goes to setEncoderConfig. The boolean the service
 * returns is the result. LameEncoderClient.open runs this through callRemote and throws
 * IllegalStateException when the result is false.
 */
package app.core;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import eltatro.audio.lame.Encoder;

public final class EncodeConfigTask extends Lambda implements Function0 {
    public final Encoder.Input input;
    public final LameEncoderClient client;
    public final Encoder.Output output;

    public EncodeConfigTask(Encoder.Output output, LameEncoderClient lameEncoderClient, Encoder.Input input) {
        super(0);
        this.output = output;
        this.client = lameEncoderClient;
        this.input = input;
    }

    @Override
    public final Object invoke() {
        Encoder.Output output = this.output;
        Encoder.Mode mode = output.bitRate;
        boolean configured;
        if (mode instanceof Encoder.ConstantBitRate) {
            // The source sample rate comes from the input and the target rate from the output,
            // followed by the mode's bit rate and the output's quality and mode.
            configured = client.service.initEncoder(this.input.sampleRate, output.sampleRate, ((Encoder.ConstantBitRate) mode).bitRate, output.quality, output.mode);
        } else {
            // Only ConstantBitRate and VariableBitRate are handled. Any other Mode subtype, or a
            // null bitRate (which fails both instanceof tests), ends in
            // NoWhenBranchMatchedException.
            if (!(mode instanceof Encoder.VariableBitRate)) {
                throw new NoWhenBranchMatchedException();
            }
            configured = client.service.setEncoderConfig(this.input.sampleRate, output.sampleRate, ((Encoder.VariableBitRate) mode).mode, ((Encoder.VariableBitRate) mode).meanBitRate, ((Encoder.VariableBitRate) mode).minBitRate, ((Encoder.VariableBitRate) mode).maxBitRate, ((Encoder.VariableBitRate) mode).quality, output.quality, output.mode);
        }
        // The boolean is boxed because invoke must return Object; open unboxes it again.
        return configured;
    }
}
