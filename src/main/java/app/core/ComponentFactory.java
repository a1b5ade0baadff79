/*
 * Builds ComponentSpec instances that provide the NamedPair contract. One wraps a fixed name/value
 * pair in a ConstantFactory; the other depends on Context and passes the name and namer to a
 * ProviderFactory. Each spec receives fresh copies of its contract and dependency sets, so the
 * local sets built here are not shared with it.
 */
package app.core;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;

public final class ComponentFactory {

    public static ComponentSpec<?> createComponent(String name, String str) {
        NamedPairValue pair = new NamedPairValue(name, str);
        Class[] contracts = new Class[0];
        HashSet contractSet = new HashSet();
        HashSet deps = new HashSet();
        HashSet siblings = new HashSet();
        contractSet.add(NamedPair.class);
        Collections.addAll(contractSet, contracts);
        ConstantFactory factory = new ConstantFactory(pair);
        return new ComponentSpec(null, new HashSet(contractSet), new HashSet(deps), 0, 1, factory, siblings);
    }

    public static ComponentSpec<?> createContextComponent(String name, ContextNamer<Context> namer) {
        Class[] contracts = new Class[0];
        HashSet contractSet = new HashSet();
        HashSet deps = new HashSet();
        HashSet siblings = new HashSet();
        contractSet.add(NamedPair.class);
        Collections.addAll(contractSet, contracts);
        DependencySpec dependency = new DependencySpec(1, 0, Context.class);

        // Rejects a component that depends on a type it also provides. With NamedPair provided and
        // Context required, this check does not fire.
        if (!(!contractSet.contains(dependency.type))) {
            throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
        }
        deps.add(dependency);
        ProviderFactory providerFactory = new ProviderFactory(name, namer);
        return new ComponentSpec(null, new HashSet(contractSet), new HashSet(deps), 0, 1, providerFactory, siblings);
    }

    public interface ContextNamer<T> {
        String resolve(Context context);
    }
}
