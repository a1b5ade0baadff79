/*
 * Builds a UserAgentProvider from the container's set of NamedPair entries and one SingletonHolder
 * shared by every call.
 */
package app.core;

import java.util.Set;

public final class ComponentFactory2  implements CacheFactory {
    @Override
    public Object create(ComponentContainer  container) {
        Set pairs =  container.setOf(NamedPair.class);
        SingletonHolder holder = SingletonHolder.instance;
        // Checked once without the lock and again under the class lock, so concurrent first calls
        // install only one holder.
        if (holder == null) {
            synchronized (SingletonHolder.class) {
                holder = SingletonHolder.instance;
                if (holder == null) {
                    holder = new SingletonHolder();
                    SingletonHolder.instance = holder;
                }
            }
        }
        return  new UserAgentProvider( pairs,  holder);

    }
}
