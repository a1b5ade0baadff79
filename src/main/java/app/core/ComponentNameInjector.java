/*
 * Turns a registrar's components into a new list in the same order. Components with a non-null
 * name are rebuilt with a ComponentWrapper, made from that name and the original component, in the
 * sixth constructor slot; their other fields are copied. Unnamed components are added unchanged.
 */
package app.core;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public final class ComponentNameInjector implements ComponentRegistrarProcessor {
    @Override
    public final List<Component<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (Component component : componentRegistrar.getComponents()) {
            String str = component.name;
            // With a null name the original component object goes into the list as is.
            if (str != null) {
                ComponentWrapper wrapper = new ComponentWrapper(str, component);
                component = new Component<>(str, component.providedInterfaces, component.dependencies,
                        component.instantiation, component.type, wrapper, component.publishedEvents);
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}
