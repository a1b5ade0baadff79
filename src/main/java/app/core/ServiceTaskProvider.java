/*
 * Task provider with id 35 that keeps a service, a context and settings. It creates its task by
 * submitting to the service a Task2 built from 1 and this provider.
 */
package app.core;

import android.content.Context;

public final class ServiceTaskProvider implements TaskProvider {
    public final TaskExecutorService service;
    public final Context context;
    public final ConfigHolder settings;

    public ServiceTaskProvider(Dispatcher service, Context context, ConfigHolder settings) {
        this.service = service;
        this.context = context;
        this.settings = settings;
    }

    @Override
    public final int getTaskId() {
        return 35;
    }

    @Override
    public final AdRequest createTask() {
        return service.submitTask(new Task2(1, this));
    }
}
