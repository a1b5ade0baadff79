/*
 * Value holder splitting a path into a root file and its segment list, with equality, hashing and
 * a readable toString over both parts.
 */
package app.core;

import java.io.File;
import java.util.List;

public final class FilePathComponents {
    public final List<File> segments;
    public final File root;

    public FilePathComponents(final File root, final List<? extends File> list) {
        this.root = root;
        // The list is stored as passed, not copied.
        this.segments = (List<File>)list;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof FilePathComponents)) {
                return false;
            }
            final FilePathComponents filePathComponents = (FilePathComponents)o;
            return ErrorUtils.equalsNullSafe(this.root, filePathComponents.root) && ErrorUtils.equalsNullSafe(this.segments, filePathComponents.segments);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // equals accepts null parts, but hashing needs both root and segments to be non-null. The
        // result is the segments hash plus 31 times the root hash.
        return this.segments.hashCode() + this.root.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return StringBuilderFactory.create("FilePathComponents(root=").append(this.root).append(", segments=").append(this.segments).append(')').toString();
    }
}
