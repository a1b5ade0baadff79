/*
 * Builds a StateHolder for a fragment or an activity from a FactoryComponent obtained through
 * LifecycleUtils.entryPoint. Both methods fetch the component and read the owner's arguments. When
 * no factory is passed, they create an androidx.lifecycle.m. They then pass the owner, the
 * arguments, the component's key set, that factory and the component's ProviderFactory to
 * StateHolder.
 */
package app.core;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import java.util.Set;

public final class ViewModelFactoryHelper {

    public static StateHolder createFragmentStateHolder(BaseFragment2 fragment, androidx.lifecycle.p.b vmFactory) {
        FragmentEntryPoint entryPoint = (FragmentEntryPoint) LifecycleUtils.entryPoint(fragment, FragmentEntryPoint.class);
        FactoryComponent container = entryPoint.factoryComponent();

        // getClass() throws NullPointerException if the entry point returned no component, before
        // any of its fields are read.
        container.getClass();
        
        Bundle args = fragment.arguments;
        
        if (vmFactory == null) {
            vmFactory = new androidx.lifecycle.m(container.application, fragment, args);
        }

        return new StateHolder(
                fragment,
                args,
                container.keys,
                vmFactory,
                container.factory
        );
    }

    public static StateHolder createActivityStateHolder(ComponentActivity activity, androidx.lifecycle.p.b vmFactory) {
        ActivityEntryPoint entryPoint = (ActivityEntryPoint) LifecycleUtils.entryPoint(activity, ActivityEntryPoint.class);
        FactoryComponent container = entryPoint.factoryComponent();

        container.getClass();

        // Without an intent, or with an intent that has no extras, args stays null.
        Bundle args = null;
        Intent intent = activity.getIntent();
        if (intent != null) {
            args = intent.getExtras();
        }
        
        if (vmFactory == null) {
            vmFactory = new androidx.lifecycle.m(container.application, activity, args);
        }

        return new StateHolder(
                activity,
                args,
                container.keys,
                vmFactory,
                container.factory
        );
    }

    public interface ActivityEntryPoint {
        FactoryComponent factoryComponent();
    }

    public interface FragmentEntryPoint {
        FactoryComponent factoryComponent();
    }

    /**
     * Supplies the Application, a set of string keys and the ProviderFactory that both builder
     * methods pass into StateHolder.
     */
    public static final class FactoryComponent {
        public final Application application;
        public final Set<String> keys;
        public final ProviderFactory factory;

        public FactoryComponent(Application application, Set<String> keys, ProviderFactoryImpl factory) {
            this.application = application;
            this.keys = keys;
            this.factory = factory;
        }
    }
}
