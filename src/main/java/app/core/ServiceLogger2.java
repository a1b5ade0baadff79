/*
 * Lifecycle callback adapter that turns service create, start and destroy events into one-line log
 * messages passed to the abstract log method. Activity-style callbacks are empty no-ops. Each
 * message is built in the shared LogBuffer after a reset.
 */
package app.core;

import android.content.Intent;

public abstract class ServiceLogger2 implements AppContext.ServiceLifecycleCallbacks {

    public abstract void log(String str);

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onStartCommand(BaseService service, Intent intent) {
        // Reset first so text from an earlier message is not left in the shared buffer.
        LogBuffer.reset();
        StringBuilder sb = LogBuffer.buffer;
        sb.append(service.getClass().getSimpleName());
        sb.append(" : ");
        sb.append("onStartCommand");
        String str;
        // A null intent gives "DemoService : onStartCommand intent is null"; otherwise the action
        // follows " action: ", and a null action is appended as "null".
        if (intent == null) {
            str = " intent is null";
        } else {
            sb.append(" action: ");
            str = intent.getAction();
        }
        sb.append(str);
        log(sb.toString());
    }

    @Override
    public final void onCreate(BaseService service) {
        LogBuffer.reset();
        // Produces e.g. "DemoService : onCreate".
        log(LogBuffer.buffer.append(service.getClass().getSimpleName()).append(" : ").append("onCreate").toString());
    }

    @Override
    public final void onDestroy(BaseService service) {
        LogBuffer.reset();
        log(LogBuffer.buffer.append(service.getClass().getSimpleName()).append(" : ").append("onDestroy").toString());
    }
}
