/*
 * Injection base for the external-file loading activity: the constructor adds a context-available
 * listener, and inject() runs the component's member injection once, guarded by the injected flag.
 */
package app.core;

import eltatro.T2S.LoadExternalFileActivity;

public abstract class ExternalFileActivityBase extends BaseActivity {
    public boolean injected = false;

    public ExternalFileActivityBase() {
        super();
        ContextAvailableListener listener = new ContextAvailableListener(this);
        addContextAvailableListener(listener);
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            InjectorComponent component = (InjectorComponent) generatedComponent();
            // This only works when the object is a LoadExternalFileActivity; otherwise the cast
            // throws ClassCastException.
            component.injectLoadExternalFileActivity((LoadExternalFileActivity) this);
        }
    }
}
