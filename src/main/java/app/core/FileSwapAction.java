/*
 * A two-argument step that installs a temporary file at a target path. a() builds a fresh copy
 * bound to a new continuation, i0 builds one and runs it, and l does the move.
 */
package app.core;

import java.io.File;

public final class FileSwapAction extends le5 implements e62 {

    public FileSwapAction(File file, File file2, lt0<? super FileSwapAction> continuation) {
        super(2, (lt0) continuation);
        this.targetFile = file;
        this.tempFile = file2;
    }

    public final File targetFile;

    public final File tempFile;

    @Override
    public final lt0<he6> a(Object obj, lt0<?> continuation) {
        return (lt0<he6>) (lt0) new FileSwapAction(this.targetFile, this.tempFile, (lt0) continuation);
    }

    @Override
    public final Object i0(Object obj, Object obj2) {
        final FileSwapAction fileSwapFunction = (FileSwapAction) (Object) a((vv0) obj, (lt0) obj2);
        return fileSwapFunction.l(he6.a);
    }

    @Override
    public final Object l(Object obj) {
        e5.s(obj);
        // Keep the existing target and drop the temporary file, otherwise move the temporary file into place
        if (!this.targetFile.exists()) {
            // renameTo and delete report failure by returning false rather than throwing, so the
            // returned Boolean is the only sign of success.
            return Boolean.valueOf(this.tempFile.renameTo(this.targetFile));
        }
        return Boolean.valueOf(this.tempFile.delete());
    }
}
