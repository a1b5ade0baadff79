/*
 * Handles a prepared share request by uploading its text through Uploader when that text is
 * non-empty. onStarted does nothing.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

public final class ShareSender implements ShareListener {
    public final Context context;
    public final Uploader uploader;

    public ShareSender(Context context, Uploader uploader) {
        this.context = context;
        this.uploader = uploader;
    }

    @Override
    public final void onPrepared(ShareRequest request) {
        // Null or empty text ends the call without an upload.
        if (!TextUtils.isEmpty(((ShareInfo) request.payload.value).text)) {
            Uploader uploader = this.uploader;
            Context context = this.context;
            RequestDetails details = ((RequestConfig) request.config.data).details;
            ConfigFlag flag = ConfigFlags.uploadSync;
            // All three conditions must hold before the lock is reached. Either way, the upload
            // below still runs.
            if ((Boolean) FlagStore.instance.reader.get(flag) && uploader.isEnabled(context) && Uploader.isSupported(context)) {
                // Waits until no other thread holds the uploader's lock.
                synchronized (uploader.lock) {
                }
            }
            // The upload gets an empty first string and a null last argument along with the text.
            this.uploader.upload(this.context, "", ((ShareInfo) request.payload.value).text, null);
        }
    }

    @Override
    public final void onStarted(ShareEvent shareEvent) {
    }
}
