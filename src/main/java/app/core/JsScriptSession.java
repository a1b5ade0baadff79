/*
 * Script session type combining EventCallback and ScriptChannel that registers handlers for start
 * and other events by event name.
 */
package app.core;

public interface JsScriptSession extends EventCallback, ScriptChannel {
    void handleStart(String eventName, JsEventHandler handler);

    void handleEvent(String eventName, JsEventHandler handler);
}
