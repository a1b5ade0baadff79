package eltatro.T2S.file.recent;

import androidx.activity.ComponentActivity;

import app.core.Function0;
import app.core.LambdaBase;

public final class StoreProducer extends LambdaBase implements Function0 {
    public final ComponentActivity $this_viewModels;

    public StoreProducer(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final Object invoke() {
        // The store ties the view model's lifetime to this activity.
        return this.$this_viewModels.getViewModelStore();
    }
}
