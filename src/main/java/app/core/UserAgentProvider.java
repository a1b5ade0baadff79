/*
 * Builds a user-agent string of name/value entries joined by spaces. The base part is fixed at
 * construction from the given set, and the registry's current components are appended on each
 * call.
 */
package app.core;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class UserAgentProvider implements UserAgentSource {

    public final String baseAgent;
    public final ComponentRegistry registry;

    public UserAgentProvider(Set<NamedPair> components, ComponentRegistry registry) {
        this.baseAgent = UserAgentProvider.formatEntries(components);
        this.registry = registry;
    }

    public static String formatEntries(Set<NamedPair> entries) {
        StringBuilder userAgentString = new StringBuilder();
        Iterator<NamedPair> nameValuePairs = entries.iterator();

        while (nameValuePairs.hasNext()) {
            NamedPair component = nameValuePairs.next();
            // Each entry becomes first/second, with single spaces between entries and none at the
            // end; for example, entries (a,1) and (b,2) in iteration order give a/1 b/2, and an
            // empty set gives an empty string.
            userAgentString.append(component.first()).append('/').append(component.second());
            if (nameValuePairs.hasNext()) {
                userAgentString.append(' ');
            }
        }

        return userAgentString.toString();
    }

    @Override
    public final String getUserAgent() {
        ComponentRegistry registry = this.registry;
        Set currentComponents;
        synchronized (registry.components) {
            // The lock covers only the creation of the unmodifiable view, and that view still
            // reads the live set.
            currentComponents = Collections.unmodifiableSet(registry.components);
        }
        // With no registered components, the base part is returned alone without a trailing space.
        if (currentComponents.isEmpty()) {
            return this.baseAgent;
        }
        StringBuilder builder = new StringBuilder().append(this.baseAgent).append(' ');
        ComponentRegistry registry1 = this.registry;
        Set components;
        synchronized (registry1.components) {
            components = Collections.unmodifiableSet(registry1.components);
        }
        return builder.append(UserAgentProvider.formatEntries(components)).toString();
    }
}
