/*
 * Holds the application component and one retained lifecycle for an activity's view model store,
 * and hands out builders for activity components. Each builder ignores the activity passed to it
 * and builds a new ActivityComponent2 from the application component and this retained component.
 * Every activity that uses the same store therefore shares this object's lifecycle. The nested
 * Builder likewise ignores the saved-state holder.
 */
package app.core;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

import android.app.Activity;

/**
 * Activity-retained component: lives as long as an activity's view model store (across
 * configuration changes) and builds that activity's {@link ActivityComponent2}.
 */
public final class ActivityModule implements ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    public final ApplicationComponent applicationComponent;
    /**
     * Created once for each retained component, so the same lifecycle object is returned across
     * the activity's configuration changes.
     */
    public final ActivityRetainedLifecycle lifecycle =
            ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

    public ActivityModule(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return this.lifecycle;
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity is not kept; the built component receives only its two parent
                // components.
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new ActivityComponent2(ActivityModule.this.applicationComponent, ActivityModule.this);
            }
        };
    }

    /**
     * Built by the application component for each new activity view model store.
     */
    public static final class Builder implements ActivityRetainedComponentBuilder {
        public final ApplicationComponent applicationComponent;

        public Builder(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            return this;
        }

        @Override
        public final ActivityRetainedComponent build() {
            // Each build creates a new retained component, with its own lifecycle, over the shared
            // application component.
            return new ActivityModule(this.applicationComponent);
        }
    }
}
