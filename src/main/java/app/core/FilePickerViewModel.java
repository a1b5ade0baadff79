/*
 * Backs the in-app file picker. navigateTo lists a directory into files and its breadcrumb into
 * paths, both as LiveData for the screen. confirmName resolves a name against currentDir and
 * publishes the file into result. rootDir bounds the breadcrumb, and mimeFilter decides which
 * plain files appear.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * State of the in-app file picker: the directory shown, its entries of the asked MIME types, the
 * path from the storage root down to it, and the picked or named file.
 */
public final class FilePickerViewModel extends ViewModel {
    public final Application context;
    /** Keeps the last directory shown under "path". */
    public final SharedPreferences prefs;
    public final File rootDir = Environment.getExternalStorageDirectory();
    public final ObservableState<File> currentDir = new ObservableState<>();
    public final MutableLiveData<List<FileItem>> files = new MutableLiveData<>();
    /** The directories between rootDir (left out) and the current one (last). */
    public final MutableLiveData<List<File>> paths = new MutableLiveData<>();
    public final MutableLiveData<String> title = new MutableLiveData<>();
    /** The name a new file gets (CREATE_FILE); a click on an existing file puts its name here. */
    public final MutableLiveData<String> fileName = new MutableLiveData<>();
    public final ObservableState<Resource<File>> result = new ObservableState<>();
    public MimeTypeFilter mimeFilter = new MimeTypeFilter("*/*");
    public boolean createFile;
    public boolean initialized;

    /**
     * Made by the activity's default view-model factory.
     */
    public FilePickerViewModel() {
        this.context = AppContext.requireApplication();
        this.prefs = this.context.getSharedPreferences("file_picker", Context.MODE_PRIVATE);
    }

    /**
     * Lists dir: its folders first, then the files the MIME filter lets through, each group by
     * name.
     */
    public final void navigateTo(File dir) {
        // listFiles gives null when dir is not a directory or cannot be read, and the list then
        // comes out empty.
        File[] entries = dir.listFiles();
        ArrayList<FileItem> items = new ArrayList<>();
        if (entries != null) {
            // Folders sort before files, and each group sorts by name ignoring case, so b, folder
            // A and a.txt come out as A, a.txt, b; filtering afterwards keeps this order.
            Arrays.sort(entries, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
            for (File entry : entries) {
                if (entry.isDirectory()) {
                    // Folders are listed whatever the filter says, so the user can always enter
                    // them.
                    items.add(new FileItem(entry, false));
                } else if (this.mimeFilter.accepts(entry)) {
                    items.add(new FileItem(entry, true));
                }
            }
        }
        this.files.setValue(items);
        ArrayList<File> path = new ArrayList<>();
        // Walks up from dir, inserting each level at the front, until it reaches rootDir. With
        // rootDir /sdcard and dir /sdcard/Books/Sci, paths becomes [/sdcard/Books,
        // /sdcard/Books/Sci], and a dir equal to rootDir gives an empty list. A dir outside
        // rootDir climbs up to the filesystem root.
        for (File parent = dir; parent != null && !parent.equals(this.rootDir); parent = parent.getParentFile()) {
            path.add(0, parent);
        }
        this.paths.setValue(path);
    }

    /** The file of this name in the current directory becomes the result. */
    public final void confirmName(String name) {
        // Resolves against the current directory's value; a File built with a null parent treats
        // the name as a relative path.
        this.result.setValue(new ConsumableValue<>(new File(this.currentDir.getValue(), name)));
    }
}
