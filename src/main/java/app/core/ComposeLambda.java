/*
 * Four-argument composable lambda that draws a captured page view's selection overlay. It receives
 * a TypeRange, an index, the Composer and a change mask. It works out whether the first two
 * arguments changed, then either skips the group or calls selectionOverlay.draw with the captured
 * states, repository and a rebuilt mask.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class ComposeLambda extends Lambda implements Function4 {
    public final State<PageSizeInfo> listState;
    public final ScrollableValueState host;
    public final State<Float> offset;
    public final PdfRepository scope;
    public final PdfPageView state;
    public final int flags;

    public ComposeLambda(
            int flags,

            ScrollableValueState host,

            State<PageSizeInfo> listState,

            State<Float> state,

            PdfPageView pdfPageView,

            PdfRepository scope
    ) {
        // Arity 4 matches the four values that invoke takes.
        super(4);

        this.listState = listState;
        this.host = host;
        // The constructor parameter names do not match the fields: the State<Float> goes to offset
        // and the page view goes to state.
        this.state = pdfPageView;
        this.scope = scope;
        this.offset = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        TypeRange spacing = (TypeRange) obj;

        final int index = ((Number) obj2).intValue();

        final Composer composer = (Composer) obj3;

        final int changed = ((Number) obj4).intValue();
        int dirty;

        // When none of the bits in 14 are set, the composer is asked about spacing: 4 means
        // changed and 2 means unchanged. Otherwise the caller's bits are kept.
        if ((changed & 14) == 0) {
            dirty = (composer.changed(spacing) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 112) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Skips only when, under mask 731, exactly bits 2, 16 and 128 remain. Example: changed=128
        // with both arguments unchanged gives 2|128|16=146, so the group is skipped if the
        // composer is skipping.
        if ((dirty & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Marker marker = Composables.marker;

            PdfPageOverlay pdfPageOverlay = state.selectionOverlay;
            // The mask keeps spacing's bits, moves the index bits up three places and keeps flags
            // bits 1024 to 4096. Example: dirty=146 gives 2|128 before the constant and the flags
            // are added.
            pdfPageOverlay.draw(spacing,
                    scope,
                    index,
                    listState,
                    host,
                    offset,
                    composer,

                    0x200040 |
                            (dirty & 14) |
                            ((dirty << 3) & 896) |
                            (flags & 7168));
        }
        return UnitValue.INSTANCE;
    }
}
