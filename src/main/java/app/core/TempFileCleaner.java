/*
 * Keeps a list of TempFile objects and deletes them together. The constructor creates the
 * java.io.tmpdir directory if it is missing. clear deletes each tracked file, logs any failure at
 * WARNING level and continues, then empties the list.
 */
package app.core;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;

public final class TempFileCleaner implements TempFileManager {
    public final ArrayList tempFiles;

    public TempFileCleaner() {
        File file = new File(System.getProperty("java.io.tmpdir"));
        if (!file.exists()) {
            file.mkdirs();
        }
        ArrayList arrayList = new ArrayList();
        this.tempFiles = arrayList;
    }

    @Override
    public final void clear() {
        Iterator it = this.tempFiles.iterator();
        while (it.hasNext()) {
            // Each deletion has its own try, so one failure does not stop the files after it from
            // being deleted.
            try {
                ((TempFile) it.next()).delete();
            } catch (Exception e) {
                FileLogging.LOGGER.log(Level.WARNING, "could not delete file ", (Throwable) e);
            }
        }
        // The list is emptied even when some deletions failed, so those files are not tried again.
        this.tempFiles.clear();
    }
}
