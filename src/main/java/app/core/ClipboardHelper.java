/*
 * Plain holder of the application and its ClipboardManager, both supplied by the caller; it reads
 * nothing by itself.
 */
package app.core;

import android.app.Application;
import android.content.ClipboardManager;

/**
 * The clipboard as the clipboard reader screens get it injected.
 */
public final class ClipboardHelper {
    public final Application application;
    public final ClipboardManager clipboardManager;

    public ClipboardHelper(Application application, ClipboardManager clipboardManager) {
        this.application = application;
        this.clipboardManager = clipboardManager;
    }
}
