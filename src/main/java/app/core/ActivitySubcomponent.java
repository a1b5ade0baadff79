/*
 * Builds fragment components from the application, retained and activity components it was given.
 */
package app.core;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Builds the fragment component ({@link InjectorComponent}) of a fragment of the activity; it
 * shares the application, retained and activity components.
 */
public final class ActivitySubcomponent implements FragmentComponentBuilder {
    public final ApplicationComponent applicationModule;
    public final ActivityModule activityModule;
    public final ActivityComponent2 activityComponent;

    public ActivitySubcomponent(ApplicationComponent applicationModule, ActivityModule activityModule, ActivityComponent2 activityComponent) {
        this.applicationModule = applicationModule;
        this.activityModule = activityModule;
        this.activityComponent = activityComponent;
    }

    @Override
    public final FragmentComponentBuilder fragment(Fragment fragment) {
        // The fragment is not kept, so every fragment of the activity gets a component built from
        // the same three parents.
        return this;
    }

    @Override
    public final FragmentComponent build() {
        // Each build returns a new InjectorComponent that shares these parents' objects rather
        // than copying them.
        return new InjectorComponent(this.applicationModule, this.activityModule, this.activityComponent);
    }
}
