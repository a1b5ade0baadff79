package app.core;

public final class DefaultVoiceFactory extends LambdaBase implements Function0 {
    public static final DefaultVoiceFactory INSTANCE = new DefaultVoiceFactory();

    public DefaultVoiceFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new VoiceNameService();
    }
}
