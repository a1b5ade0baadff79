/*
 * Composable content that draws the PDF "exclude page footer" introduction string as an
 * OutlinedField label. It takes the Composer and an int of change flags; all other arguments are
 * zero, null or false.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FooterIntroduceContent extends Lambda implements Function2 {
    public static final FooterIntroduceContent INSTANCE = new FooterIntroduceContent();

    public FooterIntroduceContent() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the flags masked with 11 equal 2 and the composer is skipping, the call skips to
        // the end of its group; otherwise it draws the label.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            LogTag logTag = Composables.logTag;
            ComposeLabelsKt.OutlinedField(eltatro.T2S.R.string.file_pdf_exclude_page_footer_introduce, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
        }
        return Unit.INSTANCE;
    }
}
