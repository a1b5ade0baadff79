/*
 * Draws one entry of a lazy list: for the given index it takes the matching element from items and
 * shows it through ToggleContent, whose page content is built from the screen, the element and the
 * shared state, with zero padding and an ItemBlock inside. The list, screen and shared state are
 * fixed at construction.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class ItemContentLambda extends Lambda implements Function4 {
    public final List items;
    public final TtsSettingsScreen listState;
    public final ValueHolder sharedState;

    public ItemContentLambda(List list, TtsSettingsScreen screen, ValueHolder state) {
        super(4);
        this.items = list;
        this.listState = screen;
        this.sharedState = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        SpacingProvider col = (SpacingProvider) p1;
        int i = ((Number) p2).intValue();
        Composer composer2 = (Composer) p3;
        int i2 = ((Number) p4).intValue();
        if ((i2 & 14) == 0) {
            i2 |= composer2.changed(col) ? 4 : 2;
        }
        if ((i2 & 112) == 0) {
            i2 |= composer2.changedInstance(i) ? 32 : 16;
        }
        if ((i2 & 731) == 146 && composer2.skipping()) {
            composer2.skipToGroupEnd();
        } else {
            // An index outside items makes get throw IndexOutOfBoundsException.
            PlayerControls.PlaybackState2 item = (PlayerControls.PlaybackState2) this.items.get(i);
            UiHelpers.ToggleContent(new ItemPageContent(this.listState, item, this.sharedState), null, false, new PaddingValues(0.0f, 0.0f, 0.0f, 0.0f), null, ComposableLambdas.composableLambda(composer2, 128825137, new ItemBlock(this.listState, item)), composer2, 199680, 22);
        }
        return UnitValue.INSTANCE;
    }
}
