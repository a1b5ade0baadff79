/*
 * Kotlin zero-argument function singleton that returns a newly built VoiceNameService on every
 * invoke.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultVoiceFactory extends Lambda implements Function0 {
    public static final DefaultVoiceFactory INSTANCE = new DefaultVoiceFactory();

    public DefaultVoiceFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new VoiceNameService();
    }
}
