/*
 * Static file-path helpers. They join a relative path onto a base, delete a directory tree, and
 * collapse "." and ".." segments in a split path. resolve leaves a rooted path alone and otherwise
 * joins the two with exactly one separator. deleteRecursively walks the tree and tries to delete
 * each entry it yields.
 */
package app.core;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FilesKt extends AppUtils {
    public static final File resolveName(File file, String relative) {
        return resolve(file, new File(relative));
    }

    public static final File resolve(File file, File relative) {
        File path;
        // A relative path with a root (rootPathLength > 0) is returned unchanged; for example,
        // resolving "/tmp" against base "a" gives "/tmp".
        if (!(AppUtils.rootPathLength(relative.getPath()) > 0)) {
            String path2 = file.toString();
            // No separator is added when the base is empty or already ends in one. Base "a/" plus
            // "b" gives "a/b", and base "a" reaches the same result through the else branch.
            if (path2.length() == 0 || StringUtil.endsWith(path2, File.separatorChar)) {
                path = new File(path2 + relative);
            } else {
                StringBuilder stringBuilder = StringBuilderFactory.create(path2);
                stringBuilder.append(File.separatorChar);
                stringBuilder.append(relative);
                path = new File(stringBuilder.toString());
            }
            File file2 = path;
            return file2;
        }
        return relative;
    }

    public static final void deleteRecursively(File file) {
        FileTreeWalk walk = new FileTreeWalk(file, 2);
        BaseIterator iterator = walk.new FileTreeIterator();
        boolean allDeleted = true;
        while (iterator.hasNext()) {
            File child = (File) iterator.next();
            // An entry counts as handled if delete succeeds or it no longer exists; once one entry
            // fails, allDeleted stays false for the rest of the walk.
            if ((child.delete() || !child.exists()) && allDeleted) {
                allDeleted = true;
            } else {
                allDeleted = false;
            }
        }
    }

    public static final FilePathComponents normalize(FilePathComponents filePathComponents) {
        File root = filePathComponents.root;
        List<File> result = new ArrayList<>(filePathComponents.segments.size());
        Iterator<File> iterator = filePathComponents.segments.iterator();
        while (iterator.hasNext()) {
            File segment = iterator.next();
            String name = segment.getName();
            if (!ErrorUtils.equalsNullSafe(name, ".")) {
                // A ".." drops the previous segment unless the result is empty or already ends in
                // "..", in which case it is kept. For example, a/./b/../../../c becomes ../c.
                if (!ErrorUtils.equalsNullSafe(name, "..") || result.isEmpty() || ErrorUtils.equalsNullSafe(((File) ListUtil.last(result)).getName(), "..")) {
                    result.add(segment);
                } else {
                    result.remove(result.size() - 1);
                }
            }
        }
        return new FilePathComponents(root, result);
    }
}
