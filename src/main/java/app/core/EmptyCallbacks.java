/*
 * Overrides every callback of AdCallbacksBase with an empty body, so any failure, result, data,
 * status or cancel delivered here is discarded.
 */
package app.core;

/**
 * 空回调实现
 */
public final class EmptyCallbacks extends AdCallbacksBase {
    @Override
    public final void onFailure(int code) {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onResult(ActivityRef wrapper, String str) {
    }

    @Override
    public final void onData(byte[] bArr) {
    }

    @Override
    public final void onStatus(int status) {
    }

    @Override
    public final void onCancel() {
    }
}
