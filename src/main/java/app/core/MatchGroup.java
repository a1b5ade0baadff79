/*
 * Pairs an int level with a list of billing SkuDetails, stored as the references passed in.
 */
package app.core;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public final class MatchGroup {
    public final int level;
    public final List<SkuDetails> items;

    public MatchGroup(int level, List<SkuDetails> items) {
        this.level = level;
        this.items = items;
    }
}
