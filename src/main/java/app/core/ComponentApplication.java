package app.core;

import android.app.Application;

import eltatro.T2S.App;
import app.core.f72;
import app.core.nh;
import app.core.wk0;

public abstract class ComponentApplication extends Application implements f72 {
    public boolean injected = false;
    public final nh componentManager = new nh(new wk0() {});

    @Override
    public final Object c() {
        return this.componentManager.c();
    }

    @Override
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;
            ((ApplicationInjector) c()).inject((App) this);
        }
        super.onCreate();
    }
}
