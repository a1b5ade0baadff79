/*
 * Dialog button listener that queues a download of url through the system DownloadManager. The
 * file goes into the public Pictures directory under fileName, with a notification shown while
 * running and after completion. An IllegalStateException from building or queuing the request is
 * turned into an error message on the owner.
 */
package app.core;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

public final class DownloadClickListener implements DialogInterface.OnClickListener {
    public final PictureStoreHandler owner;
    public final String url;
    public final String fileName;

    public DownloadClickListener(PictureStoreHandler owner, String url, String fileName) {
        this.owner = owner;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DownloadManager downloadManager = (DownloadManager) owner.context.getSystemService(Context.DOWNLOAD_SERVICE);
        String url = this.url;
        String fileName = this.fileName;

        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // This call throws IllegalStateException if the external directory cannot be used; the
            // catch below reports that.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, fileName);
            ServiceUtils config = AppContainer.instance.serviceUtils;

            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            downloadManager.enqueue(request);
        } catch (IllegalStateException e) {
            owner.showError("Could not store picture.");
        }
    }
}
