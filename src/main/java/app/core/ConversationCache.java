/*
 * Per-key record of conversation fields, owned by a ServiceHost; the constructor and every method
 * run its scheduler's thread check. Each setter compares the new value with the stored one and
 * raises dirty on a difference. Nothing in this class lowers dirty. Reference and alias store
 * empty strings as null, sequence must be non-negative, and entries are kept as a copy.
 */
package app.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class ConversationCache {
    public long createdAt;
    public String pendingValue;
    // Set whenever a setter changes a stored value.
    public boolean dirty;
    public long expiry;
    public long updatedAt;
    public String label;
    public String alias;
    public String title;
    public String source;
    public long sequence;
    public long offset;
    public long interval;
    public String tag;
    public long revision;
    public String note;
    public long lastStamp;
    public long firstStamp;
    public boolean enabled;
    public boolean visible;
    public String reference;
    public Boolean optedIn;
    public long checksum;
    public ArrayList entries;
    public String description;
    public long minValue;
    public long maxValue;
    public long delay;
    public long timeout;
    public long period;
    public final ServiceHost host;
    public final String key;

    public ConversationCache(ServiceHost host, String key) {
        // The arguments are checked before they are assigned, and the constructor ends with the
        // same scheduler thread check that every method starts with.
        Checks.checkNotNull(host);
        Checks.checkNotEmpty(key);
        this.host = host;
        this.key = key;
        host.getScheduler().checkThread();
    }

    public final void setReference(String reference) {
        host.getScheduler().checkThread();
        // Empty text is stored as null, so "" and null end up stored the same way.
        if (true == TextUtils.isEmpty(reference)) {
            reference = null;
        }
        // The compound OR keeps dirty true once it is set, so a later call that matches the stored
        // value cannot clear it.
        dirty |= !ObjectUtils.equal(this.reference, reference);
        this.reference = reference;
    }

    public final void setLabel(String label) {
        host.getScheduler().checkThread();
        dirty |= !ObjectUtils.equal(this.label, label);
        this.label = label;
    }

    public final void setNote(String note) {
        host.getScheduler().checkThread();
        dirty |= !ObjectUtils.equal(this.note, note);
        this.note = note;
    }

    public final void setTag(String tag) {
        host.getScheduler().checkThread();
        dirty |= !ObjectUtils.equal(this.tag, tag);
        this.tag = tag;
    }

    public final void setRevision(long revision) {
        host.getScheduler().checkThread();
        // Example: setting revision 5 when it is already 5 leaves dirty as it was; setting it to 6
        // makes dirty true.
        dirty |= this.revision != revision;
        this.revision = revision;
    }

    public final void setExpiry(long value) {
        host.getScheduler().checkThread();
        dirty |= expiry != value;
        expiry = value;
    }

    public final void setFirstStamp(long firstStamp) {
        host.getScheduler().checkThread();
        dirty |= this.firstStamp != firstStamp;
        this.firstStamp = firstStamp;
    }

    public final void setChecksum(long checksum) {
        host.getScheduler().checkThread();
        dirty |= this.checksum != checksum;
        this.checksum = checksum;
    }

    public final void setSource(String source) {
        host.getScheduler().checkThread();
        dirty |= !ObjectUtils.equal(this.source, source);
        this.source = source;
    }

    public final void setAlias(String alias) {
        host.getScheduler().checkThread();
        if (true == TextUtils.isEmpty(alias)) {
            alias = null;
        }
        dirty |= !ObjectUtils.equal(this.alias, alias);
        this.alias = alias;
    }

    public final void setLastStamp(long lastStamp) {
        host.getScheduler().checkThread();
        dirty |= this.lastStamp != lastStamp;
        this.lastStamp = lastStamp;
    }

    public final void setPendingValue(String s) {
        host.getScheduler().checkThread();
        dirty |= !ObjectUtils.equal(pendingValue, s);
        pendingValue = s;
    }

    public final void setInterval(long interval) {
        host.getScheduler().checkThread();
        dirty |= this.interval != interval;
        this.interval = interval;
    }

    public final void setSequence(long sequence) {
        // The non-negative check on sequence runs before the thread check and before any change.
        Checks.checkArgument(sequence >= 0L);
        host.getScheduler().checkThread();
        dirty |= this.sequence != sequence;
        this.sequence = sequence;
    }

    public final void setOffset(long offset) {
        host.getScheduler().checkThread();
        dirty |= this.offset != offset;
        this.offset = offset;
    }

    public final void setEnabled(boolean enabled) {
        host.getScheduler().checkThread();
        dirty |= this.enabled != enabled;
        this.enabled = enabled;
    }

    public final void setTitle(String title) {
        host.getScheduler().checkThread();
        dirty |= !ObjectUtils.equal(this.title, title);
        this.title = title;
    }

    public final void setEntries(List list) {
        host.getScheduler().checkThread();
        // Unlike the other setters, this one writes only when the lists differ, and it stores a
        // new ArrayList copy so later edits to the caller's list don't reach entries; null clears
        // the list.
        if (!ObjectUtils.equal(entries, list)) {
            dirty = true;
            entries = list != null ? new ArrayList<>(list) : null;
        }
    }

    public final long getRevision() {
        host.getScheduler().checkThread();
        return revision;
    }

    public final String getReference() {
        host.getScheduler().checkThread();
        return reference;
    }

    // Returns the pending value and clears it.
    public final String takePendingValue() {
        // Clearing goes through setPendingValue, so the dirty rule applies to taking the value as
        // well.
        host.getScheduler().checkThread();
        String s = pendingValue;
        setPendingValue(null);
        return s;
    }

    public final String getKey() {
        // Even the final key is read under the thread check.
        host.getScheduler().checkThread();
        return key;
    }

    public final String getLabel() {
        host.getScheduler().checkThread();
        return label;
    }

    public final String getTag() {
        host.getScheduler().checkThread();
        return tag;
    }

    public final String getSource() {
        host.getScheduler().checkThread();
        return source;
    }

    public final String getAlias() {
        host.getScheduler().checkThread();
        return alias;
    }
}
