/*
 * Holds one tag string and emits it to error callbacks and JSON output; mode 1 ignores the given
 * tag and uses "MalformedJson", while any other mode keeps it.
 */
package app.core;

public final class ErrorTagWriter implements WriterListener, TagCallback {
    public final String tag;

    public ErrorTagWriter(int mode, String tag) {
        switch (mode) {
            case 1:
                this.tag = "MalformedJson";
                return;
            default:
                this.tag = tag;
                return;
        }
    }

    @Override
    public final void report(Object obj) {
        ((ErrorCallback) obj).onError(this.tag);
    }

    @Override
    public final void onEvent(JsonOutput output) {
        output.writeValue(this.tag);
    }
}
