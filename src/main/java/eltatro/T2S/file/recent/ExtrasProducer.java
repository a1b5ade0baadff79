package eltatro.T2S.file.recent;

import androidx.activity.ComponentActivity;

import app.core.Function0;
import app.core.LambdaBase;

public final class ExtrasProducer extends LambdaBase implements Function0 {
    public final ComponentActivity $this_viewModels;

    public ExtrasProducer(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final Object invoke() {
        // The extras are read from the activity at creation time.
        return this.$this_viewModels.getDefaultViewModelCreationExtras();
    }
}
