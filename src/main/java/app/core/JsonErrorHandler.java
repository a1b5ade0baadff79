/*
 * Fans each JSON parse event out to every listener in the wrapped set by handing forEachListener
 * an action object built for that event.
 */
package app.core;

import java.util.Set;

public final class JsonErrorHandler extends BaseSet implements ErrorCallback {
    public JsonErrorHandler(Set set) {
        super(set);
    }

    @Override
    public final void stringValue(String str) {
        forEachListener(new StringValueAction(str));
    }

    @Override
    public final void name(String str) {
        forEachListener(new NameAction(str));
    }

    @Override
    public final void malformed(String str) {
        // The message argument is not forwarded; listeners receive only the fixed MalformedJson
        // tag.
        forEachListener(new ErrorTagWriter(1, "MalformedJson"));
    }

    @Override
    public final void nullValue() {
        forEachListener(NullValueAction.INSTANCE);
    }

    @Override
    public final void beginArray() {
        forEachListener(Checks.BEGIN_ARRAY_ACTION);
    }

    @Override
    public final void keyValue(String str, String str2) {
        forEachListener(new UploadResponseListener(str, str2, 2));
    }
}
