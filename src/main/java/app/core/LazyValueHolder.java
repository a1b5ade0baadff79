/*
 * Holds a value either as a Key in source or as serialized bytes in byteString, filling the
 * missing form lazily under the object's lock. getResult serializes source on first use and caches
 * the bytes, or caches EMPTY when no source is set. setSource stores a source only once, and later
 * calls are ignored. equals compares bytes when neither side has a source and otherwise gives the
 * side lacking one the other's key before comparing keys.
 */
package app.core;

public class LazyValueHolder {
    /**
     * Volatile so that the unlocked first check in getResult and setSource sees a value written
     * under the lock by another thread.
     */
    public volatile Key source;
    public volatile ByteStringLike byteString;

    static {
        RegistryDefaults.ensureLoaded();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if(obj == this) {
            return true;
        }

        if(!(obj instanceof LazyValueHolder)) {
            return false;
        }

        MessageContract current = this.source;
        MessageContract other = ((LazyValueHolder)obj).source;
        // Neither side has a source, so both are compared by their bytes, each serialized and
        // cached on demand.
        if(current == null && other == null) {
            result = this.getResult().equals(((LazyValueHolder)obj).getResult());
        }
        else if(current != null && other != null) {
            result = current.equals(other);
        }
        else if(current != null) {
            ((LazyValueHolder)obj).setSource(current.asKey());
            result = current.equals(((LazyValueHolder)obj).source);
        }
        else {
            this.setSource(other.asKey());
            result = this.source.equals(other);
        }

        return result;
    }

    public final ByteStringLike getResult() {
        if(this.byteString != null) {
            return this.byteString;
        }

        synchronized (this) {
            // Rechecked under the lock because another thread may have filled the bytes between
            // the first check and acquiring the lock.
            if (this.byteString != null) {
                return this.byteString;
            }

            if (this.source == null) {
                this.byteString = ByteStringLike.EMPTY;
            } else {
                this.byteString = this.source.toByteString();
            }
            return this.byteString;
        }
    }

    @Override
    public final int hashCode() {
        // Every instance hashes to 1, which keeps equal holders' hashes equal however their
        // contents are held, at the cost of sharing one bucket in hash-based collections.
        return 1;
    }

    public final void setSource(Key source) {
        if(this.source != null) {
            return;
        }

        synchronized(this) {
            if(this.source != null) {
                return;
            }

            try {
                if (false) {
                    throw (InvalidMessageException) null;
                }
                this.source = source;
                this.byteString = ByteStringLike.EMPTY;
            }
            catch(InvalidMessageException ignored){
                this.source = source;
                this.byteString = ByteStringLike.EMPTY;
            }
        }
    }
}
