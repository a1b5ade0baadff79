/*
 * createView resolves the full class name and finds its public (Context, AttributeSet) constructor
 * through the context's class loader. It caches that constructor by name and calls it with args,
 * so each class is looked up by reflection only once.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * Builds a view from its class name through its (Context, AttributeSet) constructor, as
 * LayoutInflater does; the constructors found are kept by name.
 */
public final class ReflectiveViewFactory {
    public static final Class<?>[] SIGNATURE = {Context.class, AttributeSet.class};
    /**
     * A static cache shared by all instances and keyed by prefix plus name. For example, the
     * prefix android.widget. and the name TextView give the key android.widget.TextView.
     */
    public static final HashMap<String, Constructor<? extends View>> constructors = new HashMap<>();
    /**
     * The context and attributes of the view being built.
     */
    public final Object[] constructorArgs = new Object[2];

    /**
     * Null when no class has the name (with the prefix, if one is given).
     */
    public static View createView(String name, String prefix, Object[] args) throws Exception {
        String className = prefix != null ? prefix + name : name;
        Constructor<? extends View> constructor = constructors.get(className);
        if (constructor == null) {
            try {
                // Loading without initializing delays static initializers until the constructor
                // runs. A class that is not a View makes asSubclass throw.
                constructor = Class.forName(className, false, ((Context) args[0]).getClassLoader())
                        .asSubclass(View.class).getConstructor(SIGNATURE);
            } catch (ClassNotFoundException e) {
                return null;
            }
            constructor.setAccessible(true);
            constructors.put(className, constructor);
        }
        return constructor.newInstance(args);
    }
}
