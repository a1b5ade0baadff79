/*
 * Pairs a picker entry with whether it can be chosen; the picker view model marks folders false
 * and accepted files true.
 */
package app.core;

import java.io.File;

/**
 * One row of the picker's list; selectable files can be picked, folders are entered.
 */
public final class FileItem {
    public final File file;
    public final boolean selectable;

    public FileItem(File file, boolean selectable) {
        this.file = file;
        this.selectable = selectable;
    }
}
