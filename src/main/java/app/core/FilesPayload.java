/*
 * Immutable value pairing a file entry list with an org id. equals accepts any
 * SessionEventModel.Files and compares through its getters, so a FilesPayload can equal another
 * implementation holding the same values. orgId may be null; files is dereferenced directly.
 */
package app.core;

public final class FilesPayload extends SessionEventModel.Files {
    public final ImmutableEntryList<SessionEventModel.Files.Entry> files;
    public final String orgId;

    public FilesPayload() {
        // throw null raises a NullPointerException, so only the two-argument constructor produces
        // an instance.
        throw null;
    }

    public FilesPayload(ImmutableEntryList files, String orgId) {
        this.files = files;
        this.orgId = orgId;
    }

    @Override
    public final ImmutableEntryList<SessionEventModel.Files.Entry> getFiles() {
        return this.files;
    }

    @Override
    public final String getOrgId() {
        return this.orgId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SessionEventModel.Files)) {
            return false;
        }
        SessionEventModel.Files other = (SessionEventModel.Files) obj;
        return this.files.equals(other.getFiles())
                && (this.orgId == null ? other.getOrgId() == null : this.orgId.equals(other.getOrgId()));
    }

    @Override
    public final int hashCode() {
        // Mixes both hashes with 1000003; a null orgId contributes 0, matching the null handling
        // in equals.
        return ((this.files.hashCode() ^ 1000003) * 1000003) ^ (this.orgId == null ? 0 : this.orgId.hashCode());
    }

    @Override
    public final String toString() {
        return "FilesPayload{files=" + this.files + ", orgId=" + this.orgId + "}";
    }
}
