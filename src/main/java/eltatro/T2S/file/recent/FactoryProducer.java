package eltatro.T2S.file.recent;

import androidx.activity.ComponentActivity;

import app.core.Function0;
import app.core.LambdaBase;

public final class FactoryProducer extends LambdaBase implements Function0 {
    public final ComponentActivity $this_viewModels;

    public FactoryProducer(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final Object invoke() {
        // Called lazily, so the factory is read when the view model is first built.
        return this.$this_viewModels.getDefaultViewModelProviderFactory();
    }
}
