package app.core;

import android.view.inputmethod.BaseInputConnection;

public final class InputConnectionFactory extends LambdaBase implements Function0 {
    public final TextInputHost host;

    public InputConnectionFactory(TextInputHost host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        return new BaseInputConnection(this.host.view, false);
    }
}
