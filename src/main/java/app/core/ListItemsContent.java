/*
 * Composable content that draws one tab per label in items. A tab is marked current when its index
 * equals indexState's selected index. On first composition it remembers a ScopeCanceller wrapping
 * a composition coroutine scope. Later recompositions reuse that scope. Its scope goes to each
 * tab's SelectItemFunction together with the state and the tab's index.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class ListItemsContent extends Lambda implements Function2 {
    public final List<String> items;
    public final SelectedIndexState indexState;

    public ListItemsContent(List<String> items, SelectedIndexState indexState) {
        super(2);
        this.items = items;
        this.indexState = indexState;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedFlags) {
        Composer composer = (Composer) composerValue;
        // Skips only when the masked flags equal 2 and the composer is skipping. Flags 2 or 6
        // qualify, since both mask to 2, but 3 does not.
        if ((((Number) changedFlags).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Object remembered = ComposeGroups.startAndGetRemembered(composer, 773894976, -492369756);
            // Empty marks the first composition. The stored canceller is returned on later passes,
            // so the scope stays the same.
            if (remembered == Composer.Companion.Empty) {
                ScopeCanceller canceller = new ScopeCanceller(CompositionEffects.createCompositionCoroutineScope(composer));
                composer.updateRememberedValue(canceller);
                remembered = canceller;
            }
            composer.endReplaceableGroup();
            NavigationProvider element = ((ScopeCanceller) remembered).scope;
            composer.endReplaceableGroup();

            int i = 0;
            for (String label : this.items) {
                int idx = i++;
                // Guards against the running index overflowing past Integer.MAX_VALUE items.
                if (idx < 0) {
                    ListContentLambda.throwIndexOverflow();
                    throw null;
                }
                SelectedIndexState indexState = this.indexState;
                // The selection is reread for each tab. Clicking goes through SelectItemFunction
                // with this tab's index.
                boolean isCurrent = indexState.getSelectedIndex() == idx;
                SelectItemFunction selectItemFn = new SelectItemFunction(element, indexState, idx);
                TitleText textContent = new TitleText(label);
                Tabs.tab(isCurrent, selectItemFn, null, false, ComposableLambdas.rememberKeyedState(composer, 945544667, textContent), null, null, 0L, 0L, composer, 24576, 492);
            }
        }
        return UnitValue.INSTANCE;
    }
}
