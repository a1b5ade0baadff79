/*
 * Builds a column with a tab list for two fixed titles, placed above a pager that has one page per
 * title. A remembered list state, starting at index 0, is handed to both the tab list and the
 * pager. Page content comes from a remembered lambda that wraps TabPageContent with the same
 * titles. The column node is set up the same way as in the other column composables here.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class TabListComposable extends Lambda implements Function2 {
    public static final TabListComposable INSTANCE = new TabListComposable();

    public TabListComposable() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The title list is rebuilt on each run of this branch, and its size, 2 here, sets the
            // pager's page count.
            List listOf = AppUtils.listOf(new String[]{"Tab A", "Tab B"});
            // The state is obtained before the column group opens, with 0 as the starting index.
            LazyListState listState = KeyData2.rememberState(0, composer, 1);
            composer.startReplaceableGroup(-483455358);
            Context2.Default modifier = Context2.Default.INSTANCE;
            LayoutPolicy policy = ColumnPolicies.columnPolicy(Arrangements.TOP, Alignment.Defaults.START_VERTICAL_BIAS, composer);
            composer.startReplaceableGroup(-1323940314);
            ScreenDensity density = (ScreenDensity) composer.consume(CompositionLocals.density);
            LayoutDir direction = (LayoutDir) composer.consume(CompositionLocals.layoutDirection);
            ViewConfig viewConfig = (ViewConfig) composer.consume(CompositionLocals.viewConfiguration);
            UiNode.COMPANION.getClass();
            NodeConstructor constructor = UiNode.Setters.CONSTRUCTOR;
            ComposableLambda4 materializer = ComposableLambdas.materializerOf(modifier);
            // Any applier other than UiApplier stops the method before a node is started.
            if (!(composer.getApplier() instanceof UiApplier)) {
                ComposableLambdas.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // A new node is created on first composition; otherwise the node already at this
            // position is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            // Policy, density and direction are written to the node only when they differ from the
            // stored values.
            Helpers2.updateIfChanged(composer, policy, UiNode.Setters.SET_POLICY);
            Helpers2.updateIfChanged(composer, density, UiNode.Setters.SET_DENSITY);
            Helpers2.updateIfChanged(composer, direction, UiNode.Setters.SET_DIRECTION);
            GroupStarts.startContent(0, materializer, NodeUpdates.finishUpdate(composer, viewConfig, UiNode.Setters.SET_VIEW_CONFIG, composer), composer, 2058660585, -1163856341);
            // The tab list is emitted before the pager, so it sits above the pager in the
            // top-aligned column.
            ComposeHelpers.scrollableList(listOf, listState, composer, 0);
            // The page count is listOf.size(), and pages are drawn by a TabPageContent that holds
            // the same title list and shares listState with the tab list.
            PagerLayout.show(listOf.size(), null, listState, false, 0.0f, null, null, null, null, false, ComposableLambdas.rememberLambda(composer, 1508124900, new TabPageContent(listOf)), composer, 0, 6, 1018);
            // Closes the groups and node opened for the column, so it has to stay paired with the
            // start calls above.
            GroupEnds.endContent(composer);
        }
        return UnitValue.INSTANCE;
    }
}
