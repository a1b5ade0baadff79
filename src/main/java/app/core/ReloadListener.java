/*
 * Handles a JS engine update request under the script manager's lock. A reload starts only when
 * reloadState is 0, and the state is set to 2 before startReload, so a second request made while
 * the state is 2 starts nothing.
 */
package app.core;

import java.util.Map;

public final class ReloadListener implements JsEventHandler
{
    public final ScriptManager scriptManager;
    public final MessageBus messageBus;
    public final JsBridge bridge;

    public ReloadListener(ScriptManager scriptManager, MessageBusImpl messageBus,
                          JsBridge jsBridge) {
        this.scriptManager = scriptManager;
        this.messageBus = messageBus;
        this.bridge = jsBridge;
    }

    @Override
    public void onEvent(Object data, Map all) {
        JsScriptSession src = (JsScriptSession) data;
        synchronized (scriptManager.lock) {
            Logger3.debug("JS Engine is requesting an update");
            if (scriptManager.reloadState == 0) {
                Logger3.debug("Starting reload.");
                scriptManager.reloadState = 2;
                scriptManager.startReload();
            }
            // Runs on every event, whether or not a reload was started, and registers the bridge's
            // handler for "/requestReload".
            messageBus.subscribe("/requestReload", (JsEventHandler) bridge.eventHandler);
        }
    }
}
