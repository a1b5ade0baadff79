/*
 * Thread factory that gives every thread it creates the name passed to the constructor.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory3 implements ThreadFactory {
    public final String name;

    public NamedThreadFactory3(String str) {
        this.name = str;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, this.name);
    }
}
