/*
 * Runs a completion step chosen by kind. Kind 1 posts an exception to the owning host's dispatcher
 * as a message, kind 2 stores a string in a settings store and notifies listeners on a change, and
 * every other kind except 0 runs a Callable and reports the outcome to a ResultCallback.
 */
package app.core;

import java.util.concurrent.Callable;

public final class CompletionTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * kind selects the branch in run, and any value other than 0, 1 or 2 takes the Callable path,
     * so target and payload must have the types that branch casts them to.
     */
    public CompletionTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public CompletionTask(MultiStreamWrapper streamWrapper, Message message) {
        this.kind = 0;
        this.payload = streamWrapper;
        this.target = message;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                synchronized ((Message) this.target) {}
                return;

            case 1:
                ErrorNotifier notifier = (ErrorNotifier) this.target;
                Exception e = (Exception) this.payload;
                ServiceHost host = (ServiceHost) notifier.owner;
                int sdkVersion = AndroidVersion.sdkInt;
                FairyThreadPool pool = host.host.dispatcher;
                PoolMessage message = pool.obtainMessage();
                pool.sendMessage(message, 1029, new TaskWrapper(message, e));
                return;

            case 2:
                BaseServiceImpl impl = (ServiceImpl) this.target;
                String value = (String) this.payload;
                SettingsStore store = impl.service.getStore();
                // Notifies only when the old value is non-null and differs, e.g. "a" to "b"
                // notifies but "a" to "a" does not; the new value is stored either way.
                boolean changed = (store.value == null || store.value.equals(value)) ? false : true;
                store.value = value;
                if (changed) {
                    impl.service.getStore().notifyChanged();
                    return;
                }
                return;

            default:
                try {
                    ResultCallback callback = (ResultCallback) this.target;
                    Callable task = (Callable) this.payload;
                    // onResult runs inside the try, so an exception thrown by the callback itself
                    // is also reported through onError.
                    callback.onResult(task.call());
                    return;
                } catch (Exception e2) {
                    ((ResultCallback) this.target).onError(e2);
                } catch (Throwable t) {
                    ((ResultCallback) this.target).onError(new RuntimeException(t));
                }
        }
    }
}
