/*
 * Forwards stub callbacks to a ResponseHandler.Callback, wrapping results as RemoteServiceAdapter
 * or converting them with toResponseData.
 */
package app.core;

public final class ResponseCallbackAdapter extends ResponseCallbackStub {
    /**
     * May be null; every forwarding method then drops the event.
     */
    public final ResponseHandler.Callback callback;

    public ResponseCallbackAdapter(ResponseHandler.Callback callback, String str) {
        this.callback = callback;
    }

    @Override
    public final void onProgress(int i) {
    }

    @Override
    public final void onSuccess(RemoteResult remoteResult) {
        ResponseHandler.Callback handler = this.callback;
        if (handler != null) {
            handler.onSuccess(new RemoteServiceAdapter(remoteResult));
        }
    }

    @Override
    public final void onResponse(ConfigData configData) {
        ResponseHandler.Callback handler = this.callback;
        if (handler != null) {
            // Converted before the call, so configData must be non-null when a callback is set.
            handler.onResponse(configData.toResponseData());
        }
    }
}
