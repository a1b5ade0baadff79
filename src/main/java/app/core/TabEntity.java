/*
 * Mutable tab record with an id, title, URL, order, active time, state id and snapshot id.
 * Equality and hashing cover all seven fields.
 */
package app.core;

import java.util.Objects;

public final class TabEntity {
    public long tabId;
    public String title;
    public String url;
    public int order;
    public long activeTime;
    public long stateId;
    public long snapId;

    public TabEntity() {
        this(0);
    }

    /**
     * The int argument is ignored; every field starts at zero or null.
     */
    public TabEntity(int i) {
        this(0L, null, null, 0, 0L, 0L, 0L);
    }

    public TabEntity(long j, String str, String str2, int i, long j2, long j3, long j4) {
        this.tabId = j;
        this.title = str;
        this.url = str2;
        this.order = i;
        this.activeTime = j2;
        this.stateId = j3;
        this.snapId = j4;
    }

    public final TabEntity copy() {
        // Field-by-field copy; both String references are shared, which is harmless because
        // strings are immutable.
        return new TabEntity(tabId, title, url, order, activeTime, stateId, snapId);
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance returns true at once. Otherwise obj must be a TabEntity matching on
        // every field, with Objects.equals allowing a null title and url.
        if (this != obj) {
            if (obj instanceof TabEntity) {
                TabEntity tabEntity = (TabEntity) obj;
                if (this.tabId != tabEntity.tabId || !Objects.equals(this.title, tabEntity.title) || !Objects.equals(this.url, tabEntity.url) || this.order != tabEntity.order || this.activeTime != tabEntity.activeTime || this.stateId != tabEntity.stateId || this.snapId != tabEntity.snapId) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long j = this.tabId;
        String str = this.title;
        // Uses the usual 31-multiplier scheme: each long folds its high 32 bits into the low 32
        // with xor, and a null string adds 0. Example: tabId 1 with every other field zero or null
        // hashes to 887503681. The last term swaps the xor operands, which gives the same value.
        int i = ((int) (j ^ j >>> 32) * 31 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.url;
        int i2 = ((i + (str2 != null ? str2.hashCode() : 0)) * 31 + this.order) * 31;
        long j2 = this.activeTime;
        long j3 = this.stateId;
        long j4 = this.snapId;
        return ((i2 + (int) (j2 ^ j2 >>> 32)) * 31 + (int) (j3 ^ j3 >>> 32)) * 31 + (int) (j4 >>> 32 ^ j4);
    }

    @Override
    public final String toString() {
        // Example output: TabEntity(id=3, title=null, url=null, order=0, activeTime=0, stateId=0,
        // snapId=0).
        return new StringBuilder("TabEntity(id=").append(this.tabId).append(", title=").append(this.title).append(", url=").append(this.url)
                .append(", order=").append(this.order).append(", activeTime=").append(this.activeTime).append(", stateId=").append(this.stateId)
                .append(", snapId=").append(this.snapId).append(')').toString();
    }
}
