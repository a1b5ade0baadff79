/*
 * Two-argument function that captures the arguments of one switch item on TtsSettingsScreen and,
 * when invoked with a composer, renders that item again through
 * TtsSettingsScreen.renderSwitchItem, returning he6.a.
 */
package app.core;

import app.core.e62;
import app.core.ev2;
import app.core.fn0;
import app.core.he6;

public final class ComponentInvoker extends ev2 implements e62 {
    public final TtsSettingsScreen owner;
    public final String title;
    public final String subtitle;
    public final boolean selected;
    public final boolean enabled;
    public final int flags;

    public ComponentInvoker(TtsSettingsScreen ttsSettingsScreen, String str, String str2, boolean z, boolean z2, int i) {
        super(2);
        this.owner = ttsSettingsScreen;
        this.title = str;
        this.subtitle = str2;
        this.selected = z;
        this.enabled = z2;
        this.flags = i;
    }

    @Override
    public final Object i0(Object obj, Object obj2) {
        fn0 composer = (fn0) obj;
        ((Number) obj2).intValue();
        // The second argument must be a Number but is ignored; the stored flags are passed with
        // bit 0 set, e.g. 4 becomes 5.
        TtsSettingsScreen.renderSwitchItem(this.owner, this.title, this.subtitle, this.selected, this.enabled, composer, this.flags | 1);
        return he6.a;
    }
}
