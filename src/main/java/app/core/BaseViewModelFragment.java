package app.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

public abstract class BaseViewModelFragment<F extends LoaderBase> extends BaseLifecycleFragment {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventLiveData<Resource<Throwable>> events = this.getViewModel().errors;
        events.observe(this, new StateObserver(events, events, this));
    }

    @Override
    public void onDestroy() {
        LoaderBase base;
        BaseScreen<F> screen = this.getViewModel();
        boolean isActivityFinishing = this.isLastActivityFinishing();
        base = (LoaderBase) screen.viewModelFlow().getValue();
        if (base != null) {
            final ResultChannel<UnitValue> resultChannel = base.load();
            if (resultChannel != null && isActivityFinishing) {
                Helpers2.runBlocking(new SendSignal(resultChannel, null));
            }
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreatedWithBindings(View view, Activity2 activity, Bundle bundle) {
        BaseScreen<F> screen = this.getViewModel();
        ForegroundStateObserver observer = new ForegroundStateObserver(screen);
        LifecycleExtensionsKt.addObserver(activity.lifecycle(), observer);
        LiveData titles = this.getViewModel().titles;
        ViewStateHandler handler = new ViewStateHandler((BaseViewModelFragment<LoaderBase>) (BaseViewModelFragment) this);
        titles.observe(this, new ResultForwarder2(handler));
    }

    public abstract BaseScreen<F> getViewModel();

    public final boolean isLastActivityFinishing() {
        Activity activity = this.getActivity();
        return activity != null && activity.isFinishing() && !EngineRegistry.isActive() && AppContext.getActivities().size() < 2;
    }
}
