/*
 * Compose content for the PDF viewer on windows smaller than the Large size class. While the view
 * model has no page rect ratio, it renders the page content with the sheet state and both offsets.
 * Once a ratio exists, it renders the ratio content instead and registers a back-press handler. On
 * Large or bigger windows it emits nothing.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposeContentLambda3 extends Lambda implements Function2 {
    public final PdfViewerScreen stateHolder;
    public final ValueHolder<ScreenVisibility> sheetState;
    public final FloatHolder<Integer> minOffset;
    public final FloatHolder<Integer> maxOffset;

    public ComposeContentLambda3(PdfViewerScreen stateHolder, ValueHolder<ScreenVisibility> valueHolder, FloatHolder<Integer> minOffset, FloatHolder<Integer> maxOffset) {
        super(2);
        this.stateHolder = stateHolder;
        this.sheetState = valueHolder;
        this.minOffset = minOffset;
        this.maxOffset = maxOffset;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Standard skip check: when the changed flags report unchanged inputs and the composer
        // allows skipping, the whole group is skipped.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (((WindowSizeInfo) composer.consume(WindowInfoLocals.LOCAL_WINDOW_SIZE)).sizeClass.compareTo(ScreenSize.Large) < 0) {
            PdfViewModel.PageRectRatio value = (PdfViewModel.PageRectRatio) StateObservers.observe(this.stateHolder.viewModel.rectRatio, composer).getValue();
            if (value == null) {
                // The two branches use distinct replaceable-group keys, which keeps their slot
                // state apart when the ratio switches between null and a value.
                composer.startReplaceableGroup(2030623054);
                this.stateHolder.pageContent.render(this.sheetState, this.minOffset, ((Number) this.maxOffset.getValue()).intValue(), composer, 4144);
            } else {
                composer.startReplaceableGroup(2030623356);
                this.stateHolder.ratioContent.render(value, composer, 72);
                // The back handler is registered only inside this branch, so it exists only while
                // a ratio is shown.
                BackPressHandler.register(false, new BackPressCallback(this.stateHolder), composer, 0, 1);
            }
            composer.endReplaceableGroup();
        }
        return UnitValue.INSTANCE;
    }
}
